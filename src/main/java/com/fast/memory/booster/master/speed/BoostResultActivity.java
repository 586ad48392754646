/*
 * Shows the screen after a boost: a native ad, the released-memory text, a prompt to re-enable the
 * charging locker, and a rating prompt when com.android.vending is among the installers. onCreate
 * takes the ad from the primary id, falls back to the backup holder, and fills the ad views only
 * when both a usable ad and a cached result exist. The back button and the system back key both
 * run saveCleanTime and then returnToMain, in that order. onDestroy recycles the decoded bitmaps
 * and the images on the ad and rating views before calling ResourceReleaser.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selreto.dcolorcleaner.MainActivity;
import com.facebook.ads.b_2;
import com.facebook.ads.k;
import com.fast.memory.booster.master.speed.prefs.EventTimePrefs;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.fast.memory.booster.master.speed.util.AppContextHolder;
import com.fast.memory.booster.master.speed.util.BitmapUtils;
import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.util.RateUtils;
import com.fast.memory.booster.master.speed.util.ResourceReleaser;
import com.fast.memory.booster.master.speed.util.ToastUtils;
import com.fast.memory.booster.master.speed.ad.AdHolder;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.ad.CachedAdResult;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.view.CustomImageView;
import com.fast.memory.booster.master.speed.view.PopupManager;

public class BoostResultActivity extends Activity {
	
	private LinearLayout adContainer;
	private FrameLayout adPlaceholder;

	private LinearLayout adChoiceContainer;
	private ImageView adBannerView;
	private ImageView adIconView;
	private TextView adNameView;
	private TextView adDescriptionView;
	private Button installButton;
	
	private k nativeAd;
	
	private  Bitmap adBannerBitmap;
	private  Bitmap adIconBitmap;
	
	private LinearLayout openBatteryTipLayout;
	TextView openBatteryTipText;
	TextView openBatteryButton;
	
	private FrameLayout fiveStarRateLayout;
	private TextView fiveStarRateButton;
	private CustomImageView fiveStarBg;
	
	private TextView memoryReleasedView;
	
	/**
	 * Static, so the result loaded here is shared by every instance of this screen and outlives
	 * each one; its image byte arrays are set to null once they are decoded.
	 */
	private static CachedAdResult cachedResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boost_result);		
		
		AnalyticsLogger.logEvent(this, "BoostResult_Create");
		
		adContainer = (LinearLayout) findViewById(R.id.adContainer);
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        
		cachedResult = CachedAdResult.load(this, "fbad_BoostResult");
		
		// The primary ad is kept only if its b() returns true. Otherwise the backup holder is
		// tried, and its adView replaces nativeAd even if that one also fails b(); the next check
		// catches that case.
		nativeAd = AdLoader.takeAdView(AdIds.getBoostResultId(getApplicationContext()));
		if(nativeAd == null || !nativeAd.b()){
			AdHolder holder = AdLoader.takeHolder(AdIds.getBoostResultBackupId(getApplicationContext()));
			if(holder != null) nativeAd = holder.adView;
		}
		
		// With a usable ad the placeholder is hidden and the container shown; without one, both
		// the container and the placeholder are hidden.
		if(nativeAd != null && nativeAd.b()) {
			adPlaceholder.setVisibility(View.GONE);
			adContainer.setVisibility(View.VISIBLE);
			adChoiceContainer = (LinearLayout) findViewById(R.id.ad_choice_container);
			adBannerView = (ImageView) findViewById(R.id.ad_banner);
			adIconView = (ImageView) findViewById(R.id.ad_icon);
			adNameView = (TextView) findViewById(R.id.ad_name);
			adDescriptionView = (TextView) findViewById(R.id.ad_description);
			installButton = (Button) findViewById(R.id.ad_install);
			
			// Cached values win over the ad's own. A missing or empty cached image, or one that
			// fails to decode, falls back to k.a with the ad's d() or c(). Empty cached text falls
			// back to e(), f() or g().
			if(cachedResult != null){
				if(cachedResult.bigPicture != null && cachedResult.bigPicture.length != 0){
					adBannerBitmap = BitmapUtils.decodeBytes(cachedResult.bigPicture);
					if(adBannerBitmap == null)
						k.a(nativeAd.d(), adBannerView);
					else
						adBannerView.setImageBitmap(adBannerBitmap);
					// Dropping the bytes after decoding frees them from the static result. A later
					// instance then sees null and uses the ad's image instead.
					cachedResult.bigPicture = null;
				} else {
					k.a(nativeAd.d(), adBannerView);
				}
				
				if(cachedResult.largeIcon != null && cachedResult.largeIcon.length != 0){
					adIconBitmap = BitmapUtils.decodeBytes(cachedResult.largeIcon);
					if(adIconBitmap == null)
						k.a(nativeAd.c(), adIconView);
					else
						adIconView.setImageBitmap(adIconBitmap);
					cachedResult.largeIcon = null;
				} else {
					k.a(nativeAd.c(), adIconView);
				}
				
				if(TextUtils.isEmpty(cachedResult.title)) adNameView.setText(nativeAd.e());
				else adNameView.setText(cachedResult.title);
				
				if(TextUtils.isEmpty(cachedResult.description)) adDescriptionView.setText(nativeAd.f());
				else adDescriptionView.setText(cachedResult.description);
				
				if(TextUtils.isEmpty(cachedResult.subtitle)) installButton.setText(nativeAd.g());
				else installButton.setText(cachedResult.subtitle);
				
				// The b_2 view goes in at index 0 of the choice container, and only then is the ad
				// container passed to the ad's a().
				final b_2 adChoice = new b_2(getApplicationContext(), nativeAd, true);
				adChoiceContainer.addView(adChoice, 0);
				nativeAd.a(adContainer);
			} else {
				// A usable ad with no cached result hides the ad container; the placeholder was
				// already hidden above.
				adContainer.setVisibility(View.GONE);
			}
		} else {
			adContainer.setVisibility(View.GONE);
			adPlaceholder.setVisibility(View.GONE);
		}

		openBatteryTipLayout = (LinearLayout)findViewById(R.id.open_battery_tip);
		openBatteryTipText = (TextView)findViewById(R.id.text_open_battery_tip);
		openBatteryButton = (TextView)findViewById(R.id.text_open_battery_button);
		// The tip shows only while the charging locker is disabled.
		if(SwitchPrefs.isChargingLockerDisabled(getApplicationContext())){
			openBatteryTipLayout.setVisibility(View.VISIBLE);
			openBatteryButton.setVisibility(View.VISIBLE);
			openBatteryTipText.setText(R.string.result_screen_save_on_des);
		} else {
			openBatteryTipLayout.setVisibility(View.GONE);
		}
		openBatteryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The state is checked again at click time, so the preference is flipped and the
				// toast shown only while it is still disabled.
				if(SwitchPrefs.isChargingLockerDisabled(getApplicationContext())){
					SwitchPrefs.setChargingLockerDisabled(getApplicationContext(), false);
					openBatteryButton.setVisibility(View.GONE);
					openBatteryTipText.setText(R.string.result_screen_save_on_summery);
					ToastUtils.makeToast(getApplicationContext(), R.string.result_screen_save_on_summery, Toast.LENGTH_SHORT).show();
				}
			}

		});
		
		memoryReleasedView = (TextView) findViewById(R.id.memory_released);
		// CleanUtils.releasedMemory is refreshed before the readable text for the view is
		// requested.
		CleanUtils.releasedMemory = CleanUtils.getReleasedMemory(this);
		String readableText = CleanUtils.getReleasedMemoryText(this);
		memoryReleasedView.setText(readableText);
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the same sequence as onBackPressed, plus an analytics event.
				saveCleanTime();
				returnToMain();
				AnalyticsLogger.logEvent(getApplicationContext(), "BoostResult_Btn_Back");
			}
			
		});
		
		fiveStarBg = (CustomImageView) findViewById(R.id.five_star_bg);
		fiveStarRateLayout = (FrameLayout)findViewById(R.id.five_star_rate);
		AppContextHolder appContext = AppContextHolder.getInstance(this);
		
		// Only offer rating when the Play Store is installed
		if(appContext.getInstallers().contains("com.android.vending")){
			// Both the whole layout and its button open the rating, but only the button logs an
			// event.
			fiveStarRateButton = (TextView)findViewById(R.id.five_star_rate_btn);
			fiveStarRateLayout.setVisibility(View.VISIBLE);
	        fiveStarRateLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RateUtils.openRating(BoostResultActivity.this);
				}
			});
	        fiveStarRateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RateUtils.openRating(BoostResultActivity.this);
					AnalyticsLogger.logEvent(getApplicationContext(), "BoostResult_Btn_FiveStar");
				}
			});
		} else {
			fiveStarRateLayout.setVisibility(View.GONE);
		}

	}
	
	/**
	 * CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and reuses
	 * that instance. This screen finishes 500 ms later, without blocking the UI thread.
	 */
	final void returnToMain(){		
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// Any open popup is dismissed before this screen's delayed finish.
		PopupManager.dismiss();
		new Handler().postDelayed(new Runnable() {
			public void run() { finish(); }
		}, 500);
	}
	
	/**
	 * currentTime - 50000 + 3000 equals currentTime - 47000. Example: stored 100000, now 200000;
	 * the gap of 100000 exceeds 47000, so 153000 is written as clean_time in the event_time
	 * preferences. A gap of 47000 or less leaves the stored value as it is.
	 */
	final void saveCleanTime(){
		long cleanTime = EventTimePrefs.getCleanTime(this);
		long currentTime = System.currentTimeMillis();
		if(currentTime-cleanTime>47000){
			cleanTime = currentTime -50000+3000;
			SharedPreferences.Editor mPref = this.getSharedPreferences("event_time", Context.MODE_PRIVATE).edit();
			mPref.putLong("clean_time", cleanTime);
			// commit() writes synchronously, so the value is stored before returnToMain starts
			// MainActivity.
			mPref.commit();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Each decoded bitmap is recycled only if it isn't already recycled, then set to null so a
		// repeat pass skips it.
		if(adBannerBitmap != null && !adBannerBitmap.isRecycled()){
			adBannerBitmap.recycle();
			adBannerBitmap = null;
		}
		
		if(adIconBitmap != null && !adIconBitmap.isRecycled()){
			adIconBitmap.recycle();
			adIconBitmap = null;
		}
		
		// The views' images are recycled after the fields, and ResourceReleaser runs before
		// super.onDestroy.
		BitmapUtils.recycleImage(adBannerView);
		BitmapUtils.recycleImage(adIconView);
		BitmapUtils.recycleImage(fiveStarBg);
		
		ResourceReleaser.release();
		super.onDestroy();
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
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while a PopupManager popup is showing. Otherwise it leaves the same way
		// as the back button, without the analytics event.
		if(PopupManager.isShowing()) return;
		saveCleanTime();
		returnToMain();
	}

}
