package com.facebook.ads.internal;

import com.facebook.ads.c;

/**
 * Stand-in for the Facebook Audience Network SDK's internal ad error; a() gives the public one.
 */
public class g_2 {
  private final int code;
  private final String message;

  public g_2(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public c a() {
    return new c(code, message);
  }
}
