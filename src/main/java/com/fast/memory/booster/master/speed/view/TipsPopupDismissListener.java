/*
 * Restores full window opacity when the tips popup closes. The reset is skipped when the popup's
 * context is not an Activity, because a plain Context has no window to reach.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class TipsPopupDismissListener implements PopupWindow.OnDismissListener {
   final TipsPopup tipsPopup;

   public TipsPopupDismissListener(TipsPopup tipsPopup) {
      this.tipsPopup = tipsPopup;
   }

   @Override
   public final void onDismiss() {
      if(this.tipsPopup.context instanceof Activity) {
         Window window = ((Activity)this.tipsPopup.context).getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.alpha = 1.0F;
         window.setAttributes(attributes);
      }

   }
}
