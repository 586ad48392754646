/*
 * Caches one app row's views and the package name shown in it, and the adapter field records the
 * AppListAdapter that created it.
 */
package com.fast.memory.booster.master.speed.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
   public ImageView icon;
   public TextView name;
   public CheckBox checkBox;
   public String packageName;
   final AppListAdapter adapter;

   public AppViewHolder(AppListAdapter owner) {
      this.adapter = owner;
   }
}
