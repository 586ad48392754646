package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook core SDK's FacebookSdk: a(ctx) initializes it with the app context.
 */
public final class r {
  private static Context applicationContext;

  public static synchronized void a(Context context) {
    if (applicationContext == null)
      applicationContext = context.getApplicationContext();
  }
}
