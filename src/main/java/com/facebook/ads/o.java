package com.facebook.ads;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal class for tracking touch events
 *
 */
final class o implements View.OnClickListener, View.OnTouchListener {
    final k c;
    boolean a;
    // creation time, clicks before the threshold has passed are ignored
    long b;

    private o(k host) {
        this.c = host;
        a = false;
        b = System.currentTimeMillis();
    }

    o(k host, byte unused) {
        this(host);
    }

    // touch position relative to the ad view
    private int d;
    private int e;
    // size of the ad view
    private int f;
    private int g;
    // position of the ad view in its window
    private float h;
    private float i;
    // visible width and height of the ad view
    private int k_3;
    private int j;
    // set once a touch down on the ad view has been recorded
    private boolean l;

    @Override
    public final void onClick(View view) {
        // Clicks arriving sooner than c.i milliseconds after this object was created are dropped
        // without reporting an event.
        if (System.currentTimeMillis() - b < c.i) {
            String tag = k.j;
            new StringBuilder("Premature click event (threshold=").append(c.i).append(").");
            return;
        }

        // Reports the geometry captured by the last ACTION_DOWN. If no down was recorded, all
        // these values are still 0.
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("clickX", d);
        event.put("clickY", e);
        event.put("width", f);
        event.put("height", g);
        event.put("adPositionX", h);
        event.put("adPositionY", i);
        event.put("visibleWidth", k_3);
        event.put("visibleHeight", j);
        if (c.y != null) {
            event.put("nti", String.valueOf(c.y.a()));
        }
        if (c.z) {
            event.put("nhs", String.valueOf(c.z));
        }
        c.d.b(event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only touch-down events refresh the geometry, and only while c.r is set. Other actions
        // just fall through to forwarding.
        if (event.getAction() == MotionEvent.ACTION_DOWN && c.r != null) {
            f = c.r.getWidth();
            g = c.r.getHeight();

            int[] adPosition = new int[2];
            c.r.getLocationInWindow(adPosition);
            h = adPosition[0];
            i = adPosition[1];

            Rect visibleBounds = new Rect();
            // The visible size can be smaller than the full width and height when the ad is
            // clipped or partly off screen.
            c.r.getGlobalVisibleRect(visibleBounds);
            k_3 = visibleBounds.width();
            j = visibleBounds.height();

            int[] locationInWindow = new int[2];
            view.getLocationInWindow(locationInWindow);
            // Converts the touch from the touched view's coordinates to the ad view's. For
            // example, x 10 in a view at window x 110, with the ad at window x 100, gives clickX
            // 20.
            d =
                    ((int) event.getX() + locationInWindow[0])
                            - adPosition[0];
            e =
                    ((int) event.getY() + locationInWindow[1])
                            - adPosition[1];

            l = true;
        }
        // The touch is consumed only if c.t exists and returns true. Otherwise false lets normal
        // click handling run.
        return c.t != null && c.t.onTouch(view, event);
    }
}
