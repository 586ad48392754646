package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.b.aa;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's ad request controller, and the stand-in's ad
 * source. The source answers "no fill" (error 1001) unless an ad was queued for the placement:
 *
 *   com.facebook.ads.internal.q.queueAd(placementId, json)
 *
 * json: {"title":..., "body":..., "call_to_action":..., "link":... (opened on a click),
 *        "icon":{"url":..., "width":..., "height":...}, "image":{"url":..., "width":..., "height":...}}
 * Each load takes up to its count of queued ads of the placement, in queue order; the answer comes
 * on the main looper.
 */
public class q {
  private static final Map queued = new HashMap();

  public static void queueAd(String placementId, String json) throws JSONException {
    synchronized (queued) {
      if (!queued.containsKey(placementId))
        queued.put(placementId, new LinkedList());
      ((LinkedList) queued.get(placementId)).add(new JSONObject(json));
    }
  }

  private final String placementId;
  private final int count;
  // a load is pending
  public boolean b;
  public final Handler c = new Handler(Looper.getMainLooper());
  public final Runnable d;
  public r e_3;

  /**
   * The context, type and template are ignored here; the SDK's controller requests ads from
   * Facebook's servers, while this one only hands out ads queued by queueAd.
   */
  public q(Context context, String placementId, j_2 type, h_2 template, int count) {
    this.placementId = placementId;
    this.count = count;
    this.d = new Runnable() {
      public void run() {
        if (b) {
          b = false;
          answer();
        }
      }
    };
  }

  public void a() {
    b = true;
    c.post(d);
  }

  private void answer() {
    List ads = new ArrayList();
    synchronized (queued) {
      LinkedList list = (LinkedList) queued.get(placementId);
      while (list != null && !list.isEmpty() && ads.size() < count)
        ads.add(new aa((JSONObject) list.removeFirst()));
    }
    if (e_3 == null)
      return;
    if (ads.isEmpty())
      e_3.a(new g_2(1001, "No fill"));
    else
      e_3.a(ads);
  }
}
