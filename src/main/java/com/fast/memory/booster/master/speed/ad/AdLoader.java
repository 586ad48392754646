/*
 * Starts ad requests and keeps at most one AdHolder per placement id in the shared static
 * pendingAds map. requestAd replaces any earlier holder for an id, records notify requests, and
 * wires both listeners before it starts the load. preloadAd keeps the boost-result slot fresh.
 * takeAdView and takeHolder hand out a holder by removing it, so a second take for the same id
 * returns null.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;

import com.facebook.ads.k;
import com.fast.memory.booster.master.speed.core.AdPermissionChecker;
import com.fast.memory.booster.master.speed.core.AdRequestRecorder;
import com.fast.memory.booster.master.speed.core.config.AdIds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AdLoader
{
  /**
   * Keyed by placement id. Entries are added by requestAd and removed on a load error, on
   * replacement, or when taken.
   */
  public static Map pendingAds = new HashMap();

  public static void preloadAd(Context paramContext)
  {
    if (!AdPermissionChecker.canLoadAds(paramContext))
      return;
    boolean needsLoad;
    // Skip reloading while a loaded ad exists and its cached result is at most five minutes old.
    if (hasReadyAd(AdIds.getBoostResultId(paramContext)) || hasReadyAd(AdIds.getBoostResultBackupId(paramContext)))
    {
      CachedAdResult localCachedAdResult = CachedAdResult.load(paramContext, "fbad_BoostResult");
      // For example, a result saved 301000 ms ago exceeds 300000 and triggers a reload, and so
      // does a missing or unreadable file, for which load returns null.
      needsLoad = (localCachedAdResult == null) || (System.currentTimeMillis() - localCachedAdResult.timestamp > 300000L);
    }
    else
      needsLoad = true;
    if (needsLoad)
    {
      String absolutePath = paramContext.getFilesDir().getAbsolutePath();
      // Builds the path that openFileOutput uses for fbad_BoostResult, adding a slash only when
      // getFilesDir has none. Deleting the file makes CachedAdResult.load return null until the
      // new ad is saved.
      String str = absolutePath.endsWith("/") ? absolutePath + "fbad_BoostResult" : absolutePath + "/fbad_BoostResult";
      File localFile = new File(str);
      if (localFile.exists() && !localFile.isDirectory())
        localFile.delete();
      // Always requests the primary id, so the backup is reached only through the error fallback
      // in AdListener.
      requestAd(paramContext, AdIds.getBoostResultId(paramContext));
    }
  }

  private static boolean hasReadyAd(String paramString)
  {
    AdHolder localAdHolder = (AdHolder)pendingAds.get(paramString);
    if (localAdHolder == null)
      return false;
    return localAdHolder.adView != null && localAdHolder.adView.b();
  }

  public static void requestAd(Context paramContext, String paramString)
  {
    if (!AdPermissionChecker.canLoadAds(paramContext))
      return;
    AdHolder localAdHolder = new AdHolder();
    if ((AdIds.getNotifyBoostId(paramContext).equals(paramString)) || (AdIds.getNotifyBoostBackupId(paramContext).equals(paramString)))
      AdRequestRecorder.record(paramContext, 1);
    else if ((AdIds.getNotifyId(paramContext).equals(paramString)) || (AdIds.getNotifyBackupId(paramContext).equals(paramString)))
      AdRequestRecorder.record(paramContext, 2);
    pendingAds.remove(paramString);
    pendingAds.put(paramString, localAdHolder);
    localAdHolder.context = paramContext;
    try
    {
      localAdHolder.adView = new k(paramContext, paramString);
      localAdHolder.adView.a = new AdListener(localAdHolder, paramContext, paramString);
      localAdHolder.adView.b = new ImpressionListener(localAdHolder, paramContext, paramString);
      localAdHolder.adView.a();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static k takeAdView(String paramString)
  {
    AdHolder localAdHolder = (AdHolder)pendingAds.remove(paramString);
    return localAdHolder == null ? null : localAdHolder.adView;
  }

  public static AdHolder takeHolder(String paramString)
  {
    return (AdHolder)pendingAds.remove(paramString);
  }
}
