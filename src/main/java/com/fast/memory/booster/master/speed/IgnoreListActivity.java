/*
 * Lists the apps from AppScanner so the user can pick some to remove from the ignore list. Taps
 * toggle package names in selectedPackages, which the adapter also receives. The remove button
 * sends the selection to MainActivity's state handler, drops those packages from installedApps,
 * and saves the rest through WhiteListPrefs as one ';'-joined string before closing. onDestroy
 * releases the app icons and clears both lists.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.Iterator;
import java.util.List;

public class IgnoreListActivity extends Activity{
	
	/**
	 * Package names the user has checked. The adapter shares this list, and on remove it is sent
	 * as the message's object.
	 */
	public List selectedPackages;
	/**
	 * AppInfo entries from AppScanner; after a remove, what remains here is exactly what gets
	 * saved.
	 */
	List installedApps;
	AppListAdapter adapter;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ignore_list);		
		
		selectedPackages = new ArrayList();
        selectedPackages.clear();
		
		AnalyticsLogger.logEvent(this, "WhiteList_Create");
		
        listView = (ListView) findViewById(R.id.whiteList);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
				CheckBox appSelected = (CheckBox) view.findViewById(R.id.appSelected);
                // The package name comes from the row's tag, which must be an AppViewHolder.
                AppViewHolder holder = (AppViewHolder) view.getTag();
                String packageName = holder.packageName;
                // A second tap on the same row removes the package again, so taps never add the
                // same package twice.
                boolean isSelected = selectedPackages.contains(packageName);
                if (isSelected) {
                    selectedPackages.remove(packageName);
                    appSelected.setChecked(false);
                } else {
                    selectedPackages.add(packageName);
                    appSelected.setChecked(true);
                }
            }
        });
		
		findViewById(R.id.removeFromWhiteListButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected, only a toast shows and the screen stays open.
				if (selectedPackages.size() == 0) {
                    ToastUtils.makeToast(IgnoreListActivity.this, R.string.please_select_apps, Toast.LENGTH_LONG).show();
                } else {
                	Handler mHandler = MainActivity.getStateHandler();
                	// Message what 2 carries the selectedPackages list itself as its obj.
                	Message msg= mHandler.obtainMessage(2, selectedPackages);
                    mHandler.sendMessage(msg);
                    
                    // Matching AppInfo entries are removed by package name so that the saved
                    // string leaves them out.
                    for(int i = 0 ; i < selectedPackages.size(); i++){
                    	String temp = (String)selectedPackages.get(i);
                    	for(int j = 0; j< installedApps.size(); j++){
                    		if(((AppInfo)installedApps.get(j)).packageName.equals(temp)) installedApps.remove(j);
                    	}
                    }
                    
                    if (adapter != null) {
                    	adapter.notifyDataSetChanged();
                    }
                    
                    // Remaining packages are stored as a ';'-separated list
                    String packages = "";
                    // Example: remaining apps a and b build ";a;b", and dropping the first
                    // character gives "a;b". With nothing remaining, the empty string is saved.
                    for(int i = 0 ; i< installedApps.size(); i++){
                    	packages += ";" + ((AppInfo)installedApps.get(i)).packageName;
                    }
                    if(!"".equals(packages)) packages = packages.substring(1);

                    WhiteListPrefs.saveWhiteListPackages(IgnoreListActivity.this, packages);
                    finish();
                }
			}
		});
		findViewById(R.id.toAddWhiteList).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add screen opens a fresh list when it is done, so this one closes.
				startActivity(new Intent(IgnoreListActivity.this, WhiteListAddAppActivity.class));
				finish();
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	    		finish();
			}
		});
		
		// The scan runs after the listeners are set; they only read installedApps on later clicks.
		installedApps = AppScanner.scanInstalledApps(this);
		adapter = new AppListAdapter(this, installedApps, selectedPackages);
		listView.setAdapter(adapter);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (installedApps != null) {
			// Each icon loses its callback and each AppInfo drops its icon before the list is
			// cleared.
			Iterator<AppInfo> itor = installedApps.iterator();
			while(itor.hasNext()){
				AppInfo app = itor.next();
				Drawable icon = app.getIcon(this);
				if(icon != null){
					icon.setCallback(null);
					app.icon = null;
				}
			}	
			
			installedApps.clear();
		}
		adapter = null;
		listView = null;
		if(selectedPackages != null) selectedPackages.clear();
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
