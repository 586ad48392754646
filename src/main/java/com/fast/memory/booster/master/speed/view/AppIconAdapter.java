/*
 * Binds a list of AppInfo entries to rows that show each app's icon, name, memory text and package
 * name. The list is kept by reference, so changes to it show once the adapter is told to refresh.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.app.AppInfo;

import java.util.List;

public final class AppIconAdapter extends BaseAdapter {
	List items;
	Context context;

	public AppIconAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * Reuses a recycled row when one is given, but looks up all four child views again on every
	 * call. The item at position is cast to AppInfo, so any other element type throws
	 * ClassCastException here.
	 */
	public final View getView(int position, View paramView,
	                          ViewGroup paramViewGroup) {
		if (paramView == null)
		{
			paramView = LayoutInflater.from(context).inflate(R.layout.main_app_icon_item, null);
		}
		View iconView = paramView.findViewById(R.id.appIcon);
		View nameView = paramView.findViewById(R.id.appName);
		View memoryView = paramView.findViewById(R.id.appMemory);
		View packageNameView = paramView.findViewById(R.id.appPackageName);
		Object item = this.items.get(position);
		((ImageView) iconView).setImageDrawable(((AppInfo) item).getIcon(this.context));
		((TextView) nameView).setText(((AppInfo) item).appName);
		((TextView) memoryView).setText(((AppInfo) item).memory);
		((TextView) packageNameView).setText(((AppInfo) item).packageName);
		
		return paramView;
	}
}
