/*
 * Maps placement ids for fallback retries. isKnownPlacement accepts only the four ids it lists,
 * and getMappedPlacement returns the fallback for one of them. Both rebuild their collection from
 * AdIds on every call.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;

import com.fast.memory.booster.master.speed.core.config.AdIds;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlacementLookup
{
  public static boolean isKnownPlacement(Context paramContext, String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(AdIds.getBoostResultId(paramContext));
    localArrayList.add(AdIds.getNotifyId(paramContext));
    localArrayList.add(AdIds.getNotifyBoostId(paramContext));
    localArrayList.add(AdIds.getExtraId(paramContext));
    return localArrayList.contains(paramString);
  }

  // Returns the fallback placement for a primary placement, or null if none is mapped.
  public static String getMappedPlacement(Context paramContext, String paramString){
    HashMap localHashMap = new HashMap();
    localHashMap.put(AdIds.getBoostResultId(paramContext), AdIds.getBoostResultBackupId(paramContext));
    localHashMap.put(AdIds.getNotifyId(paramContext), AdIds.getNotifyBackupId(paramContext));
    localHashMap.put(AdIds.getNotifyBoostId(paramContext), AdIds.getNotifyBoostBackupId(paramContext));
    // The extra id maps to whatever AdIds.getConfiguredId returns, unlike the three ids above,
    // which use their own backup getters. If two ids are equal, the later put wins.
    localHashMap.put(AdIds.getExtraId(paramContext), AdIds.getConfiguredId(paramContext, "b", "b2", "YOUR_PLACEMENT_ID"));
    return (String)localHashMap.get(paramString);
  }
}
