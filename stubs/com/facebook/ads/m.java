package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's MediaCacheFlag: which media to fetch before an
 * ad counts as loaded.
 */
public enum m {
  NONE, ICON, IMAGE, VIDEO
}
