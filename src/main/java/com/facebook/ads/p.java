/*
 * Receives broadcasts and routes them by the part of the action before the first colon. An
 * impression action calls the host's v.a(), and a click action sends an event map with "mil" set
 * to true to the host's d.b().
 */
package com.facebook.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal class used for receiving impression and click events
 */
public final class p extends BroadcastReceiver {
    public final k b;
    public boolean a;

    private p(k host) {
        this.b = host;
    }

    p(k host, byte unused) {
        this(host);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Splitting on ":" drops any suffix from the comparison, so
        // "com.facebook.ads.native.click:x" still counts as a click; other actions are ignored.
        String action = intent.getAction().split(":")[0];

        if ("com.facebook.ads.native.impression".equals(action)) {
            b.v.a();
        } else if ("com.facebook.ads.native.click".equals(action)) {
            // Track ad clicks through broadcasting.
            Map<String, Object> event = new HashMap<String, Object>();
            event.put("mil", true);
            b.d.b(event);
        }
    }
}
