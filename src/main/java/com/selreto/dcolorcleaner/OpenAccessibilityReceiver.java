/*
 * A receiver bound to one MainActivity instance; on any intent it gets, it starts MainActivity
 * again with CLEAR_TOP and SINGLE_TOP. The intent's action and extras are not checked, so the
 * filter it is registered with decides what triggers it.
 */
package com.selreto.dcolorcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives <package>.openaccessibility, sent when the accessibility service connects, and brings
 * the main screen back over the accessibility settings.
 */
final class OpenAccessibilityReceiver extends BroadcastReceiver
{
  final MainActivity activity;

  OpenAccessibilityReceiver(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Intent localIntent = new Intent(this.activity, MainActivity.class);
    // The screens above this one close and this instance is reused.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.activity.startActivity(localIntent);
  }
}
