/*
 * Runs on a worker thread for notify-boost ads. It caches the loaded ad to fbad_NotifyBoost, then
 * posts notification id 1, built from fixed memory-high string resources rather than from the ad's
 * texts. A tap opens NotifyBoostResultActivity through a one-shot pending intent. The form depends
 * on the SDK level: a standard ongoing notification from Honeycomb up to before Jelly Bean, the
 * notify_boost custom layout from Jelly Bean on, and nothing below Honeycomb. The clean time mark
 * and the pushed event are recorded at every level.
 */
package com.fast.memory.booster.master.speed.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.fast.memory.booster.master.speed.NotifyBoostResultActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;

final class NotifyBoostTask
  implements Runnable
{
  /**
   * Set to false in the only constructor, so run always saves the ad first.
   */
  final boolean boostLogged;
  final AdHolder holder;

  NotifyBoostTask(AdHolder paramAdHolder)
  {
    this.holder = paramAdHolder;
    this.boostLogged = false;
  }

  public final void run()
  {
    if (!this.boostLogged)
      AdHolder.saveAdResult(this.holder, "fbad_NotifyBoost");
    Context localContext = this.holder.context;
    String title = localContext.getResources().getString(R.string.notification_memory_high_title);
    String description = localContext.getResources().getString(R.string.notification_memory_high_description);
    // Title and description fill this layout's text views, and the click intent is bound to its
    // boost button. This view is used only in the Jelly Bean and later branch.
    RemoteViews localRemoteViews = new RemoteViews(localContext.getPackageName(), R.layout.notify_boost);
    Intent localIntent = new Intent(localContext, NotifyBoostResultActivity.class);
    PendingIntent localPendingIntent = PendingIntent.getActivity(localContext, 0, localIntent, PendingIntent.FLAG_ONE_SHOT);
    localRemoteViews.setTextViewText(R.id.notification_title, title);
    localRemoteViews.setTextViewText(R.id.notification_description, description);
    localRemoteViews.setOnClickPendingIntent(R.id.notification_boost_btn, localPendingIntent);
    NotificationManager localNotificationManager = (NotificationManager)localContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Builds a standard ongoing notification from the same strings and intent, since this branch
    // does not use the custom layout.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN))
      localNotificationManager.notify(1, new Notification.Builder(localContext).setAutoCancel(true).setTicker(title).setOngoing(true).setContentTitle(title).setContentText(description).setSmallIcon(R.drawable.notify_boost_icon_small, 0).setContentIntent(localPendingIntent).setLargeIcon((Bitmap)null).setWhen(System.currentTimeMillis()).build());
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    {
      // Sets the content intent on the builder as well, so a tap outside the boost button also
      // opens the result activity.
      Notification.Builder localBuilder = new Notification.Builder(localContext).setAutoCancel(true).setSmallIcon(R.drawable.notify_boost_icon_small, 0).setContentIntent(localPendingIntent).setTicker(title).setLargeIcon((Bitmap)null);
      localBuilder.setContent(localRemoteViews);
      localNotificationManager.notify(1, localBuilder.build());
    }
    ActionTimePrefs.markNotifyCleanTime(this.holder.context);
    AnalyticsLogger.logEvent(this.holder.context, "ad_NotifyBoostPushed");
  }
}
