/*
 * Only messages 1 and 2 matter, and both set the static MainActivity.needsReload flag to true; any
 * other what value is ignored and the message's obj is not read here.
 */
package com.selreto.dcolorcleaner;

import android.os.Handler;
import android.os.Message;

/**
 * Messages from the white-list screens: 1 packages added, 2 packages removed (obj holds them).
 * Either way the grid is built again from a new scan when the main screen shows again, and that
 * scan leaves the white-listed apps out.
 */
final class MainStateHandler extends Handler
{
  final MainActivity activity;

  MainStateHandler(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1 || paramMessage.what == 2)
      MainActivity.needsReload = true;
  }
}
