package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError: code h (1001 is "no fill"), message i.
 */
public final class c {
  public final int h;
  public final String i;

  public c(int code, String message) {
    this.h = code;
    this.i = message;
  }
}
