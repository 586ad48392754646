package com.selreto.dcolorcleaner;

import android.view.View;

/**
 * The boost button.
 */
final class MainActivity$12 implements View.OnClickListener
{
  final MainActivity activity;

  MainActivity$12(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void onClick(View paramView)
  {
    MainActivity.onBoostClicked(this.activity);
  }
}
