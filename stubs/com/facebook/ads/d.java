package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdListener.
 */
public interface d {
  // load failed
  void a(c error);

  // ad loaded
  void a(a_2 ad);

  // ad clicked
  void a();
}
