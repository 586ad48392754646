package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's ImpressionListener.
 */
public interface g {
  // impression logged
  void a();
}
