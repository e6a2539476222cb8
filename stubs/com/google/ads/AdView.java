/*
 * Stand-in for the AdMob banner view (com.google.ads.AdView): the ad service is not rebuilt here.
 * It keeps the banner's place in the layout and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads no ad size or unit id from attrs, and loadAd fetches nothing, where AdMob's view does
 * both.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
