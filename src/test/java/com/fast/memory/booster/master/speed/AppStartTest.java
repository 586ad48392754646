/*
 * Checks under Robolectric that the manifest wires the app together: the application object is
 * ZGCleanerApplication, the package's launch intent resolves to MainActivity, and that activity
 * gets through its whole start-up with the boost button present and without finishing itself.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selreto.dcolorcleaner.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void appStartsFromItsManifest() {
    Context app = RuntimeEnvironment.getApplication();
    assertEquals(ZGCleanerApplication.class, app.getClass());
    // The launch intent comes from the manifest's launcher entry, and resolving it back to an
    // activity tests that mapping instead of a hard-coded class.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
    assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

    // setup() runs create, start, resume and visible, so a finish() anywhere in that sequence
    // would make isFinishing return true.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertNotNull(main.findViewById(R.id.water_button));
    assertFalse(main.isFinishing());
  }
}
