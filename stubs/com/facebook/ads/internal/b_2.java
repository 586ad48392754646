package com.facebook.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.internal.b.g;

/**
 * Stand-in for the Facebook Audience Network SDK's impression tracker of a registered ad view.
 * b() starts it: once the view shows (checked every second while the screen is on) it sends the
 * impression broadcast that the ad's receiver (com.facebook.ads.p) hears, which calls a(): the
 * impression goes once to the listener (com.facebook.ads.q).
 */
public class b_2 {
  public final Context b_3;
  // screen on/off receiver and whether it is registered
  public final BroadcastReceiver f_3;
  public boolean g;
  // started, and the check posted on d
  public boolean c;
  public final Handler d = new Handler(Looper.getMainLooper());
  public Runnable e_3;

  private final g listener;
  private boolean logged;

  public b_2(Context context, final View view, g listener, final String uid) {
    this.b_3 = context.getApplicationContext();
    this.listener = listener;
    this.e_3 = new Runnable() {
      public void run() {
        if (view.isShown())
          android.support.v4.content.LocalBroadcastManager.getInstance(b_3).sendBroadcast(new Intent("com.facebook.ads.native.impression:" + uid));
        else
          d.postDelayed(this, 1000);
      }
    };
    this.f_3 = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
        d();
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && c && !logged)
          d.post(e_3);
      }
    };
  }

  public void b() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    b_3.registerReceiver(f_3, filter);
    g = true;
    c = true;
    d.post(e_3);
  }

  // the impression, reported once
  public void a() {
    if (!logged) {
      logged = true;
      listener.d();
    }
  }

  public void d() {
    if (e_3 != null)
      d.removeCallbacks(e_3);
  }

  public static void a(Handler handler) {
    handler.removeCallbacksAndMessages(null);
  }
}
