package com.facebook.ads.internal;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's ad request listener.
 */
public interface r {
  // loaded ads (com.facebook.ads.internal.b.aa)
  void a(List ads);

  void a(g_2 error);
}
