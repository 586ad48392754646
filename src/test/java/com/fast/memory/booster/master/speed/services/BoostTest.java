/*
 * Follows the main boost flow from end to end against a shadowed ActivityManager. startMain
 * installs two apps with running processes and waits until the main screen counts both. When
 * BoostAccessibilityService is not connected, the boost button asks for accessibility access. When
 * it is connected, the button opens each app's details page in turn while the service clicks Force
 * stop and then the confirming OK, and CleanDialog shows the percent done. After the last app
 * BoostResultActivity opens and compares available memory before and after. The service's static
 * state outlives a test, so it is reset after each one.
 */
package com.fast.memory.booster.master.speed.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.BoostResultActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.fast.memory.booster.master.speed.view.CleanDialog;
import com.selreto.dcolorcleaner.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.MemoryShadow.class)
public class BoostTest {
	@Implements(ActivityManager.class)
	public static class MemoryShadow extends ShadowActivityManager {
		/**
		 * Every process reports the same otherPss of 40000 KB, whatever its pid, so each app seems
		 * to hold memory.
		 */
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo m = new Debug.MemoryInfo();
			m.otherPss = 40000;
			return new Debug.MemoryInfo[] { m };
		}
	}

	static final String[] APPS = { "com.game.one", "com.chat.two" };
	final Application app = RuntimeEnvironment.getApplication();
	final String pkg = app.getPackageName();

	@After
	public void reset() {
		// isConnected and the boost state are static, so later tests would otherwise start
		// connected or mid-boost.
		BoostAccessibilityService.isConnected = false;
		BoostAccessibilityService.resetState();
	}

	void memory(long avail) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = avail;
		// Total memory is fixed at 4 GB; only availMem changes between calls, so the result
		// screen's figure depends on availMem alone.
		info.totalMem = 4L << 30;
		shadowOf((ActivityManager) app.getSystemService("activity")).setMemoryInfo(info);
	}

	MainActivity startMain() throws Exception {
		List processes = new ArrayList();
		for (int i = 0; i < APPS.length; i++) {
			PackageInfo info = new PackageInfo();
			info.packageName = APPS[i];
			shadowOf(app.getPackageManager()).installPackage(info);
			ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(APPS[i], 100 + i, null);
			processes.add(p);
		}
		ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService("activity"));
		am.setProcesses(processes);
		memory(1L << 30);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView count = (TextView) a.findViewById(R.id.appNum);
		// The app count is filled in off the main thread, so this sleeps and drains the looper
		// until it reads "2", giving up after 100 rounds, about 5 s.
		for (int i = 0; i < 100 && !"2".equals(count.getText().toString()); i++) {
			Thread.sleep(50);
			idle(0);
		}
		return a;
	}

	BoostAccessibilityService connect() {
		// Registers the service as enabled in secure settings, in the package/class form the
		// system uses, before connecting it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				pkg + "/" + BoostAccessibilityService.class.getName());
		BoostAccessibilityService s = Robolectric.setupService(BoostAccessibilityService.class);
		s.onServiceConnected();
		return s;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static AccessibilityNodeInfo node(String id, String text, AccessibilityNodeInfo... children) {
		AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
		n.setViewIdResourceName(id);
		n.setText(text);
		n.setEnabled(true);
		// A node is clickable only when it has text, so bare containers are not clickable unless a
		// test sets it.
		n.setClickable(text != null);
		for (AccessibilityNodeInfo c : children)
			shadowOf(n).addChild(c);
		return n;
	}

	/**
	 * Makes root the active window, fires a window-state-changed event at the service, and returns
	 * the actions taken on target.
	 */
	static List clicks(BoostAccessibilityService s, AccessibilityNodeInfo root, AccessibilityNodeInfo target) {
		shadowOf(s).setRootInActiveWindow(root);
		s.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
		return shadowOf(target).getPerformedActions();
	}

	static TextView percentText() {
		// The progress dialog is added straight to the window manager, so it is found by scanning
		// every window view for the percent text; null once the dialog is gone.
		for (View v : WindowManagerGlobal.getInstance().getWindowViews())
			if (v.findViewById(R.id.clean_progress_percent) != null)
				return (TextView) v.findViewById(R.id.clean_progress_percent);
		return null;
	}

	@Test
	public void notConnectedPopupOpensSettingsThenConnectReturnsAndBoosts() throws Exception {
		MainActivity a = startMain();
		// Without a connected service the button shows the access popup and dims the window to
		// 0.6.
		a.findViewById(R.id.water_button).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(0.6f, a.getWindow().getAttributes().alpha, 0f);
		popup.getContentView().findViewById(R.id.openAccessButton).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, r.intent.getAction());
		// Accessibility settings are opened for a result, with request code 213.
		assertEquals(213, r.requestCode);

		// Connecting broadcasts <package>.openaccessibility and brings MainActivity back with
		// CLEAR_TOP.
		connect();
		idle(0);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(pkg + ".openaccessibility", sent.get(sent.size() - 1).getAction());
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// message 7, 600 ms after the popup's button, goes on with the boost
		idle(600);
		assertTrue(CleanDialog.isShowing());
		// The dialog closes within 5 s of appearing.
		idle(5000);
		assertFalse(CleanDialog.isShowing());
	}

	@Test
	public void connectedBoostForceStopsEachAppThenOpensResult() throws Exception {
		BoostAccessibilityService s = connect();
		MainActivity a = startMain();
		// Pending ads are cleared so the check below sees the boost result ad requested by the
		// click itself.
		AdLoader.pendingAds.clear();
		a.findViewById(R.id.water_button).performClick();
		assertTrue(CleanDialog.isShowing());
		assertTrue(AdLoader.pendingAds.containsKey(AdIds.getBoostResultId(app)));
		// For each app its details page opens with data "package:<pkg>", and the percent is
		// finished apps over total times 100: 0 % before the first of two apps, 50 % before the
		// second.
		for (int i = 0; i < APPS.length; i++) {
			Intent details = shadowOf(a).getNextStartedActivity();
			assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
			assertEquals("package:" + APPS[i], details.getDataString());
			idle(0);
			assertEquals(i * 50 + " %", percentText().getText().toString());
			AccessibilityNodeInfo stop = node("com.android.settings:id/force_stop_button", "Force stop");
			// On the details page the service clicks the node with id force_stop_button and leaves
			// Uninstall alone.
			assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK),
					clicks(s, node(null, null, node(null, "Uninstall"), stop), stop));
			AccessibilityNodeInfo ok = node("android:id/button1", "OK");
			// In the confirm dialog it clicks the android:id/button1 node, not Cancel.
			assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK),
					clicks(s, node(null, null, node(null, "Force stop?"), node(null, "Cancel"), ok), ok));
			// 1500 ms lets the flow go on to the next app's details page.
			idle(1500);
		}
		// After the last app the percent shows 100 %, the dialog is hidden and the result screen
		// is started; the progress view is gone 1 s later.
		assertEquals("100 %", percentText().getText().toString());
		assertFalse(CleanDialog.isShowing());
		assertEquals(BoostResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		idle(1000);
		assertNull(percentText());
	}

	@Test
	public void serviceClicksOnlyEnabledControlsDuringBoost() {
		BoostAccessibilityService s = connect();
		AccessibilityNodeInfo label = node(null, "FORCE STOP");
		AccessibilityNodeInfo button = node(null, null, label);
		button.setClickable(true);
		// Before setBoostState(1) the service clicks nothing, even when a matching label is
		// present.
		assertEquals(Collections.emptyList(), clicks(s, node(null, null, button), button));
		BoostAccessibilityService.setBoostState(1);
		label.setClickable(false);
		// In boost state 1, the non-clickable "FORCE STOP" label, with no view id and in capitals,
		// still leads to a click on its clickable parent.
		assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), clicks(s, node(null, null, button), button));
		AccessibilityNodeInfo stopped = node("com.android.settings:id/force_stop_button", "Force stop");
		stopped.setEnabled(false);
		// A disabled Force stop button is not clicked.
		assertEquals(Collections.emptyList(), clicks(s, node(null, null, stopped), stopped));
		// None of these events makes the service send a broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	BoostResultActivity result(long availBefore, long availAfter) throws Exception {
		// Marks the service connected through the static flag and the secure setting without
		// creating a service instance, so the boost runs but no node is ever clicked.
		BoostAccessibilityService.isConnected = true;
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				pkg + "/" + BoostAccessibilityService.class.getName());
		MainActivity a = startMain();
		memory(availBefore);
		a.findViewById(R.id.water_button).performClick();
		idle(5000);
		Intent intent = null;
		// Drains the started activities and keeps the last, which is the result screen's intent;
		// the details pages come before it.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;)
			intent = i;
		// The result shows availAfter minus availBefore: 1 GB + 300 MB after 1 GB gives 300 MB,
		// and a smaller value after gives 0.
		memory(availAfter);
		return Robolectric.buildActivity(BoostResultActivity.class, intent).setup().get();
	}

	@Test
	public void resultShowsReleasedMemoryLockerTipRatingAndBackStoresCleanTime() throws Exception {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(store);
		// With the locker disabled and the store package installed, both the battery tip and the
		// rating card show; in the next test, without either, both are hidden.
		SwitchPrefs.setChargingLockerDisabled(app, true);
		BoostResultActivity r = result(1L << 30, (1L << 30) + (300L << 20));
		assertEquals(Formatter.formatFileSize(app, 300L << 20), ((TextView) r.findViewById(R.id.memory_released)).getText().toString());

		assertEquals(View.VISIBLE, r.findViewById(R.id.open_battery_tip).getVisibility());
		// The tip's button turns the locker back on, hides itself and shows a toast.
		r.findViewById(R.id.text_open_battery_button).performClick();
		assertFalse(SwitchPrefs.isChargingLockerDisabled(app));
		assertEquals(View.GONE, r.findViewById(R.id.text_open_battery_button).getVisibility());
		assertEquals(app.getString(R.string.result_screen_save_on_summery), ShadowToast.getTextOfLatestToast());

		assertEquals(View.VISIBLE, r.findViewById(R.id.five_star_rate).getVisibility());
		r.findViewById(R.id.five_star_rate_btn).performClick();
		assertEquals("market://details?id=" + pkg, shadowOf(r).getNextStartedActivity().getDataString());

		long before = System.currentTimeMillis();
		r.findViewById(R.id.back).performClick();
		long cleanTime = app.getSharedPreferences("event_time", 0).getLong("clean_time", 0);
		// Back stores clean_time as about 47 s in the past, bracketed by the times before and
		// after the click; with the 50 s rule in EventTimePrefs, a clean is due again about 3 s
		// later.
		assertTrue(cleanTime >= before - 47000 && cleanTime <= System.currentTimeMillis() - 47000);
		Intent main = shadowOf(r).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The result screen finishes after a delay of at most 500 ms.
		idle(500);
		assertTrue(r.isFinishing());
	}

	@Test
	public void lessMemoryShowsZeroAndRecentCleanTimeIsKept() throws Exception {
		BoostResultActivity r = result(1L << 30, 1L << 29);
		assertEquals(Formatter.formatFileSize(app, 0), ((TextView) r.findViewById(R.id.memory_released)).getText().toString());
		assertEquals(View.GONE, r.findViewById(R.id.open_battery_tip).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.five_star_rate).getVisibility());
		// A stored time newer than now minus 47 s, here 10 s old, is left as it is when back is
		// pressed.
		long recent = System.currentTimeMillis() - 10000;
		app.getSharedPreferences("event_time", 0).edit().putLong("clean_time", recent).commit();
		r.onBackPressed();
		assertEquals(recent, app.getSharedPreferences("event_time", 0).getLong("clean_time", 0));
		idle(500);
		assertTrue(r.isFinishing());
	}
}
