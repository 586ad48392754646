package com.facebook.ads;

import org.json.JSONObject;

/**
 * Used for specifying the dimensions and properties of an ad image.
 *
 */
public final class l {
    // image url
    public final String a;
    // image width
    public final int b;
    // image height
    public final int c;

    public l(String url, int width, int height) {
        this.a = url;
        this.b = width;
        this.c = height;
    }

    /**
     * Returns null for a null object. Width and height default to 0 when missing or not numeric.
     */
    public static l a(JSONObject json) {
        if (json == null) return null;
        String url = json.optString("url");
        if (url == null) return null;

        int width = json.optInt("width", 0);
        int height = json.optInt("height", 0);

        return new l(url, width, height);
    }
}
