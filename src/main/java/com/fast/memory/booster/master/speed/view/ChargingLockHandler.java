/*
 * A Handler that, for any message it receives, sends message 10 to ChargingLockActivity's battery
 * handler and ignores the incoming message's contents. ChargingLockClickListener posts to it after
 * ad removal.
 */
package com.fast.memory.booster.master.speed.view;

import android.os.Handler;
import android.os.Message;

import com.fast.memory.booster.master.speed.ChargingLockActivity;

final class ChargingLockHandler extends Handler {
	final ChargingLockClickListener owner;

	ChargingLockHandler(ChargingLockClickListener paramChargingLockHandler) {
		this.owner = paramChargingLockHandler;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		ChargingLockActivity.getBatteryHandler().sendEmptyMessage(10);
	}
}
