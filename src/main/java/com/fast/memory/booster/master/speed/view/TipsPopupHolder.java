/*
 * Mutable slot for one TipsPopup reference, null until a caller assigns it.
 */
package com.fast.memory.booster.master.speed.view;

public final class TipsPopupHolder {
   public TipsPopup tipsPopup;
}
