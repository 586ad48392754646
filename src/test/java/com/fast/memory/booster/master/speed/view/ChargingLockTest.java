/*
 * Covers the charging locker. startApp launches MainActivity, picks out the LockScreenService it
 * starts and runs that service, after which power and screen broadcasts reach it. Sticky
 * ACTION_BATTERY_CHANGED broadcasts set the level and plug state it reads. Power-connected and
 * screen-on broadcasts then open ChargingLockActivity only while charging with the locker enabled.
 * Further tests cover the battery view, the rising bubbles, swipe to close, and the popup menu
 * that removes ads or disables the locker. They also check analytics log entries for notify ad
 * requests and which placement fills the ad area.
 */
package com.fast.memory.booster.master.speed.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.ads.internal.q;

import com.fast.memory.booster.master.speed.ChargingLockActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.fast.memory.booster.master.speed.services.LockScreenService;
import com.selreto.dcolorcleaner.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargingLockTest {
	Application app = RuntimeEnvironment.getApplication();

	void startApp() {
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent service;
		// MainActivity may start other services first, so started-service intents are drained
		// until LockScreenService's.
		while (!(service = shadowOf(app).getNextStartedService()).getComponent().getClassName()
		        .equals(LockScreenService.class.getName()));
		// Runs onStartCommand with flags 0 and start id 1, then drains any started activities so
		// send() sees only those started by its own broadcast.
		Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
		while (shadowOf(app).getNextStartedActivity() != null);
	}

	void battery(int level, int plugged) {
		// Sticky, so a later registration for battery changes receives it at once; scale 100 makes
		// the level a percent, and plugged 0 means on battery.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
		        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
	}

	Intent send(String action) {
		app.sendBroadcast(new Intent(action));
		// Draining the main looper lets the registered receivers handle the broadcast before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	ChargingLockActivity locker() {
		startApp();
		Intent intent = send(Intent.ACTION_POWER_CONNECTED);
		return Robolectric.buildActivity(ChargingLockActivity.class, intent).setup().get();
	}

	void touch(View v, int action, float x) {
		// y stays at 100 and only x changes, so the gesture is a horizontal swipe.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0));
	}

	@Test
	public void powerOrScreenOnWhileChargingOpensLocker() {
		// Power connected opens the locker even though the sticky state says unplugged, but screen
		// on opens it only once the battery state says plugged.
		battery(50, 0);
		startApp();
		assertEquals(ChargingLockActivity.class.getName(),
		        send(Intent.ACTION_POWER_CONNECTED).getComponent().getClassName());
		assertNull(send(Intent.ACTION_SCREEN_ON));
		battery(50, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals(ChargingLockActivity.class.getName(), send(Intent.ACTION_SCREEN_ON).getComponent().getClassName());
	}

	@Test
	public void disabledLockerNeverOpens() {
		SwitchPrefs.setChargingLockerDisabled(app, true);
		battery(50, BatteryManager.BATTERY_PLUGGED_AC);
		startApp();
		assertNull(send(Intent.ACTION_POWER_CONNECTED));
		assertNull(send(Intent.ACTION_SCREEN_ON));
	}

	@Test
	public void lockerShowsLevelAndBubblesAndSwipeRightCloses() {
		battery(80, BatteryManager.BATTERY_PLUGGED_AC);
		ChargingLockActivity a = locker();
		// Six seconds let the battery view's level reach 80.
		shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
		assertEquals(80f, ((LhBatteryView) a.findViewById(R.id.charging_battery)).level, 0.01f);
		BubbleView bubbles = (BubbleView) a.findViewById(R.id.charging_bubbles);
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// The first bubble is taken after one draw; the next draw gives it a smaller y, so it
		// rises.
		bubbles.draw(canvas);
		BubbleParticle bubble = (BubbleParticle) bubbles.bubbles.get(0);
		float y = bubble.y;
		bubbles.draw(canvas);
		assertTrue(bubble.y < y);

		View content = a.findViewById(R.id.charging_content);
		// A 190-pixel swipe to the right does not finish at once; the activity finishes once the
		// looper runs 1 s and the decor view is drawn.
		touch(content, MotionEvent.ACTION_DOWN, 10);
		touch(content, MotionEvent.ACTION_MOVE, 200);
		touch(content, MotionEvent.ACTION_UP, 200);
		assertFalse(a.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		a.getWindow().getDecorView().draw(canvas);
		assertTrue(a.isFinishing());
	}

	ListView menu(Activity a) {
		a.findViewById(R.id.charging_more).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView().findViewById(R.id.listViewMenu);
	}

	@Test
	public void menuRemovesAdsAndDisablesLocker() throws Exception {
		queue(AdIds.getExtraId(app), "Extra");
		ChargingLockActivity a = locker();
		settle();
		assertEquals("Extra", adTitle(a));
		ListView list = menu(a);
		// Row 1 removes ads: it records the time, closes the popup, shows a toast of 3 days and
		// hides the ad.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
		assertTrue(ActionTimePrefs.getUserRemovedAdsTime(app) > 0);
		assertEquals("No ads for 3 day(s)", ShadowToast.getTextOfLatestToast());
		assertNull(adTitle(a));

		// Row 0 disables the locker and finishes the screen.
		menu(a).performItemClick(null, 0, 0);
		assertTrue(SwitchPrefs.isChargingLockerDisabled(app));
		assertTrue(a.isFinishing());
	}

	@Test
	public void removeAdsGrantsOneDayAtLeast() {
		app.getSharedPreferences("config", 0).edit().putLong("ad_free_seconds", 3600).commit();
		menu(locker()).performItemClick(null, 1, 1);
		// An ad_free_seconds of 3600, one hour, still gives one day, the lowest shown.
		assertEquals("No ads for 1 day(s)", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Analytics events are read back from log tag AnalyticsLogger; only an exact message match
	 * counts.
	 */
	boolean requested(String event) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsLogger"))
			if (item.msg.equals(event))
				return true;
		return false;
	}

	@Test
	public void notifyPlacementsRequestedWhenSwitchOnAndPushOld() {
		startApp();
		assertTrue(requested("ad_Request_NotifyBoost"));
		assertTrue(requested("ad_Request_Notify"));
		ShadowLog.clear();
		// With a notify clean just marked and recommend toggled off, screen on requests neither
		// placement.
		ActionTimePrefs.markNotifyCleanTime(app);
		SwitchPrefs.toggleRecommend(app);
		send(Intent.ACTION_SCREEN_ON);
		assertFalse(requested("ad_Request_NotifyBoost") || requested("ad_Request_Notify"));
		SwitchPrefs.toggleRecommend(app);
		send(Intent.ACTION_SCREEN_ON);
		// With recommend back on, only ad_Request_Notify is requested; ad_Request_NotifyBoost
		// stays off because the notify clean time is still recent.
		assertTrue(requested("ad_Request_Notify"));
		assertFalse(requested("ad_Request_NotifyBoost"));
	}

	void settle() throws InterruptedException {
		// Ad loading finishes off the main thread, so ten 50 ms sleeps, each followed by draining
		// the looper, give it about 500 ms.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void queue(String placement, String title) throws Exception {
		// Passes the placement and a JSON ad with title, body and call to action to q.queueAd; the
		// title goes in unescaped, so it must not contain quotes.
		q.queueAd(placement, "{\"title\":\"" + title + "\",\"body\":\"b\",\"call_to_action\":\"Go\"}");
	}

	String adTitle(Activity a) {
		// Returns null while the ad layout is not visible.
		return a.findViewById(R.id.charging_ad_layout).getVisibility() == View.VISIBLE
		        ? ((TextView) a.findViewById(R.id.charging_ad_title)).getText().toString() : null;
	}

	@Test
	public void lockerShowsExtraPlacementAd() throws Exception {
		queue(AdIds.getExtraId(app), "Extra");
		ChargingLockActivity a = locker();
		settle();
		assertEquals("Extra", adTitle(a));
		assertEquals("Go", ((TextView) a.findViewById(R.id.charging_ad_button)).getText().toString());
	}

	@Test
	public void noFillRetriesFallbackOnce() throws Exception {
		// The fallback id is read from prefs "b" under "b2", with the given default.
		String fallback = AdIds.getConfiguredId(app, "b", "b2", "YOUR_PLACEMENT_ID");
		ChargingLockActivity a = locker();
		settle();
		// The first locker had already given up by the time this is queued, so it stays empty; a
		// fresh locker started by a new power broadcast shows the fallback ad.
		queue(fallback, "Fallback");
		settle();
		assertNull(adTitle(a));
		ChargingLockActivity b = Robolectric.buildActivity(ChargingLockActivity.class,
		        send(Intent.ACTION_POWER_CONNECTED)).setup().get();
		settle();
		assertEquals("Fallback", adTitle(b));
	}

	@Test
	public void noAdWhileAdFreeTimeRuns() throws Exception {
		// Stores "ad_free_test" under b1 in prefs "b" and queues an ad for that id; with the
		// ad-free time just marked, the locker still shows no ad.
		app.getSharedPreferences("b", 0).edit().putString("b1", "ad_free_test").commit();
		ActionTimePrefs.markUserRemovedAds(app);
		queue("ad_free_test", "Extra");
		ChargingLockActivity a = locker();
		settle();
		assertNull(adTitle(a));
	}
}
