/*
 * Builds a wrap-content popup window whose list shows the given menu items through a
 * ChargingLockAdapter. The public popupWindow and listView let callers show it, attach a click
 * listener and dismiss it, as ChargingLockClickListener does.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fast.memory.booster.master.speed.R;

import java.util.List;

public final class MoreMenuPopup {

	public ListView listView;
	public PopupWindow popupWindow;
	private ChargingLockAdapter adapter;

	public MoreMenuPopup(Context context, List list) {
	    
		// Inflated without a parent, so the root's layout params are ignored and the window size
		// comes from the wrap-content values below.
		View contentView = LayoutInflater.from(context).inflate(R.layout.main_more_menu, null);
		listView = (ListView) contentView.findViewById(R.id.listViewMenu);
		adapter = new ChargingLockAdapter(context, list);
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

}
