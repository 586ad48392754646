package com.facebook.ads.internal;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad template; a() is its id.
 */
public enum h_2 {
  ADS;

  public int a() {
    return ordinal();
  }
}
