/*
 * Forwards the boost button's click to the static MainActivity.onBoostClicked with the activity it
 * was built with; the clicked view is not used.
 */
package com.selreto.dcolorcleaner;

import android.view.View;

/**
 * The boost button.
 */
final class BoostClickListener implements View.OnClickListener
{
  final MainActivity activity;

  BoostClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void onClick(View paramView)
  {
    MainActivity.onBoostClicked(this.activity);
  }
}
