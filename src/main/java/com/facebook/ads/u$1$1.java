/*
 * Called after prefetching ends; it rebuilds the manager's ad list and notifies its listener.
 */
package com.facebook.ads;

import com.facebook.ads.internal.b.aa;

import java.util.Iterator;
import java.util.List;

/**
 * Stores the ads once their media has been prefetched.
 */
final class u$1$1 implements com.facebook.ads.internal.d.a_2 {
    final u$1 b;
    final List a;

    u$1$1(u$1 mediaprefetchlistener, List list) {
        b = mediaprefetchlistener;
        a = list;
    }

    @Override
    public final void a() {
        b.b.j = true;
        b.b.e.clear();
        b.b.f = 0;
        aa nativeadinternal;
        // The loop's update clause adds a k for the element the body just read, so every ad is
        // wrapped once, in list order.
        for (Iterator iterator = a.iterator(); iterator.hasNext(); b.b.e.add(new k(b.b.b, nativeadinternal)))
            nativeadinternal = (aa) iterator.next();

        if (b.b.g != null)
            b.b.g.b();
    }
}
