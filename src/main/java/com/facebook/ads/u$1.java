/*
 * Handles a load response: for each returned ad it queues the media whose type is in the requested
 * set, then starts prefetching with a callback that stores the ads. An error response goes to the
 * manager's listener, if one is set.
 */
package com.facebook.ads;

import android.text.TextUtils;

import com.facebook.ads.internal.b.aa;
import com.facebook.ads.internal.g_2;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * Response listener that prefetches the requested media of the loaded ads
 * before they are stored.
 *
 */
public final class u$1 implements com.facebook.ads.internal.r {
    final u b;
    final EnumSet a;

    @Override
    public final void a(List list) {
        com.facebook.ads.internal.d.b_2 prefetcher = new com.facebook.ads.internal.d.b_2(b.b);
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext())
                break;
            aa nativeadinternal = (aa) iterator.next();
            if (a.contains(m.ICON) && nativeadinternal.l() != null)
                prefetcher.a(nativeadinternal.l().a);
            if (a.contains(m.IMAGE) && nativeadinternal.m() != null)
                prefetcher.a(nativeadinternal.m().a);
            // Video is queued only when its URL is non-empty and com.facebook.ads.internal.p.c
            // accepts the context.
            if (a.contains(m.VIDEO) && !TextUtils.isEmpty(nativeadinternal.t()) && com.facebook.ads.internal.p.c(b.b))
                prefetcher.b(nativeadinternal.t());
        } while (true);
        // The callback is passed only after every ad's media has been queued.
        prefetcher.a(new u$1$1(this, list));
    }

    public u$1(u nativeadsmanager, EnumSet enumset) {
        super();
        b = nativeadsmanager;
        a = enumset;
    }

    @Override
    public final void a(g_2 aderror) {
        if (b.g != null) {
            b.g.b(aderror.a());
        }
    }
}
