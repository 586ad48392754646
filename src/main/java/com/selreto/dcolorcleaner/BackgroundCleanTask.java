/*
 * Runs on a worker thread: it records available memory into the static
 * CleanUtils.lastAvailableMemory, kills tasks through AppScanner, waits a second, then opens
 * BoostResultActivity in a new task and ends the looper it prepared.
 */
package com.selreto.dcolorcleaner;

import android.content.Intent;
import android.os.Looper;

import com.fast.memory.booster.master.speed.BoostResultActivity;
import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.util.app.AppScanner;

/**
 * Background clean path used below API 16.
 */
final class BackgroundCleanTask
  implements Runnable
{
  final MainActivity activity;

  BackgroundCleanTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Must run on a thread with no Looper yet, since Looper.prepare throws if one is already set.
   */
  public final void run()
  {
    // Gives this thread a Looper for code that needs one.
    Looper.prepare();

    // Available memory is captured before the kill.
    CleanUtils.lastAvailableMemory = CleanUtils.readAvailableMemory(this.activity.getApplicationContext());

    AppScanner.killTasks(this.activity.getApplicationContext());

    try {
      // A one-second pause between the kill and the result screen; an interrupt only prints the
      // trace and the result still opens.
      Thread.sleep(1000L);
    } catch (InterruptedException localInterruptedException) {
      localInterruptedException.printStackTrace();
    }
    Intent localIntent = new Intent(this.activity.getApplicationContext(), BoostResultActivity.class);
    // FLAG_ACTIVITY_NEW_TASK makes the result screen start in a new task.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(localIntent);

    // The looper is quit first, so the loop returns and this thread ends.
    Looper.myLooper().quit();
    Looper.loop();
  }
}
