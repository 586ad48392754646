package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad interface (any loaded ad).
 */
public interface a_2 {
}
