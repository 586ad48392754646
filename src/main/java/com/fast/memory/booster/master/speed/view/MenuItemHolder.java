package com.fast.memory.booster.master.speed.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {
   TextView idText;
   ImageView icon;
   TextView titleText;
   final MoreSettingAdapter owner;

   private MenuItemHolder(MoreSettingAdapter owner) {
      this.owner = owner;
   }

   /**
    * The marker byte is ignored; this only forwards to the private constructor.
    */
   MenuItemHolder(MoreSettingAdapter owner1, byte marker) {
      this(owner1);
   }
}
