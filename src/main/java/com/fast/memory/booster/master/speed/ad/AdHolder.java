/*
 * Pairs a requested ad object with its Context and persists a loaded ad. saveAdResult converts
 * both fetched images to bytes, copies three text results and passes them to CachedAdResult.save,
 * which stamps the time.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.ads.k;
import com.fast.memory.booster.master.speed.util.BitmapUtils;

public final class AdHolder
{
  /**
   * Null until AdLoader.requestAd creates it, which happens after this holder is already listed in
   * pendingAds.
   */
  public k adView = null;
  Context context;

  // Stores the ad's images and texts in the given private file.
  static void saveAdResult(AdHolder paramAdHolder, String paramString)
  {
    CachedAdResult localCachedAdResult = new CachedAdResult();
    Bitmap picture = BitmapUtils.loadBitmap(paramAdHolder.adView.d().a);
    if (picture != null)
      localCachedAdResult.bigPicture = BitmapUtils.toByteArray(picture);
    Bitmap icon = BitmapUtils.loadBitmap(paramAdHolder.adView.c().a);
    if (icon != null)
      localCachedAdResult.largeIcon = BitmapUtils.toByteArray(icon);
    localCachedAdResult.title = paramAdHolder.adView.e();
    localCachedAdResult.description = paramAdHolder.adView.f();
    localCachedAdResult.subtitle = paramAdHolder.adView.g();
    CachedAdResult.save(paramAdHolder.context, localCachedAdResult, paramString);
  }
}
