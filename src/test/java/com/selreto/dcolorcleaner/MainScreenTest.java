/*
 * Runs MainActivity in Robolectric against fake installed packages and running processes. The
 * tests check the scan grid, memory gauge, white list, boost flow, battery bar, back key,
 * first-launch work and wave colours. run() adds one package and its process, and the order of its
 * calls fixes each pid, which the Mem shadow turns into that app's memory. start() takes the
 * activity through the full lifecycle and keeps its controller in c so tests can pause and resume
 * it later. until() pumps the main looper while the scan's background work runs.
 */
package com.selreto.dcolorcleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fast.memory.booster.master.speed.*;
import com.fast.memory.booster.master.speed.prefs.*;
import com.fast.memory.booster.master.speed.services.*;
import com.fast.memory.booster.master.speed.view.AppViewHolder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.Mem.class)
public class MainScreenTest {
  @Implements(ActivityManager.class)
  public static class Mem extends ShadowActivityManager {
    /**
     * Memory is ten times the first pid, in kB: pid 101 gives 1010 kB. Only one entry is returned,
     * however many pids are asked for.
     */
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
      Debug.MemoryInfo m = new Debug.MemoryInfo();
      m.otherPss = 10 * pids[0];
      return new Debug.MemoryInfo[] { m };
    }
  }

  Application app = RuntimeEnvironment.getApplication();
  /**
   * Processes added by run(). The whole list is handed to the shadow each time, so earlier
   * processes stay.
   */
  List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();

  void run(String pkg) {
    PackageInfo p = new PackageInfo();
    p.packageName = pkg;
    p.applicationInfo = new ApplicationInfo();
    p.applicationInfo.packageName = pkg;
    p.applicationInfo.nonLocalizedLabel = "L" + pkg;
    shadowOf(app.getPackageManager()).installPackage(p);
    // The pid is 100 plus the number of earlier calls: the first run() gets 100, the second 101.
    procs.add(new ActivityManager.RunningAppProcessInfo(pkg, 100 + procs.size(), null));
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
  }

  /**
   * Polls up to 250 times with 20 ms of real sleep (about 5 s), running ready main-looper tasks
   * each round so background threads can finish. A timeout does not fail here; the caller's
   * assertions do. The final 3 s of looper time lets delayed posts and animations end.
   */
  static void until(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
  }

  ActivityController<MainActivity> c;

  MainActivity start() throws Exception {
    c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = c.get();
    // Visibility 0 is View.VISIBLE: the scan counts as done once the grid exists or the
    // nothing-to-clean result shows.
    until(() -> a.appGrid != null || a.cleanResultLayout.getVisibility() == 0);
    return a;
  }

  static int count(MainActivity a) {
    // Throws NullPointerException if the grid has not been created yet.
    return a.appGrid.getAdapter().getCount();
  }

  @Test
  public void scanFillsGridAndGauge() throws Exception {
    // The pids come out as com.a 100, com.b 101, com.w 102, and the app itself 103.
    run("com.a");
    run("com.b");
    run("com.w");
    run(app.getPackageName());
    // com.w is white-listed and the app's own package is left out, so only com.a and com.b should
    // reach the grid.
    WhiteListPrefs.saveWhiteListPackages(app, "com.w");
    // create().start() plus a direct onResume, without visible(), lets the state before the scan
    // ends be checked.
    c = Robolectric.buildActivity(MainActivity.class).create().start();
    MainActivity a = c.get();
    a.onResume();
    assertEquals(app.getString(R.string.activity_main_calculate_button_text), a.oneTapText.getText().toString());
    assertFalse(a.boostButton.isEnabled());
    assertNotNull(a.rocketImage.getAnimation());
    c.visible();
    until(() -> a.appGrid != null);

    assertEquals("2", a.appNumText.getText().toString());
    assertEquals(2, count(a));
    assertEquals(2, a.appGrid.getNumColumns());
    assertEquals("Lcom.b", text(a.appGrid.getChildAt(1), R.id.appName));
    // com.b has pid 101, so Mem gives 10 * 101 = 1010 kB, which the adapter formats from 1010 *
    // 1024 bytes.
    assertEquals(Formatter.formatFileSize(app, 1010 * 1024L), text(a.appGrid.getChildAt(1), R.id.appMemory));
    // a recycled row given to another position shows that position's app
    assertEquals("Lcom.a", text(a.appGrid.getAdapter().getView(0, a.appGrid.getChildAt(1), a.appGrid), R.id.appName));
    assertTrue(a.boostButton.isEnabled());
    // The gauge target must lie strictly between 0 and 100. The wave level is the same value as a
    // fraction, so 37 gives 0.37.
    int p = a.progressTarget;
    assertTrue(p > 0 && p < 100);
    assertEquals(String.valueOf(p), a.fractionText.getText().toString());
    assertEquals(0, a.fractionText.getVisibility());
    assertNull(a.rocketImage.getAnimation());
    assertEquals(p / 100f, a.waveView.getWaterLevelRatio(), 0.001f);
    assertEquals(MainActivity.getWaveColors(p)[0], a.waveView.frontColor);
    // The white-list tip pops up on the first scan and records itself in app_tips, so a second
    // start() creates no popup.
    assertTrue(a.tipsHolder.tipsPopup.popup.isShowing());
    assertTrue(app.getSharedPreferences("app_tips", 0).getBoolean("white_list_tip", false));
    assertNull(start().tipsHolder.tipsPopup);
  }

  @Test
  public void nothingToCleanShowsResult() throws Exception {
    // The first round has no running processes. The second has one, but markCleaned means nothing
    // is offered. Both rounds must end on the result view.
    for (int i = 0; i < 2; i++) {
      if (i == 1) {
        run("com.a");
        EventTimePrefs.markCleaned(app);
      }
      MainActivity a = start();
      until(() -> a.boostButton.isEnabled());
      assertEquals(0, a.cleanResultLayout.getVisibility());
      // 8 is View.GONE.
      assertEquals(8, a.appListContainer.getVisibility());
      assertEquals(8, a.rocketImage.getVisibility());
      assertTrue(a.boostButton.isEnabled());
      assertEquals(app.getString(R.string.one_tap_boost), a.oneTapText.getText().toString());
    }
  }

  @Test
  public void keepAndUnkeepOnGrid() throws Exception {
    run("com.a");
    run("com.b");
    MainActivity a = start();
    View cell = a.appGrid.getChildAt(0);
    int children = a.mainLayout.getChildCount();
    // Child 0 is com.a. A first click keeps it: the icon dims, the memory text is replaced and the
    // package is saved to the white list. One flying icon is also added to mainLayout and is gone
    // within a second.
    a.appGrid.performItemClick(cell, 0, 0);
    assertEquals(0.3f, cell.findViewById(R.id.appIcon).getAlpha(), 0);
    assertEquals(app.getString(R.string.activity_main_has_ignore), text(cell, R.id.appMemory));
    assertArrayEquals(new String[] { "com.a" }, WhiteListPrefs.getWhiteListPackages(app));
    assertEquals(children + 1, a.mainLayout.getChildCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(children, a.mainLayout.getChildCount());
    assertNull(a.flyingIcon);
    assertEquals("1", a.appNumText.getText().toString());

    // appNameBack holds the memory text that appMemory shows again once the app is released.
    String memory = text(cell, R.id.appNameBack);
    a.appGrid.performItemClick(cell, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1f, cell.findViewById(R.id.appIcon).getAlpha(), 0);
    assertEquals(memory, text(cell, R.id.appMemory));
    // Releasing the last kept app leaves no saved list, and the getter gives null rather than an
    // empty array.
    assertNull(WhiteListPrefs.getWhiteListPackages(app));
    assertEquals("2", a.appNumText.getText().toString());

    // Keeps com.a again, so the boost below only works on com.b.
    a.appGrid.performItemClick(cell, 0, 0);
    // With the service listed as enabled and isConnected set, the boost opens the app details
    // screen of each unkept package. isConnected is reset right after the click so the other tests
    // see it false.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        new ComponentName(app, BoostAccessibilityService.class).flattenToString());
    BoostAccessibilityService.isConnected = true;
    a.boostButton.performClick();
    BoostAccessibilityService.isConnected = false;
    assertEquals("package:com.b", shadowOf(a).getNextStartedActivity().getDataString());
    // After 5 s of looper time, the boost flow has started the result screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(BoostResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    // the clean path below API 16 opens the result and its thread ends
    Thread old = new Thread(new BackgroundCleanTask(a));
    // The task runs on its own thread, and join waits at most 5 s before its liveness is checked.
    old.start();
    old.join(5000);
    assertFalse(old.isAlive());
    assertEquals(BoostResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  @Test
  public void whiteListScreensSteerGrid() throws Exception {
    run("com.a");
    run("com.b");
    MainActivity a = start();
    // Both buttons open the same ignore-list screen.
    for (int id : new int[] { R.id.whiteList, R.id.btnAddWhiteList }) {
      a.findViewById(id).performClick();
      assertEquals(IgnoreListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
    // Adding com.a on the add screen and resuming MainActivity makes it rescan, which drops the
    // grid to one app. Removing com.a on the ignore-list screen brings it back to two.
    pick(Robolectric.buildActivity(WhiteListAddAppActivity.class).setup().get(), R.id.allAppList, R.id.addToWhiteListButton);
    c.pause().resume();
    until(() -> count(a) == 1);
    assertEquals(1, count(a));
    pick(Robolectric.buildActivity(IgnoreListActivity.class).setup().get(), R.id.whiteList, R.id.removeFromWhiteListButton);
    c.pause().resume();
    until(() -> count(a) == 2);
    assertEquals(2, count(a));
  }

  static void pick(android.app.Activity screen, int list, int button) {
    ListView lv = screen.findViewById(list);
    // Only rows the list has laid out as children are checked. Each row's tag is its
    // AppViewHolder, whose packageName picks out com.a.
    for (int i = 0; i < lv.getChildCount(); i++)
      if ("com.a".equals(((AppViewHolder) lv.getChildAt(i).getTag()).packageName))
        lv.performItemClick(lv.getChildAt(i), i, i);
    screen.findViewById(button).performClick();
    // Runs the work the button posted before the caller resumes MainActivity.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void batteryBarTurnsLockerOn() throws Exception {
    // With the charging locker off, the battery bar is shown. Its button turns the locker on,
    // hides itself and shows a toast.
    SwitchPrefs.setChargingLockerDisabled(app, true);
    MainActivity a = start();
    assertEquals(0, a.findViewById(R.id.ll_open_battery_screen).getVisibility());
    assertEquals(app.getString(R.string.result_screen_save_on_des), a.batteryText.getText().toString());
    a.findViewById(R.id.bt_open_battery_screen).performClick();
    assertFalse(SwitchPrefs.isChargingLockerDisabled(app));
    assertEquals(8, a.findViewById(R.id.bt_open_battery_screen).getVisibility());
    assertEquals(app.getString(R.string.result_screen_save_on_summery), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backTwiceCloses() throws Exception {
    MainActivity a = start();
    // Only ACTION_DOWN events are sent. The first shows a hint toast and the second finishes the
    // activity.
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    a.dispatchKeyEvent(back);
    assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    a.dispatchKeyEvent(back);
    assertTrue(a.isFinishing());
  }

  @Test
  public void firstStartRunsOnce() throws Exception {
    start();
    // The first launch time is set once, and the second start() must keep it. The shortcut
    // broadcast must have gone out only once over both starts.
    long first = ActionTimePrefs.getFirstLaunchTime(app);
    assertTrue(first > 0);
    assertEquals(1, app.getSharedPreferences("switch", 0).getInt("notify_clean", 0));
    for (String tag : new String[] { "AnalyticsLogger", "TrackerSetup", "AppEvents" })
      assertFalse(ShadowLog.getLogsForTag(tag).isEmpty());
    // The lock screen service is started on first launch.
    assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    start();
    assertEquals(first, ActionTimePrefs.getFirstLaunchTime(app));
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    int shortcuts = 0;
    for (Intent i : sent)
      if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
        shortcuts++;
        Intent target = i.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertEquals(QuickBoostActivity.class.getName(), target.getComponent().getClassName());
      }
    assertEquals(1, shortcuts);
  }

  @Test
  public void waveColorsAndUsedPercent() throws Exception {
    // Each row is a progress value, then red, green and blue. The front colour must have alpha 255
    // and the back colour alpha 100.
    int[][] rgb = { { 0, 240, 15, 42 }, { 50, 240, 233, 11 }, { 100, 74, 223, 28 } };
    for (int[] v : rgb) {
      int[] c2 = MainActivity.getWaveColors(v[0]);
      assertEquals(android.graphics.Color.argb(255, v[1], v[2], v[3]), c2[0]);
      assertEquals(android.graphics.Color.argb(100, v[1], v[2], v[3]), c2[1]);
    }
    MainActivity a = start();
    // With no cache, the used share reads 90 percent.
    a.memoryCache = 0;
    assertEquals(90f, a.getUsedPercent(), 0.01f);
    // A very large cache must give 5 to 15 percent. The check is repeated 20 times so that every
    // result of the call must stay in range.
    a.memoryCache = Long.MAX_VALUE / 2;
    for (int i = 0; i < 20; i++) {
      float p = a.getUsedPercent();
      assertTrue(p >= 5 && p <= 15);
    }
  }
}
