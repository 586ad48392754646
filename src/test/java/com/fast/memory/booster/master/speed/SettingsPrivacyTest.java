/*
 * Covers the main screen's "more" popup menu and PrivacyActivity. The menu's three rows toggle the
 * notify-boost and recommend switches, each with an open or close icon, and open the privacy page.
 * PrivacyActivity builds its URL from privacy_host in the config prefs. A local HTTP server
 * answers 200 only for the expected path, which proves the URL's form. WebChromeClient progress
 * callbacks drive the progress bar, and back goes through the WebView's history before the page
 * closes.
 */
package com.fast.memory.booster.master.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.selreto.dcolorcleaner.MainActivity;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyTest {
  Application app = RuntimeEnvironment.getApplication();

  /**
   * Opening the popup dims the window to alpha 0.6; the menu list is then taken from the popup's
   * content view.
   */
  ListView openMore(MainActivity main) {
    main.findViewById(R.id.more).performClick();
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    assertEquals(0.6F, main.getWindow().getAttributes().alpha, 0);
    return popup.getContentView().findViewById(R.id.listViewMenu);
  }

  static int icon(ListView list, int position) {
    View row = list.getAdapter().getView(position, null, list);
    // Compares the resource id the drawable was created from, which shows whether a row's icon is
    // the open or the close variant.
    return shadowOf(((ImageView) row.findViewById(R.id.actionIcon)).getDrawable()).getCreatedFromResId();
  }

  static void tap(ListView list, int position) {
    // The position is passed as both position and row id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  @Test
  public void moreMenuFlipsSwitchesAndOpensPrivacy() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView list = openMore(main);
    assertEquals(3, list.getAdapter().getCount());
    assertEquals(R.drawable.main_setting_icon_notify_boost_open, icon(list, 0));
    assertEquals(R.drawable.main_setting_icon_notify_open, icon(list, 1));
    assertEquals(R.drawable.main_setting_icon_privacy, icon(list, 2));
    // Tapping row 0 sets the notify clean switch to 0, dismisses the popup and restores alpha to
    // 1.0; reopening then shows the close icon.
    tap(list, 0);
    assertEquals(0, SwitchPrefs.getNotifyCleanSwitch(app));
    assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    assertEquals(1.0F, main.getWindow().getAttributes().alpha, 0);
    list = openMore(main);
    assertEquals(R.drawable.main_setting_icon_notify_boost_close, icon(list, 0));
    tap(list, 1);
    assertEquals(0, SwitchPrefs.getRecommendSwitch(app));
    assertEquals(R.drawable.main_setting_icon_notify_close, icon(openMore(main), 1));
    // The menu is rebuilt on every opening, so a fresh list is fetched before each tap.
    tap(openMore(main), 2);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void privacyPageComesFromHostSetting() throws Exception {
    // Port 0 lets the OS pick a free port, which is read back to build the host string.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Sends headers with length -1, meaning no body: 200 only for /privacy_<package>.html and
      // 404 for any other path, so a 200 below proves the loaded path.
      exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/privacy_" + app.getPackageName() + ".html") ? 200 : 404, -1);
      exchange.close();
    });
    server.start();
    try {
      String host = "127.0.0.1:" + server.getAddress().getPort();
      app.getSharedPreferences("config", 0).edit().putString("privacy_host", host).commit();
      PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
      WebView web = privacy.findViewById(R.id.webview);
      ShadowWebView shadow = shadowOf(web);
      String url = shadow.getLastLoadedUrl();
      // ShadowWebView only records the URL, so the test fetches it itself to check the server's
      // answer.
      assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
      View bar = privacy.findViewById(R.id.myProgressBar);
      // The bar stays visible while progress is below 100 and is hidden at 100.
      shadow.getWebChromeClient().onProgressChanged(web, 60);
      assertEquals(View.VISIBLE, bar.getVisibility());
      shadow.getWebChromeClient().onProgressChanged(web, 100);
      assertEquals(View.GONE, bar.getVisibility());
      // When the WebView has history, back goes back inside it and is consumed (returns true)
      // instead of closing the page.
      shadow.setCanGoBack(true);
      assertTrue(privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
      assertEquals(1, shadow.getGoBackInvocations());
      privacy.findViewById(R.id.privacy_back).performClick();
      assertTrue(privacy.isFinishing());
    } finally {
      // Stopped with no delay in finally, so the port is freed even when an assertion fails.
      server.stop(0);
    }
  }
}
