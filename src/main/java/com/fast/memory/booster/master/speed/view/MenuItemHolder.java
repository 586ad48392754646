/*
 * Caches the views of one row in a MoreSettingAdapter list and keeps a reference to that adapter.
 */
package com.fast.memory.booster.master.speed.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {
   TextView idText;
   ImageView icon;
   TextView titleText;
   final MoreSettingAdapter owner;

   MenuItemHolder(MoreSettingAdapter owner) {
      this.owner = owner;
   }
}
