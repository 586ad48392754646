/*
 * Feeds a list of AppInfo entries into a ListView, one row per app showing its icon, its name and
 * a checkbox. The checkbox is ticked when the selected list contains the app's package name, so
 * selection is keyed by package and not by position. Rows are recycled through an AppViewHolder
 * stored in each view's tag.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.app.AppInfo;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
	/**
	 * Holds AppInfo objects, because getView casts each element and any other type fails with
	 * ClassCastException.
	 */
	private List apps;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package name strings, read here only through contains to set each checkbox.
	 */
	private List selected;

	public AppListAdapter(Context context, List apps, List selected) {
		this.apps = apps;
		this.context = context;
		this.selected = selected;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.apps.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.apps.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it does not stay with an app if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppInfo appInfo = (AppInfo) apps.get(position);
		if (convertView == null) {
			AppViewHolder holder = new AppViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.white_list_app_icon_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.appIcon);
			holder.name = (TextView) convertView.findViewById(R.id.appName);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.appSelected);
			holder.icon.setImageDrawable(appInfo.getIcon(this.context));
			holder.name.setText(appInfo.appName);
			holder.packageName = appInfo.packageName;
			// For example, if selected holds only one app's package, only that app's row shows as
			// checked.
			holder.checkBox.setChecked(this.selected
					.contains(holder.packageName));
			convertView.setTag(holder);
		} else {
			AppViewHolder holder = (AppViewHolder) convertView.getTag();
			holder.icon.setImageDrawable(appInfo.getIcon(this.context));
			holder.name.setText(appInfo.appName);
			holder.packageName = appInfo.packageName;
			holder.checkBox.setChecked(this.selected
					.contains(holder.packageName));
		}

		return convertView;
	}
}
