/*
 * Sets the activity window back to full opacity when the more menu popup is dismissed, so a window
 * dimmed for the menu returns to normal. The menu reference is kept but is not read in onDismiss.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class MorePopupMenuDismissListener implements PopupWindow.OnDismissListener {
   final MorePopupMenu menu;
   final Activity activity;

   public MorePopupMenuDismissListener(MorePopupMenu morePopupMenu, Activity activity) {
      this.menu = morePopupMenu;
      this.activity = activity;
   }

   @Override
   public final void onDismiss() {
      Window window = this.activity.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.alpha = 1.0F;
      window.setAttributes(attributes);
   }
}
