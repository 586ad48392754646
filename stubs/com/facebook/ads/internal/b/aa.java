package com.facebook.ads.internal.b;

import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.k;
import com.facebook.ads.l;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's internal native ad: the ad's JSON (see
 * com.facebook.ads.internal.q) and its clicks, which reach the owning ad's listener and open its
 * link.
 */
public class aa {
  private final JSONObject json;
  public k owner;

  public aa(JSONObject json) {
    this.json = json;
  }

  public String a(String key) {
    return json.optString(key, null);
  }

  // icon
  public l l() {
    return l.a(json.optJSONObject("icon"));
  }

  // image
  public l m() {
    return l.a(json.optJSONObject("image"));
  }

  // video url
  public String t() {
    return json.optString("video", null);
  }

  // click with its details: the listener hears of it and the ad's link, if any, opens
  public void b(Map event) {
    if (owner != null && owner.a != null)
      owner.a.a();
    String link = a("link");
    if (owner != null && link != null)
      k.e(owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
