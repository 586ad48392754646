/*
 * Exercises the white-list screens reached from the main screen. IgnoreListActivity lists the
 * white-listed apps and removes the checked ones, and WhiteListAddAppActivity lists the other
 * installed apps and adds the checked ones. setUp installs three apps and writes "com.a;com.b"
 * under the key the screens read, so every test starts with two listed apps and one outside. After
 * a change each screen posts a message to MainActivity's state handler and finishes; pressing its
 * button with nothing checked only shows a toast.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.widget.*;
import com.selreto.dcolorcleaner.MainActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {
  Application app = RuntimeEnvironment.getApplication();
  MainActivity main;

  @Before
  public void setUp() {
    for (String pkg : new String[] {"com.a", "com.b", "com.c"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = pkg;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = pkg;
      info.applicationInfo.nonLocalizedLabel = "App " + pkg;
      shadowOf(app.getPackageManager()).installPackage(info);
    }
    white("com.a;com.b");
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  void white(String packages) {
    // The key must keep the spelling white_pacakges to match what the screens read; commit()
    // writes at once, so the activity built next sees the list.
    app.getSharedPreferences("white_list", 0).edit().putString("white_pacakges", packages).commit();
  }

  String white() {
    // Returns null when nothing is stored.
    return app.getSharedPreferences("white_list", 0).getString("white_pacakges", null);
  }

  /** Clicks a view of activity and builds the activity that this started. */
  <T extends Activity> T open(Activity from, int id, Class<T> type) {
    from.findViewById(id).performClick();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Built from the captured intent, so any extras reach the new screen, and setup() runs its
    // full start-up.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static void tap(ListView list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  static String name(ListView list, int position) {
    // Reads the label from the adapter's row view; setUp labels each app "App " plus its package.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.appName)).getText().toString();
  }

  @Test
  public void ignoreListRemovesSelectedApps() {
    IgnoreListActivity ignore = open(main, R.id.whiteList, IgnoreListActivity.class);
    ListView list = ignore.findViewById(R.id.whiteList);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("App com.a", name(list, 0));
    // With nothing checked, remove only shows a toast and leaves the stored list alone.
    ignore.findViewById(R.id.removeFromWhiteListButton).performClick();
    assertEquals(app.getString(R.string.please_select_apps), ShadowToast.getTextOfLatestToast());
    assertEquals("com.a;com.b", white());
    // Tapping row 1 twice unchecks it again, so only com.a is checked.
    tap(list, 0);
    tap(list, 1);
    tap(list, 1);
    assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.appSelected)).isChecked());
    ignore.findViewById(R.id.removeFromWhiteListButton).performClick();
    // Removal posts message 2 to MainActivity's handler; adding, further down, posts message 1.
    assertTrue(MainActivity.getStateHandler().hasMessages(2));
    assertEquals("com.b", white());
    assertTrue(ignore.isFinishing());
  }

  @Test
  public void addButtonOpensAddScreen() {
    IgnoreListActivity ignore = open(main, R.id.whiteList, IgnoreListActivity.class);
    open(ignore, R.id.toAddWhiteList, WhiteListAddAppActivity.class);
  }

  @Test
  public void addScreenAddsPicksFirst() {
    IgnoreListActivity ignore = open(main, R.id.whiteList, IgnoreListActivity.class);
    WhiteListAddAppActivity add = open(ignore, R.id.toAddWhiteList, WhiteListAddAppActivity.class);
    ListView list = add.findViewById(R.id.allAppList);
    // Only com.c is offered, since com.a and com.b are already listed.
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("App com.c", name(list, 0));
    add.findViewById(R.id.addToWhiteListButton).performClick();
    assertEquals(app.getString(R.string.please_select_apps), ShadowToast.getTextOfLatestToast());
    tap(list, 0);
    add.findViewById(R.id.addToWhiteListButton).performClick();
    assertTrue(MainActivity.getStateHandler().hasMessages(1));
    // New picks are placed before the existing entries, giving "com.c;com.a;com.b".
    assertEquals("com.c;com.a;com.b", white());
    // After adding, the add screen starts IgnoreListActivity and finishes itself.
    assertEquals(IgnoreListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    assertTrue(add.isFinishing());
    // A screen built without the launching intent still closes from its back view.
    WhiteListAddAppActivity again = Robolectric.buildActivity(WhiteListAddAppActivity.class).setup().get();
    again.findViewById(R.id.back).performClick();
    assertTrue(again.isFinishing());
  }
}
