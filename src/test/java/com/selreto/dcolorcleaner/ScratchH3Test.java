package com.selreto.dcolorcleaner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import android.view.LayoutInflater;
import com.fast.memory.booster.master.speed.R;
@RunWith(RobolectricTestRunner.class)
public class ScratchH3Test {
  @Test public void t() {
    android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    System.out.println("A");
    LayoutInflater.from(a).inflate(R.layout.activity_main, null);
    System.out.println("B");
    LayoutInflater.from(a).inflate(R.layout.main_app_icon_item, null);
    System.out.println("C");
    a.startService(new android.content.Intent(a, com.fast.memory.booster.master.speed.services.LockScreenService.class));
    System.out.println("D");
  }
}
