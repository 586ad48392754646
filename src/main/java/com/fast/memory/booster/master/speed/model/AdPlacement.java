package com.fast.memory.booster.master.speed.model;

/**
 * One menu item: packageName is its key, limit its title string id and rate its icon drawable id.
 */
public final class AdPlacement {
	public String packageName;
	public int limit;
	public int rate;
}
