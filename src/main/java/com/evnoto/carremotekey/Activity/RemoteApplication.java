/*
 * Application class that holds process-wide static values and a network check. imageResIds
 * supplies the cells for Act_Frame's grid, and selectedPosition receives the tapped cell's index
 * from RemoteLaunchListener.
 */
package com.evnoto.carremotekey.Activity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnoto.carremotekey.R;

public class RemoteApplication extends Application {
    public static int sessionCount = 0;
    public static int adCount = 0;
    public static int selectedPosition;
    public static int defaultLimit = 6;
    public static String encodedValueTwo = "Daop9uhZmV2P8MW6UvbMF6H4xppUl+KojkVwR/1ISK9vK3+Gu30Jtg==";
    public static String encodedValueThree = "Daop9uhZmV2P8MW6UvbMF6H4xppUl+KojkVwR/1ISK9vK3+Gu30Jtg==";
    public static String encodedValueOne = "Daop9uhZmV2P8MW6UvbMF6H4xppUl+KojkVwR/1ISK9vK3+Gu30Jtg==";
    public static String moreAppsUrl = "market://search?q=pub:ExamplePublisher";
    /**
     * Array order defines grid positions, so index 0 is the first cell and is what
     * selectedPosition gets when that cell is tapped.
     */
    public static final int[] imageResIds = {
            R.drawable.ac,
            R.drawable.cu,
            R.drawable.ca,
            R.drawable.w,
            R.drawable.we,
            R.drawable.c
    };
    // network check
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, reported as unavailable.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
