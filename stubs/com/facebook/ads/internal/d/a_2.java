package com.facebook.ads.internal.d;

/**
 * Stand-in for the Facebook Audience Network SDK's media prefetch listener: a() when done.
 */
public interface a_2 {
  void a();
}
