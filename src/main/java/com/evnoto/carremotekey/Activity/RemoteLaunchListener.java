/*
 * Handles a tap on one grid cell: it records the cell's position in
 * RemoteApplication.selectedPosition, starts Car_Remote_4a and then shows a Facebook interstitial
 * if one has finished loading. The ad is created and loaded in the constructor, so every listener
 * ImageGridAdapter makes starts its own load, and it depends on ImageGridAdapter.activity having
 * been set first.
 */
package com.evnoto.carremotekey.Activity;

import android.content.Intent;
import android.view.View;

import com.evnoto.carremotekey.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class RemoteLaunchListener implements View.OnClickListener {

    private final int position;
    private ImageGridAdapter adapter;
    private InterstitialAd interstitialAdFB;

    RemoteLaunchListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        loadFBInterstitialAd();
    }

    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(ImageGridAdapter.activity, ImageGridAdapter.activity.getResources().getString(R.string.fb_openingscreen_placementid));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(ImageGridAdapter.activity, Car_Remote_4a.class);
            // Set before starting the activity, so the value is in place by the time Car_Remote_4a
            // starts.
            RemoteApplication.selectedPosition = position;
            ImageGridAdapter.activity.startActivity(intent);
            // Shown right after starting the remote screen; an ad that is still loading is
            // skipped, not waited for.
            showFBInterstitial();
        } catch (Exception e) {
        }
    }
}
