package com.facebook.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook core SDK's AppEventsLogger: a(ctx) marks the app active, b(ctx)
 * inactive, and logs it.
 */
public class j {
  public static void a(Context context) {
    Log.d("AppEvents", "activate " + context.getClass().getName());
  }

  public static void b(Context context) {
    Log.d("AppEvents", "deactivate " + context.getClass().getName());
  }
}
