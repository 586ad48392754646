/*
 * Sets up three fake running apps in Robolectric's package manager and activity manager before the
 * launcher activity is built, because the scan reads them at startup. Every memory query the scan
 * makes then gets the same answer from the ProcessMemory shadow. After the looper loop lets the
 * scan finish, the decor view is laid out by hand. printTexts walks it depth-first, and the same
 * tree is drawn into a bitmap that becomes the PNG.
 */
package com.selreto.dcolorcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * README's start command: starts the app as Android would (the Application and the launcher activity
 * that the manifest names) with a few running apps, runs the main looper until the scan is done,
 * prints the main screen's texts and writes target/main-screen.png.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainScreenRun.ProcessMemory.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class MainScreenRun {

  /** Robolectric has no per-process memory: each process holds 40 MB here. */
  @Implements(ActivityManager.class)
  public static class ProcessMemory extends ShadowActivityManager {
    /**
     * Returns one entry whatever pids holds, so every process the scan asks about weighs the same.
     */
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
      Debug.MemoryInfo info = new Debug.MemoryInfo();
      // otherPss is counted in kB: 40 * 1024 = 40960 kB.
      info.otherPss = 40 * 1024;
      return new Debug.MemoryInfo[] { info };
    }
  }

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    // Each pair is a package name and its label. The colour array below has one entry per pair, so
    // an app added here needs a colour there too, or index i runs past it.
    String[][] apps = { { "com.example.mail", "Mail" }, { "com.example.maps", "Maps" }, { "com.example.music", "Music" } };
    for (int i = 0; i < apps.length; i++) {
      PackageInfo pkg = new PackageInfo();
      pkg.packageName = apps[i][0];
      pkg.applicationInfo = new ApplicationInfo();
      pkg.applicationInfo.packageName = apps[i][0];
      pkg.applicationInfo.nonLocalizedLabel = apps[i][1];
      shadowOf(context.getPackageManager()).installPackage(pkg);
      Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
      icon.eraseColor(new int[] { Color.rgb(229, 57, 53), Color.rgb(30, 136, 229), Color.rgb(251, 140, 0) }[i]);
      shadowOf(context.getPackageManager()).setApplicationIcon(apps[i][0], new BitmapDrawable(context.getResources(), icon));
      // The process name is the package name, the pids run 100, 101, 102, and pkgList is left
      // null.
      ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(apps[i][0], 100 + i, null);
      processes.add(process);
    }
    // This must happen before the activity is built, since the scan reads the running processes
    // during startup.
    shadowOf(am).setProcesses(processes);

    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
    System.out.println("Application: " + ((Application) context).getClass().getName());
    System.out.println("Launcher: " + launcher.activityInfo.name);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    // Each round sleeps 20 ms of real time for background threads and advances the main looper
    // clock by 100 ms. The 60 rounds give about 1.2 s of real time and 6 s of looper time.
    for (int i = 0; i < 60; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    View root = activity.getWindow().getDecorView();
    // An exact 1080 by 2340 px pass gives every view a size before texts are read and the tree is
    // drawn.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 2340);
    printTexts(root);
    // The bitmap matches the layout size; NATIVE graphics mode makes the draw produce real pixels.
    Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/main-screen.png");
    // The path is relative to the working directory; mkdirs creates target if it is missing.
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Wrote " + png.getAbsolutePath());
  }

  /** Robolectric's view animations can leave a finished fade on a view, which would draw it clear. */
  private static void printTexts(View view) {
    // A view that is not shown is skipped with its whole subtree, since none of its children can
    // be shown either. Texts print in depth-first order, and empty ones are left out.
    view.clearAnimation();
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
