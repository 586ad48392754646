/*
 * Relays a callback to listeners held by host k; a() always reports false.
 */
package com.facebook.ads;

/**
 * Internal class for forwarding events to the external listener
 *
 */
class q extends com.facebook.ads.internal.b.g {
    final k b;

    private q(k host) {
        this.b = host;
    }

    q(k host, byte unused) {
        this(host);
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final void d() {
        if (b.b != null) {
            b.b.a();
        }
        // The identity check keeps a listener stored in both fields from being called twice.
        if (b.a instanceof g && b.a != b.b) {
            ((g) b.a).a();
        }
    }
}
