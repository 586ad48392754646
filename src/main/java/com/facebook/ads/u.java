package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the native ads loaded for one placement.
 */
public final class u {
    public static final h_2 a = h_2.ADS;

    // context
    public final Context b;
    // placement id
    public final String c;

    // capacity of the ads list
    public final int d;

    // loaded ads
    public final List e;
    public int f;

    // set once a batch of ads has been loaded
    boolean j;

    public boolean i;
    // listener notified about loaded ads and errors
    public v g;

    public com.facebook.ads.internal.q h;

    public u(Context context, String placementId) {
        // Only the context is checked. A null placement id is accepted.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        this.b = context;
        this.c = placementId;
        // Math.max(5, 0) is always 5, so the capacity is fixed at 5.
        this.d = Math.max(5, 0);

        // Initialize our ads collection
        e = new ArrayList(this.d);
        // -1 until a batch is stored, then reset to 0.
        f = -1;
        j = false;
        i = false;
    }
}
