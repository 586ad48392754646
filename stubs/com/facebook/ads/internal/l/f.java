package com.facebook.ads.internal.l;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's debug logger: a(event) logs it.
 */
public class f {
  public static void a(c event) {
    Log.e("FBAudienceNetwork", event.message, event.error);
  }
}
