package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSettings: a(hash) adds a test device.
 */
public final class e {
  static final Set testDevices = new HashSet();

  public static void a(String deviceHash) {
    testDevices.add(deviceHash);
  }
}
