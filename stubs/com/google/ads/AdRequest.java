/*
 * Stand-in for AdMob's com.google.ads.AdRequest: the ad service is not rebuilt here, so a request
 * carries nothing.
 */
package com.google.ads;

/**
 * Has no members, unlike AdMob's AdRequest with its keyword and testing setters.
 */
public class AdRequest {
}
