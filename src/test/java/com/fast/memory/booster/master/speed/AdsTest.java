/*
 * Robolectric tests of the ad flow. Before each test a local HTTP server on a free port returns
 * the same 8×8 PNG for every path, so ad icon and image URLs load without a network, and
 * AdLoader.pendingAds is cleared so no holder carries over between tests. queue() hands q.queueAd
 * a placement id and a payload whose image and link URLs point at that server. The tests then
 * drive preloading, notifications and the ad screens, checking the CachedAdResult files in
 * filesDir, the AnalyticsLogger log lines and the views. waitFor polls while idling the main
 * looper, because the awaited work completes asynchronously.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.b_2;
import com.facebook.ads.internal.q;
import com.facebook.ads.k;
import com.fast.memory.booster.master.speed.ad.AdHolder;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.ad.CachedAdResult;
import com.fast.memory.booster.master.speed.core.config.AdIds;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.services.LockScreenService;
import com.selreto.dcolorcleaner.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow of this service records posted notifications by id, which opened() reads.
	 */
	NotificationManager nm = (NotificationManager) app.getSystemService("notification");
	HttpServer server;

	@Before
	public void serveImages() throws Exception {
		// pendingAds is static, so it must be emptied before each test.
		AdLoader.pendingAds.clear();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		byte[] bytes = png.toByteArray();
		// Port 0 lets the system choose a free port; queue() reads it back from the server
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same PNG bytes, so i.png and b.png are identical.
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	void queue(String placement, String title) throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// title is inserted unescaped into single-quoted text, so it must not contain a single
		// quote.
		q.queueAd(placement, "{title:'" + title + "',body:'Body',call_to_action:'Get',icon:{url:'" + url
		        + "i.png',width:8,height:8},image:{url:'" + url + "b.png',width:8,height:8},link:'" + url + "'}");
	}

	void waitFor(BooleanSupplier condition) throws Exception {
		// Up to 250 rounds of an idle plus a 20 ms sleep, about 5 seconds, before the final assert
		// fails the test.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	boolean logged(String event) {
		// Matches by prefix, so lines from logEvent with params count too, since they begin with
		// the event name.
		return ShadowLog.getLogsForTag("AnalyticsLogger").stream().anyMatch(l -> l.msg.startsWith(event));
	}

	CachedAdResult cache(String name) {
		// Returns null until the file exists, which lets waitFor poll it.
		return new File(app.getFilesDir(), name).exists() ? CachedAdResult.load(app, name) : null;
	}

	// the app starts, MainActivity starts LockScreenService, which requests the notify placements
	void startApp() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent service;
		// Skips other started services until the LockScreenService intent, which must be among
		// them.
		while (!(service = shadowOf(app).getNextStartedService()).getComponent().getClassName()
		        .equals(LockScreenService.class.getName()));
		// The service is then created and started by hand with that intent, flags 0 and start id
		// 1.
		Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
	}

	Intent opened(int id) throws Exception {
		// Waits for the notification with this id, then returns the intent saved in its content
		// PendingIntent.
		waitFor(() -> shadowOf(nm).getNotification(id) != null);
		return shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
	}

	String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	MotionEvent touch() {
		// An ACTION_UP at (1, 1) with down and event time 0.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
	}

	@Test
	public void preloadRetriesTheFallbackOnNoFillAndCachesTheAd() throws Exception {
		String main = AdIds.getBoostResultId(app), backup = AdIds.getBoostResultBackupId(app);
		queue(backup, "Backup ad");
		AdLoader.preloadAd(app);
		waitFor(() -> cache("fbad_BoostResult") != null);
		CachedAdResult result = cache("fbad_BoostResult");
		// The payload's title, body and call_to_action land in title, description and subtitle.
		assertEquals("Backup ad", result.title);
		assertEquals("Body", result.description);
		assertEquals("Get", result.subtitle);
		assertNotNull(result.bigPicture);
		assertNotNull(result.largeIcon);
		// A line containing errorCode=1001 shows the main placement's failure was logged.
		assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").stream().anyMatch(l -> l.msg.contains("errorCode=1001")));
		// Nothing is held for the main id.
		assertNull(AdLoader.takeAdView(main));
		// takeHolder hands the backup holder out once; the second call gets null.
		assertTrue(AdLoader.takeHolder(backup).adView.b());
		assertNull(AdLoader.takeHolder(backup));
	}

	@Test
	public void noFillRetriesOnceAndPreloadOrAdFreeTimeLoadNothingMore() throws Exception {
		// Nothing is queued for the notify id, so the request fails; two ad_LoadError lines mean
		// one retry, after which pendingAds is empty.
		AdLoader.requestAd(app, AdIds.getNotifyId(app));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowLog.getLogsForTag("AnalyticsLogger").stream().filter(l -> l.msg.startsWith("ad_LoadError")).count());
		assertTrue(AdLoader.pendingAds.isEmpty());

		String main = AdIds.getBoostResultId(app);
		queue(main, "A");
		AdLoader.preloadAd(app);
		waitFor(() -> cache("fbad_BoostResult") != null);
		// A second preload while this holder is pending must leave the same object in place.
		Object holder = AdLoader.pendingAds.get(main);
		AdLoader.preloadAd(app);
		assertSame(holder, AdLoader.pendingAds.get(main));

		// After markUserRemovedAds, neither requestAd nor preloadAd adds anything to pendingAds.
		ActionTimePrefs.markUserRemovedAds(app);
		AdLoader.pendingAds.clear();
		AdLoader.requestAd(app, AdIds.getNotifyId(app));
		AdLoader.preloadAd(app);
		assertTrue(AdLoader.pendingAds.isEmpty());
	}

	@Test
	public void notifyBoostPostsTheMemoryNotificationThatOpensTheBoostResult() throws Exception {
		queue(AdIds.getNotifyBoostId(app), "Boost ad");
		startApp();
		Intent intent = opened(1);
		assertEquals(R.layout.notify_boost, shadowOf(nm).getNotification(1).contentView.getLayoutId());
		// Also waits until the notify clean time is recorded and the ad is cached.
		waitFor(() -> ActionTimePrefs.getNotifyCleanTime(app) > 0 && cache("fbad_NotifyBoost") != null);
		assertNull(shadowOf(nm).getNotification(2));

		// Created only: the ad texts are already bound, and a touch at this stage does not finish
		// the activity.
		ActivityController<NotifyBoostResultActivity> c = Robolectric.buildActivity(NotifyBoostResultActivity.class, intent).create();
		NotifyBoostResultActivity a = c.get();
		assertEquals("Boost ad", text(a, R.id.ad_name));
		assertEquals("Get", text(a, R.id.ad_install));
		a.onTouchEvent(touch());
		assertFalse(a.isFinishing());
		// After start, resume, visible and an idle, the clean-finished text and released memory
		// show.
		c.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.clean_finished_text).getVisibility());
		assertFalse(text(a, R.id.memory_released).isEmpty());
		// Once running, the same touch finishes the activity.
		a.onTouchEvent(touch());
		assertTrue(a.isFinishing());
	}

	@Test
	public void notifyAdPostsTheBigPictureAndItsPopupShowsRegistersAndTearsDownTheAd() throws Exception {
		queue(AdIds.getNotifyId(app), "Notify ad");
		startApp();
		Intent intent = opened(2);
		assertNotNull(shadowOf(nm).getNotification(2).extras.getParcelable(Notification.EXTRA_PICTURE));
		waitFor(() -> cache("fbad_Notify") != null);
		// The holder is kept so its e_3 and c fields can be checked for null after destroy.
		k ad = ((AdHolder) AdLoader.pendingAds.get(AdIds.getNotifyId(app))).adView;

		ActivityController<NotifyAdActivity> c = Robolectric.buildActivity(NotifyAdActivity.class, intent).setup();
		NotifyAdActivity a = c.get();
		assertEquals("Notify ad", text(a, R.id.ad_title));
		assertNotNull(((ImageView) a.findViewById(R.id.ad_banner)).getDrawable());
		// The impression is logged as ad_NofityAdImpress, matched exactly as written.
		waitFor(() -> logged("ad_NofityAdImpress"));
		a.findViewById(R.id.result_popup).performClick();
		assertTrue(logged("ad_NotifyAdClicked"));
		assertTrue(logged("ad_Clicked"));
		// The click starts an ACTION_VIEW activity.
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		// Pausing alone finishes the activity.
		c.pause();
		assertTrue(a.isFinishing());
		c.stop().destroy();
		assertNull(ad.e_3);
		assertNull(ad.c);
		// No receiver for SCREEN_OFF may remain registered after destroy.
		assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)));

		// Started without the notification's intent, the activity finishes during setup.
		assertTrue(Robolectric.buildActivity(NotifyAdActivity.class).setup().get().isFinishing());
	}

	@Test
	public void resultScreenShowsTheBoostResultAdWithChoicesFirst() throws Exception {
		queue(AdIds.getBoostResultId(app), "Result ad");
		AdLoader.preloadAd(app);
		waitFor(() -> cache("fbad_BoostResult") != null);
		BoostResultActivity a = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.adContainer).getVisibility());
		assertTrue(((ViewGroup) a.findViewById(R.id.ad_choice_container)).getChildAt(0) instanceof b_2);
		assertEquals("Result ad", text(a, R.id.ad_name));
		a.findViewById(R.id.adContainer).performClick();
		assertTrue(logged("ad_Clicked"));
	}
}
