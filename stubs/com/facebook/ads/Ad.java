package com.facebook.ads;

/**
 * Stand-in for the ad network's Ad: what the listeners are told about.
 */
public interface Ad {
}
