/*
 * Wraps a view supplied by the caller in a popup sized to its content, without showing it. The
 * tips text view gets the string resource id as its tag, which is an Integer and not the text.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fast.memory.booster.master.speed.R;

public final class TipsPopup {
   public Context context;
   public PopupWindow popup;

   public TipsPopup(Context context, View contentView) {
      this.context = context;
      contentView.findViewById(R.id.tipsText).setTag(R.string.white_list_tips);
      this.popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.popup.setBackgroundDrawable(new BitmapDrawable());
   }
}
