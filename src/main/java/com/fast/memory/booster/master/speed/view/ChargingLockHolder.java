package com.fast.memory.booster.master.speed.view;

import android.widget.TextView;

/**
 * Caches a charging-locker row's text views. The byte argument only selects the constructor.
 */
final class ChargingLockHolder {
	final ChargingLockAdapter owner;
	TextView idText;
	TextView titleText;

	private ChargingLockHolder(ChargingLockAdapter owner) {
		this.owner = owner;
	}

	ChargingLockHolder(ChargingLockAdapter owner, byte marker) {
		this(owner);
	}
}
