/*
 * Checks two preference helpers against the raw SharedPreferences they read. The clean-due rule of
 * EventTimePrefs is driven by writing clean_time straight into the event_time file. The
 * semicolon-separated package list kept by WhiteListPrefs is checked through whole-entry removal.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.*;

import android.app.Application;
import com.fast.memory.booster.master.speed.prefs.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PrefsRulesTest {
  Application app = RuntimeEnvironment.getApplication();

  /**
   * Stores now minus ms with commit(), so the next read sees it at once; 49000 and 51000 sit on
   * either side of the 50-second threshold.
   */
  void cleanedAgo(long ms) {
    app.getSharedPreferences("event_time", 0).edit().putLong("clean_time", System.currentTimeMillis() - ms).commit();
  }

  @Test
  public void cleanIsDueFiftySecondsAfterTheLast() {
    // With no stored clean time a clean is due.
    assertTrue(EventTimePrefs.isCleanDue(app));
    cleanedAgo(49000);
    assertFalse(EventTimePrefs.isCleanDue(app));
    cleanedAgo(51000);
    assertTrue(EventTimePrefs.isCleanDue(app));
    EventTimePrefs.markCleaned(app);
    assertFalse(EventTimePrefs.isCleanDue(app));
  }

  @Test
  public void whiteListRemovesOnlyTheGivenPackage() {
    assertNull(WhiteListPrefs.getWhiteListPackages(app));
    WhiteListPrefs.saveWhiteListPackages(app, "com.a;com.ab;com.b");
    // "com.ab" starts with "com.a", so this removal must match whole entries only; removing the
    // absent "com.x" leaves the list unchanged.
    WhiteListPrefs.removeWhiteListPackage(app, "com.a");
    WhiteListPrefs.removeWhiteListPackage(app, "com.x");
    assertArrayEquals(new String[] {"com.ab", "com.b"}, WhiteListPrefs.getWhiteListPackages(app));
    WhiteListPrefs.removeWhiteListPackage(app, "com.ab");
    WhiteListPrefs.removeWhiteListPackage(app, "com.b");
    // After the last entry goes, the getter returns null, the same as for a list never saved.
    assertNull(WhiteListPrefs.getWhiteListPackages(app));
  }
}
