/*
 * Lists installed apps so the user can pick some to add to the whitelist. Tapping a row toggles
 * its package in selectedPackages, which is the same list object the adapter receives. The add
 * button sends that list to MainActivity's state handler and merges it with the saved whitelist
 * into one semicolon-separated string. It then saves the string, opens IgnoreListActivity and
 * closes. onDestroy drops the app icons and empties the lists.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.selreto.dcolorcleaner.MainActivity;
import com.fast.memory.booster.master.speed.prefs.WhiteListPrefs;
import com.fast.memory.booster.master.speed.util.ToastUtils;
import com.fast.memory.booster.master.speed.util.app.AppInfo;
import com.fast.memory.booster.master.speed.util.app.AppScanner;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.view.AppListAdapter;
import com.fast.memory.booster.master.speed.view.AppViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WhiteListAddAppActivity extends Activity {
	/**
	 * Package names picked so far. Each appears at most once, because tapping a row that is
	 * already selected removes its name.
	 */
	List selectedPackages = new ArrayList();
	private ListView appListView;
	private List installedApps;
	private AppListAdapter appAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whitelist_add_app);

		appListView = (ListView) findViewById(R.id.allAppList);

		selectedPackages.clear();
		
		AnalyticsLogger.logEvent(this, "AddWhite_Create");

		appListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox check = (CheckBox) view.findViewById(R.id.appSelected);
				// Relies on every row's tag being an AppViewHolder; the checkbox is updated here
				// directly, alongside the list.
				AppViewHolder holder = (AppViewHolder) view.getTag();
				String packageName = holder.packageName;
				if (selectedPackages.contains(packageName)) {
					selectedPackages.remove(packageName);
					check.setChecked(false);
				} else {
					selectedPackages.add(packageName);
					check.setChecked(true);
				}
			}
		});

		findViewById(R.id.addToWhiteListButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty selection only shows a toast, and this guard also keeps
						// substring(1) below from running on an empty string.
						if (selectedPackages.size() == 0) {
							ToastUtils.makeToast(
									WhiteListAddAppActivity.this,
									R.string.please_select_apps,
									Toast.LENGTH_LONG
							).show();
						} else {
							Handler mStateHandler = MainActivity.getStateHandler();
							// Message what 1 carries the selection list object itself, not a copy.
							mStateHandler.sendMessage(mStateHandler
									.obtainMessage(1, selectedPackages));
							String packages = "";

							// Each name gets a leading ";", then the saved entries follow.
							// Selected a and b with saved c give ";a;b;c", which substring(1)
							// turns into "a;b;c". A name that is already saved is not filtered
							// out, so it can appear twice.
							for (int i = 0; i < selectedPackages.size(); i++) {
								packages += ";" + selectedPackages.get(i);
							}
							String[] existingLists = WhiteListPrefs
									.getWhiteListPackages(WhiteListAddAppActivity.this);
							if (existingLists != null) {
								for (String pack : existingLists) {
									packages += ";" + pack;
								}
							}
							packages = packages.substring(1);
							WhiteListPrefs.saveWhiteListPackages(
									WhiteListAddAppActivity.this, packages);

							startActivity(new Intent(
									WhiteListAddAppActivity.this,
									IgnoreListActivity.class));
							finish();
						}
					}

				});

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		installedApps = AppScanner.getInstalledApps(this);
		appAdapter = new AppListAdapter(this, installedApps, selectedPackages);
		appListView.setAdapter(appAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清理图标缓存
		if (installedApps != null) {
			// For each app with a non-null icon, the drawable's callback is cleared and the icon
			// field reset before the list is emptied.
			for (Object app : installedApps) {
				Drawable icon = ((AppInfo) app).getIcon(this);
				if (icon != null) {
					icon.setCallback(null);
					((AppInfo) app).icon = null;
				}
			}
			installedApps.clear();
		}
		appListView = null;
		appAdapter = null;
		if (selectedPackages != null) {
			selectedPackages.clear();
		}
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
}
