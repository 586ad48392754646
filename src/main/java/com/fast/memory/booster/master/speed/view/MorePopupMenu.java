/*
 * Builds a popup that lists the given menu items through a MoreSettingAdapter, without showing it.
 * Callers use the public popup and listView fields to show the menu and handle clicks. The popup
 * sizes itself to its content.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fast.memory.booster.master.speed.R;

import java.util.List;

public final class MorePopupMenu {
   public ListView listView;
   private List items;
   public PopupWindow popup;
   private MoreSettingAdapter adapter;
   private Context context;

   public MorePopupMenu(Activity activity, List menuItems) {
      // The application context is kept here, while the adapter gets the activity itself.
      this.context = activity.getApplicationContext();
      this.items = menuItems;
      View view = LayoutInflater.from(activity).inflate(R.layout.main_more_menu, null);
      this.listView = (ListView)view.findViewById(R.id.listViewMenu);
      this.adapter = new MoreSettingAdapter(activity, menuItems);
      this.listView.setAdapter(this.adapter);
      this.popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.popup.setBackgroundDrawable(new BitmapDrawable());
   }
}
