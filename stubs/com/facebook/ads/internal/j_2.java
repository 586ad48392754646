package com.facebook.ads.internal;

/**
 * Stand-in for the Facebook Audience Network SDK's ad placement type.
 */
public enum j_2 {
  NATIVE_UNKNOWN
}
