package com.facebook.ads;

public final class r {
}
