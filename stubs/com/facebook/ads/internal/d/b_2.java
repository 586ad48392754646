package com.facebook.ads.internal.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's media prefetcher: fetches the queued image and
 * video URLs into a cache on a worker thread, then calls the listener on the main looper. c(url)
 * reads through the same cache.
 */
public class b_2 {
  private static final Map cache = Collections.synchronizedMap(new HashMap());
  private final List urls = new ArrayList();

  public b_2(Context context) {
  }

  public void a(String imageUrl) {
    urls.add(imageUrl);
  }

  public void b(String videoUrl) {
    urls.add(videoUrl);
  }

  public void a(final a_2 listener) {
    new Thread(new Runnable() {
      public void run() {
        for (int i = 0; i < urls.size(); i++)
          c((String) urls.get(i));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          public void run() {
            listener.a();
          }
        });
      }
    }).start();
  }

  // the bytes at url, or null when they cannot be read
  public static byte[] c(String url) {
    byte[] data = (byte[]) cache.get(url);
    if (data != null)
      return data;
    try {
      InputStream in = new URL(url).openStream();
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; )
          out.write(buffer, 0, n);
        data = out.toByteArray();
      } finally {
        in.close();
      }
      cache.put(url, data);
      return data;
    } catch (Exception e) {
      return null;
    }
  }
}
