package com.fast.memory.booster.master.speed.view;

import android.widget.TextView;

/**
 * Caches a charging-locker row's text views.
 */
final class ChargingLockHolder {
	final ChargingLockAdapter owner;
	TextView idText;
	TextView titleText;

	ChargingLockHolder(ChargingLockAdapter owner) {
		this.owner = owner;
	}
}
