/*
 * Handles taps in the settings popup menu. The tapped position is looked up in
 * SettingsMenuData.items and matched on actionId. Two ids toggle a saved switch through
 * SwitchPrefs using SettingsMenuData.context, and one opens PrivacyActivity. The popup is
 * dismissed after every tap.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fast.memory.booster.master.speed.PrivacyActivity;
import com.fast.memory.booster.master.speed.model.MenuAction;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;

/**
 * 设置菜单 - 点击事件
 */
public final class SettingsMenuClickListener implements AdapterView.OnItemClickListener {

	final Activity activity;
	final MorePopupMenu popupMenu;

	public SettingsMenuClickListener(Activity activity, MorePopupMenu popupMenu) {
		this.activity = activity;
		this.popupMenu = popupMenu;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
	                              long id) {
		// SettingsMenuData.items and its context must be filled before any tap, and the list must
		// be in the same order as the rows shown.
		MenuAction action = (MenuAction) SettingsMenuData.items.get(position);
		if ("clean_notify".equals(action.actionId))
		{
            SwitchPrefs.toggleNotifyClean(SettingsMenuData.context);
            if (SwitchPrefs.getNotifyCleanSwitch(SettingsMenuData.context) != 1) {
            }
		} else if ("recommand".equals(action.actionId))
		{
            SwitchPrefs.toggleRecommend(SettingsMenuData.context);
            if (SwitchPrefs.getRecommendSwitch(SettingsMenuData.context) != 1) {
            }
		} else if ("privacy".equals(action.actionId))
		{
			activity.startActivity(new Intent(activity, PrivacyActivity.class));
		}
		this.popupMenu.popup.dismiss();
	}
}
