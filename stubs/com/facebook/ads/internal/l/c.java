package com.facebook.ads.internal.l;

/**
 * Stand-in for the Facebook Audience Network SDK's debug event: a(error, message) makes one.
 */
public class c {
  final Throwable error;
  final String message;

  private c(Throwable error, String message) {
    this.error = error;
    this.message = message;
  }

  public static c a(Throwable error, String message) {
    return new c(error, message);
  }
}
