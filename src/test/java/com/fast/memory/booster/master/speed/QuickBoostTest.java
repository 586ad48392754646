/*
 * Drives the quick boost shortcut screen against a shadowed ActivityManager. setUp installs Alpha
 * and Beta, white-lists com.b, publishes five processes, runs AsyncTask work inline and binds a
 * real CleanningService, so the activity's clean finishes inside setup(). The tests then check
 * which packages were killed, the stored clean time, the result text with its colour and icon, and
 * how long the result dialog stays. They also check the exits taken without bounds or after a key
 * press, and the per-app memory sum made by AppScanner.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.*;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;
import com.fast.memory.booster.master.speed.prefs.*;
import com.fast.memory.booster.master.speed.services.CleanningService;
import com.fast.memory.booster.master.speed.util.app.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuickBoostTest.MemoryShadow.class)
public class QuickBoostTest {
  /** Each process holds pid MB; killed packages are recorded. */
  @Implements(ActivityManager.class)
  public static class MemoryShadow extends ShadowActivityManager {
    /**
     * Static so the shadow created by Robolectric and the test code share one list; because static
     * state outlives a test, setUp clears it.
     */
    static List<String> killed = new ArrayList<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
      Debug.MemoryInfo info = new Debug.MemoryInfo();
      // Only pids[0] is read, and otherPss is in KB, so pid 30 reports 30 * 1024 KB, which is 30
      // MB.
      info.otherPss = pids[0] * 1024;
      return new Debug.MemoryInfo[] {info};
    }

    @Implementation
    protected void killBackgroundProcesses(String pkg) {
      killed.add(pkg);
    }
  }

  Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    MemoryShadow.killed.clear();
    install("com.a", "Alpha");
    install("com.b", "Beta");
    WhiteListPrefs.saveWhiteListPackages(app, "com.b");
    ActivityManager am = (ActivityManager) app.getSystemService(ActivityManager.class);
    // Expected result: com.a (30) and com.a:remote (10) add up to 40 MB for Alpha. com.b is
    // white-listed, no installed package matches "daemon", and the app's own process is skipped,
    // so only com.a is killed.
    shadowOf(am).setProcesses(Arrays.asList(proc("com.a", 30), proc("com.a:remote", 10), proc("com.b", 50),
        proc("daemon", 70), proc(app.getPackageName(), 90)));
    // Runs AsyncTask work on the calling thread, so scanning and killing are done before setup()
    // returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    CleanningService service = Robolectric.buildService(CleanningService.class).create().get();
    // Makes bindService for CleanningService hand back this instance's binder, so the activity
    // talks to a real service.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, CleanningService.class), service.onBind(null));
  }

  void install(String pkg, String label) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  static RunningAppProcessInfo proc(String name, int pid) {
    return new RunningAppProcessInfo(name, pid, null);
  }

  ActivityController<QuickBoostActivity> shortcut(Rect bounds) {
    Intent intent = new Intent("com.nevergiveup.doit.shortcut").addCategory(Intent.CATEGORY_DEFAULT);
    intent.setComponent(new ComponentName(app, QuickBoostActivity.class));
    // The source bounds carry the tapped icon's rectangle, which the activity uses to place its
    // animation.
    intent.setSourceBounds(bounds);
    return Robolectric.buildActivity(QuickBoostActivity.class, intent);
  }

  TextView dialogText(QuickBoostActivity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The result dialog is read as the second child of the content frame; null means only the
    // activity's own layout is there, which the tests take as "dialog gone".
    return content.getChildCount() < 2 ? null : (TextView) content.getChildAt(1);
  }

  @Test
  public void shortcutCleansAndShowsAmountUntilDialogGoes() {
    long before = System.currentTimeMillis();
    QuickBoostActivity activity = shortcut(new Rect(100, 300, 180, 380)).setup().get();
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.animLayout.getLayoutParams();
    // Bounds 100..180 have centre x 140, so the left margin is 140 minus half the measured width
    // of the animation layout.
    assertEquals(140 - activity.animLayout.getMeasuredWidth() / 2, params.leftMargin);
    assertEquals(Arrays.asList("com.a"), MemoryShadow.killed);
    assertTrue(EventTimePrefs.getCleanTime(app) >= before);
    TextView text = dialogText(activity);
    // 40L << 20 bytes is the 40 MB of com.a plus com.a:remote.
    assertEquals("Cleaned " + Formatter.formatFileSize(app, 40L << 20), text.getText().toString());
    ForegroundColorSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class);
    assertEquals(Color.GREEN, spans[0].getForegroundColor());
    assertNotNull(text.getCompoundDrawables()[0]);
    // The dialog is still up at 2700 ms and gone by 2800 ms, when the activity finishes as well.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertNull(dialogText(activity));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cleanNotDueShowsNothingToClean() {
    // A clean marked just now makes the next clean not due, so the screen shows the cleanedNull
    // text.
    EventTimePrefs.markCleaned(app);
    QuickBoostActivity activity = shortcut(new Rect(0, 0, 80, 80)).setup().get();
    assertEquals(app.getString(R.string.cleanedNull), dialogText(activity).getText().toString());
  }

  @Test
  public void noBoundsOrKeyClosesWithoutResult() {
    // Without source bounds the activity finishes during create and never binds the service.
    assertTrue(shortcut(null).create().get().isFinishing());
    assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    ActivityController<QuickBoostActivity> controller = shortcut(new Rect(0, 0, 80, 80)).create();
    // A key press before the screen is shown ends it once the looper drains, with no result
    // dialog.
    controller.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP));
    controller.start().resume().visible();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(controller.get().isFinishing());
    assertNull(dialogText(controller.get()));
    CleanningService service = controller.get().cleanService;
    // Destroying unbinds the one connection, and the service stops itself.
    controller.pause().stop().destroy();
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void scanSumsProcessesOfAnAppAndSkipsOthers() {
    // listAllTasks returns a raw List of AppInfo, with only Alpha in it; getUsedMemory then
    // reports the same 40 MB total from this scan.
    List apps = AppScanner.listAllTasks(app);
    assertEquals(1, apps.size());
    assertEquals("Alpha", ((AppInfo) apps.get(0)).appName);
    assertEquals(Formatter.formatFileSize(app, 40L << 20), ((AppInfo) apps.get(0)).memory);
    assertEquals(40L << 20, AppScanner.getUsedMemory());
  }
}
