/*
 * Stand-in for the ad service's request, which is not rebuilt here: AdView.loadAd takes it and
 * shows no ad.
 */
package com.google.ads;

public class AdRequest {
}
