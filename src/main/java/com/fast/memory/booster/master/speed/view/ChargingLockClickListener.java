/*
 * Handles taps in the charging locker's popup menu. The tapped position is looked up in
 * ChargingLockData.chargingLockItems, and the action is chosen by its actionId. One id disables
 * the locker and closes the activity. The other records ad removal, signals the locker screen
 * through ChargingLockHandler and shows how many ad-free days apply. The popup is dismissed
 * afterwards for every item, including unknown ids.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.model.MenuAction;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.util.stats.ConfigReader;

/**
 * 充电锁定 - 点击菜单列表项事件
 */
public final class ChargingLockClickListener implements
        AdapterView.OnItemClickListener {
    final Activity activity;
    final MoreMenuPopup popupMenu;

    public ChargingLockClickListener(Activity activity, MoreMenuPopup menu) {
        this.activity = activity;
        popupMenu = menu;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MenuAction action = (MenuAction) ChargingLockData.chargingLockItems.get(position);
        if ("disableLocker".equals(action.actionId)) {
            SwitchPrefs.setChargingLockerDisabled(activity, true);
            activity.finish();
            AnalyticsLogger.logEvent(activity, "BatteryLocker_LockerIsDiabled");
        } else if ("removeAds".equals(action.actionId)) {
            ActionTimePrefs.markUserRemovedAds(activity);
            // The handler is bound to the calling thread's looper, so its forward to
            // ChargingLockActivity's battery handler runs after this click returns.
            new ChargingLockHandler(this).sendEmptyMessage(0);
            // Config seconds become milliseconds with a one-day floor, then whole days. 172800 s
            // gives 2 days; 3600 s is raised to 86400000 ms and gives 1 day; 129600 s gives 1 day
            // after truncation.
            long seconds = ConfigReader.getAdFreeSeconds(activity);
            long millis = seconds * 1000L;
            if (millis < 86400000L)
                millis = 86400000L;
            int days = (int) (millis / 86400000L);
            // days is at least 1 after the minimum, so the toast always shows.
            if (days > 0) {
                String message = (new StringBuilder()).append(activity
                                                                  .getResources().getText(R.string.battery_remove_ads_toast_first))
                                     .append(" ").append(days)
                                     .append(activity.getResources().getText(R.string.battery_remove_ads_toast_second))
                                     .toString();
                Toast.makeText(activity.getApplicationContext(),
                               message, Toast.LENGTH_SHORT).show();
            }
            AnalyticsLogger.logEvent(activity, "BatteryLocker_UserRemovedAd");
        }
        this.popupMenu.popupWindow.dismiss();
    }

}
