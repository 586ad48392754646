/*
 * Plays a 4000 ms spin and then swaps the spinning icons for a memory summary. Meanwhile a
 * background thread records memory use before and after AppScanner.scanApps into CleanUtils'
 * static fields. onCreate also fills an ad panel from nativeAd, preferring non-empty values cached
 * in adInfo over the ad object's own getters, and hides the panel when no usable ad is found. The
 * static finishOnTouch flag lets a touch close the screen only after the spin ends. onPause always
 * finishes the activity, and onDestroy recycles the decoded bitmaps.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.k;
import com.fast.memory.booster.master.speed.prefs.EventTimePrefs;
import com.fast.memory.booster.master.speed.util.ActivityHelper;
import com.fast.memory.booster.master.speed.util.BitmapUtils;
import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.ad.AdHolder;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.ad.CachedAdResult;
import com.fast.memory.booster.master.speed.util.app.AppScanner;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

public class NotifyBoostResultActivity extends Activity {
	/**
	 * Cached ad fields loaded under the "fbad_NotifyBoost" key. It may be null, and then every
	 * field below falls back to nativeAd.
	 */
	private CachedAdResult adInfo;

	private LinearLayout adLayout;
	private ImageView adBanner;
	private ImageView adIcon;
	private TextView adName;
	private TextView adDescription;
	private Button installButton;
	private k nativeAd;

	/**
	 * Holds bitmaps decoded from cached bytes so onDestroy can recycle them; they stay null when
	 * the ad object's images are used instead.
	 */
	private Bitmap bannerBitmap;
	private Bitmap iconBitmap;
	/**
	 * Static, so every instance shares one value; onTouchEvent finishes the activity only while it
	 * is true.
	 */
	static boolean finishOnTouch = true;
	public static boolean getFinishOnTouch() {
		return finishOnTouch;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_boost_result);

		ActivityHelper.setScreenCode(this, 1);
		AnalyticsLogger.logEvent(this, "NofifyBoost_Create");

		adInfo = CachedAdResult.load(this, "fbad_NotifyBoost");
		// Runs off the main thread because it scans apps. It writes memoryBefore and memoryAfter
		// as shared static fields and is neither joined nor cancelled here.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				CleanUtils.memoryBefore = CleanUtils
						.getMemoryUsage(NotifyBoostResultActivity.this);
				AppScanner.scanApps(NotifyBoostResultActivity.this);

				CleanUtils.memoryAfter = CleanUtils
						.getMemoryUsage(NotifyBoostResultActivity.this);
			}
		});
		thread.start();

		final ImageView iconBg = (ImageView) findViewById(R.id.cleanIconBg);
		final ImageView iconCenter = (ImageView) findViewById(R.id.cleanIconCenter);
		final ImageView iconCircle = (ImageView) findViewById(R.id.cleanIconCircle);
		final ImageView finishedIcon = (ImageView) findViewById(R.id.cleanFinishedIcon);
		final TextView inCleaningText = (TextView) findViewById(R.id.in_cleaning);
		final LinearLayout finishedTextLayout = (LinearLayout) findViewById(R.id.clean_finished_text);
		final TextView memoryReleasedText = (TextView) findViewById(R.id.memory_released);

		Animation rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.boosting_machine_rotating);
		rotateAnimation.setDuration(4000l);
		rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				iconBg.setVisibility(View.GONE);
				iconCenter.setVisibility(View.GONE);
				iconCircle.setVisibility(View.GONE);

				inCleaningText.setVisibility(View.GONE);
				memoryReleasedText.setText(CleanUtils
						.getCleanSummary(NotifyBoostResultActivity.this));
				finishedTextLayout.setVisibility(View.VISIBLE);
				finishedIcon.setVisibility(View.VISIBLE);
				// Re-enables touch-to-close; until now the false set at the end of onCreate has
				// kept touches from closing the screen mid-spin.
				finishOnTouch = true;
				// 完成清理的时刻，作为定时清理的参考点
				if (EventTimePrefs
						.isCleanDue(NotifyBoostResultActivity.this.getApplicationContext())) {
					EventTimePrefs.markCleaned(
							NotifyBoostResultActivity.this
									.getApplicationContext());
				}
			}
		});

		iconCircle.startAnimation(rotateAnimation);

		adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		nativeAd = AdLoader.takeAdView(AdIds.getNotifyBoostId(this
				.getApplicationContext()));

		// If the primary id yields no ad, or its b() returns false, the backup id's holder is
		// tried. A null holder leaves nativeAd as it was, and the check below then hides the
		// panel.
		if (nativeAd == null || !nativeAd.b()) {
			AdHolder backHolder = AdLoader
					.takeHolder(AdIds.getNotifyBoostBackupId(this
							.getApplicationContext()));
			if (backHolder != null) {
				nativeAd = backHolder.adView;
			}
		}

		if (nativeAd != null && nativeAd.b()) {
			adBanner = (ImageView) findViewById(R.id.ad_banner);
			adIcon = (ImageView) findViewById(R.id.ad_icon);
			adName = (TextView) findViewById(R.id.ad_name);
			adDescription = (TextView) findViewById(R.id.ad_description);
			installButton = (Button) findViewById(R.id.ad_install);

			// use cache first
			if (adInfo == null || adInfo.bigPicture == null
					|| adInfo.bigPicture.length == 0) {
				// No cached banner bytes, so the image comes from the ad object through k.a; bytes
				// that fail to decode take the same path below.
				k.a(nativeAd.d(), adBanner);
			} else {
					bannerBitmap = BitmapUtils
							.decodeBytes(adInfo.bigPicture);
				if (bannerBitmap == null) {
					k.a(nativeAd.d(), adBanner);
				} else {
					adBanner.setImageBitmap(bannerBitmap);
				}

				// Drops the byte array once used; the decoded Bitmap lives on in bannerBitmap.
				adInfo.bigPicture = null;
			}

			if (adInfo == null || adInfo.largeIcon == null
					|| adInfo.largeIcon.length == 0) {
				k.a(nativeAd.c(), adIcon);
			} else {

				iconBitmap = BitmapUtils
						.decodeBytes(adInfo.largeIcon);
				if (iconBitmap == null) {
					k.a(nativeAd.c(), adIcon);
				} else {
					adIcon.setImageBitmap(iconBitmap);
				}

				adInfo.largeIcon = null;
			}

			// A title of only whitespace, such as "  ", trims to "" and counts as missing, so
			// nativeAd.e() is used. The description and button text below follow the same rule.
			if (adInfo != null && adInfo.title != null
					&& !"".equals(adInfo.title.trim())) {
				adName.setText(adInfo.title);
			} else {
				adName.setText(nativeAd.e());
			}

			if (adInfo != null && adInfo.description != null
					&& !"".equals(adInfo.description.trim())) {
				adDescription.setText(adInfo.description);
			} else {
				adDescription.setText(nativeAd.f());
			}

			if (adInfo != null && adInfo.subtitle != null
					&& !"".equals(adInfo.subtitle.trim())) {
				installButton.setText(adInfo.subtitle);
			} else {
				installButton.setText(nativeAd.g());
			}

			nativeAd.a(adLayout);

		} else {
			findViewById(R.id.divide_line).setVisibility(View.GONE);
			adLayout.setVisibility(View.GONE);
			findViewById(R.id.divide_line).setVisibility(View.GONE);
		}

		// Runs after the 4000 ms animation has started, so this false holds until onAnimationEnd
		// sets it back to true, and earlier touches are swallowed.
		finishOnTouch=false;


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true in both cases, so every touch is consumed even while closing is disabled.
		if (finishOnTouch) {
			finish();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles only bitmaps this activity decoded and has not already recycled, then clears
		// the field.
		if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
			bannerBitmap.recycle();
			bannerBitmap = null;
		}

		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
			iconBitmap = null;
		}
		
		BitmapUtils.recycleImage(adBanner);
		BitmapUtils.recycleImage(adIcon);
	
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsLogger.logResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsLogger.logPause(this);
		// The activity never survives a pause: the flag is set back to true and the screen closes.
		finishOnTouch = true;
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
