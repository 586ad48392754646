/*
 * Caches a loaded boost-result ad into the fbad_BoostResult file from a worker thread.
 */
package com.fast.memory.booster.master.speed.ad;

final class AdListenerSaveTask
  implements Runnable
{
  final AdListener listener;

  AdListenerSaveTask(AdListener paramAdListener)
  {
    this.listener = paramAdListener;
  }

  public final void run()
  {
    AdHolder.saveAdResult(this.listener.holder, "fbad_BoostResult");
  }
}
