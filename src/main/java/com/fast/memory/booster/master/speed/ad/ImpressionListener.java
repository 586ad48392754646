/*
 * Logs analytics when a() is called on an ad started by AdLoader.requestAd. Notify placements get
 * one event name and notify-boost placements another, matching either the primary or the backup
 * id, and other placements log nothing.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;

import com.facebook.ads.g;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

final class ImpressionListener
  implements g
{
  final AdHolder holder;
  final Context context;
  final String placementId;

  ImpressionListener(AdHolder paramAdHolder, Context paramContext, String paramString)
  {
    this.holder = paramAdHolder;
    this.context = paramContext;
    this.placementId = paramString;
  }

  public final void a()
  {
    if ((AdIds.getNotifyId(this.context).equals(this.placementId)) || (AdIds.getNotifyBackupId(this.context).equals(this.placementId)))
      AnalyticsLogger.logEvent(this.context, "ad_NofityAdImpress");
   
    else{
    	 // This is checked only when the notify ids do not match, so an id equal to both logs only
    	 // the notify event.
    	 if ((AdIds.getNotifyBoostId(this.context).equals(this.placementId)) || (AdIds.getNotifyBoostBackupId(this.context).equals(this.placementId)))
    	        AnalyticsLogger.logEvent(this.context, "ad_NofityBoostAdImpress");
    }
  }
}
