package com.facebook.ads;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.internal.b.aa;
import com.facebook.ads.internal.g_2;
import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.j_2;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAd. a() loads one ad of the placement
 * from the stand-in ad source (com.facebook.ads.internal.q, where tests and runs queue ads);
 * a(View) registers the ad view: o takes its clicks and touches, p is registered on the local
 * broadcast manager, and the impression tracker (internal.b_2) reports the impression through q.
 */
public class k implements a_2 {
  static final String j = "NativeAd";

  // ad listener and impression listener
  public d a;
  public g b;
  // impression tracker of the registered view
  public com.facebook.ads.internal.b_2 c;
  // the loaded ad
  aa d;
  // impression and click receiver
  public p e_3;
  // clicks sooner than this many ms after registering are dropped
  long i = 0;
  // registered view and an extra touch listener
  View r;
  View.OnTouchListener t;
  // receives the impression that p hears of
  com.facebook.ads.internal.b_2 v;
  h_2 y;
  boolean z;

  private final Context context;
  private final String placementId;
  private final String uid = UUID.randomUUID().toString();

  public k(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  k(Context context, aa ad) {
    this(context, (String) null);
    this.d = ad;
    ad.owner = this;
  }

  // loads one ad; the listener hears a(this) or a(error)
  public void a() {
    // The SDK's NativeAd.loadAd fetches an ad from Facebook's servers; here the ad comes only from
    // the queue in com.facebook.ads.internal.q, so nothing loads unless one was queued.
    com.facebook.ads.internal.q source = new com.facebook.ads.internal.q(context, placementId, j_2.NATIVE_UNKNOWN, h_2.ADS, 1);
    source.e_3 = new com.facebook.ads.internal.r() {
      public void a(List list) {
        d = (aa) list.get(0);
        d.owner = k.this;
        if (a != null)
          a.a(k.this);
      }

      public void a(g_2 error) {
        if (a != null)
          a.a(error.a());
      }
    };
    source.a();
  }

  public boolean b() {
    return d != null;
  }

  // icon
  public l c() {
    return d == null ? null : d.l();
  }

  // cover image
  public l d() {
    return d == null ? null : d.m();
  }

  // title
  public String e() {
    return d == null ? null : d.a("title");
  }

  // body
  public String f() {
    return d == null ? null : d.a("body");
  }

  // call to action
  public String g() {
    return d == null ? null : d.a("call_to_action");
  }

  public static Context e(k ad) {
    return ad.context;
  }

  // loads the image from its URL on a worker thread and shows it
  public static void a(final l image, final ImageView view) {
    if (image == null || view == null)
      return;
    new Thread(new Runnable() {
      public void run() {
        byte[] data = com.facebook.ads.internal.d.b_2.c(image.a);
        final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null)
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
              view.setImageBitmap(bitmap);
            }
          });
      }
    }).start();
  }

  // registers the view for clicks, touches and the impression
  public void a(View view) {
    r = view;
    a(view, new o(this, (byte) 0));
    e_3 = new p(this, (byte) 0);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.facebook.ads.native.impression:" + uid);
    filter.addAction("com.facebook.ads.native.click:" + uid);
    android.support.v4.content.LocalBroadcastManager.getInstance(context).registerReceiver(e_3, filter);
    e_3.a = true;
    c = new com.facebook.ads.internal.b_2(context, view, new q(this, (byte) 0), uid);
    v = c;
    c.b();
  }

  // o on the view and its children, the choices view left out
  private static void a(View view, o listener) {
    if (view instanceof b_2)
      return;
    view.setOnClickListener(listener);
    view.setOnTouchListener(listener);
    if (view instanceof ViewGroup)
      for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++)
        a(((ViewGroup) view).getChildAt(n), listener);
  }

  // unregisters the view; the receiver and the tracker are released by the caller
  public void k() {
    if (r != null)
      a(r, null);
    r = null;
  }
}
