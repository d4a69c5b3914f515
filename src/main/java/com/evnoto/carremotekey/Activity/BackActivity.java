/*
 * Runs an exit screen: a grid of other apps whose list is fetched from a server, cached as raw
 * JSON in preferences with the time of the fetch, and refetched only when that time is six or more
 * hours old. setAppInList decides between the cache and a fetch, callApiForApplist fetches on a
 * background thread and loops back into setAppInList, and showMoreApps fills the static lists and
 * the grid. Pressing back opens a rating dialog whose Yes path shows an interstitial and then the
 * confirm_exit dialog, while No returns to MainActivity. pref must be set before setAppInList
 * runs.
 */
package com.evnoto.carremotekey.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoto.carremotekey.Adapter.AppList_AdapterBack;
import com.evnoto.carremotekey.R;
import com.evnoto.carremotekey.Utility.CallAPI;
import com.evnoto.carremotekey.Utility.Glob;
import com.evnoto.carremotekey.gcm_notification.PreferencesUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hsalf.smilerating.SmileRating;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity {

    /**
     * Parallel lists filled by showMoreApps: index i in listIcon, listName and listUrl describes
     * the same app, and the grid's click handler reads listUrl by position.
     */
    public static ArrayList listIcon = new ArrayList();

    public static ArrayList listName = new ArrayList();

    public static ArrayList listUrl = new ArrayList();
    PreferencesUtils pref;
    GridView appGrid;
    private LinearLayout llConfirmExit, llRateUs, nativeAdContainer, bannerLayout, dlg;
    private Typeface mtypeFace;
    private TextView textty;
    private Context contex;
    private InterstitialAd mInterstitialAdMob;
    private int totalHours;
    /**
     * Set once a fetch succeeds; stops showMoreApps from fetching again when the fresh response
     * has an empty data array.
     */
    boolean isAlreadyCall = false;

    /**
     * Fetches the app list off the main thread. Only success has an effect: it stores the body,
     * stamps the time and reruns setAppInList, which now sees a zero-hour age and shows the list;
     * failure or cancel leave the grid as it was.
     */
    private void callApiForApplist() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                CallAPI.callGet("",
                        "exit_11/" + Glob.appID, false, new CallAPI.ResultCallBack() {

                            @Override
                            public void onCancelled() {

                            }

                            @Override
                            public void onFailure(int responseCode, String responseMsg) {

                            }

                            @Override
                            public void onSuccess(int responseCode, String result) {
                                isAlreadyCall = true;
                                System.out.println("Response-" + result);
                                System.out.println("Code-" + responseCode);
                                // The raw response is cached as-is; showMoreApps parses it later,
                                // so a body that isn't the expected JSON only fails there.
                                pref.setPrefString("exit_json",
                                        result);
                                // Stamp the time before setAppInList so its age check yields 0
                                // hours and it reads the cache instead of fetching again.
                                saveFetchTime();
                                setAppInList();

                            }
                        });
            }
        });
        thread.start();
    }

    /**
     * Needs mInterstitialAdMob already built; onCreate and onResume both build it just before
     * calling this.
     */
    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    /**
     * Decides where the list comes from. The current time is formatted and parsed with the same
     * pattern as the stored time, so both lose their milliseconds and compare on equal footing. If
     * the stored time can't be parsed for any reason, totalHours becomes 0, which is treated as
     * fresh, and showMoreApps then fetches by itself when no JSON is cached.
     */
    final void setAppInList() {
        Calendar calendar = Calendar.getInstance();
        String date_new_formate = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat mdformat = new SimpleDateFormat(
                date_new_formate);
        String strcurrDate = mdformat.format(calendar
                .getTime());
        String strlastDate = pref.getPrefString("time_of_get_app_EXIT");
        try {

            Date date1, date2;

            date1 = mdformat.parse(strcurrDate);
            date2 = mdformat.parse(strlastDate);

            long difference = date1.getTime() - date2.getTime();

            // Integer division truncates: a gap of 5 h 59 min gives 5 and keeps the cache, while a
            // gap of 6 h 0 min gives 6 and refetches.
            totalHours = (int) (difference / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            totalHours = 0;
        }

        // A negative age, for example after the device clock moves back, also forces a refetch.
        if (totalHours < 0 || totalHours >= 6 ) {
            // Offline with a stale cache, the old list is still shown.
            if (isOnline())
                callApiForApplist();
            else
                showMoreApps();
        } else
            showMoreApps();
    }

    /**
     * Builds the ad without loading or showing it. Closing the ad opens the visitAgain dialog.
     */
    private InterstitialAd buildAdmobInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_openingfullscreen_adunitid));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdClosed() {visitAgain();}

        });
        return interstitialAd;
    }

    /**
     * Shows the loaded ad, whose close opens the visitAgain dialog. If the ad is null or not yet
     * loaded, the visitAgain dialog opens at once.
     */
    final void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        } else {
            visitAgain();
        }
    }

    /**
     * Parses the cached JSON, expecting a data array of objects with application_name,
     * application_link and icon, where icon is a file name appended to a fixed image base URL. The
     * static lists are cleared only when the array has items, so an empty array leaves the
     * previous lists in place; with no cached JSON, or an empty array before any successful fetch
     * in this instance, it asks the server instead.
     */
    private void showMoreApps() {

        String json = pref.getPrefString("exit_json");

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(
                        json);
                JSONArray jsonArray = jsonObj.getJSONArray("data");

                if (jsonArray.length() > 0) {
                    listIcon.clear();
                    listName.clear();
                    listUrl.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String appName = object
                                .getString("application_name");
                        String appLink = object
                                .getString("application_link");
                        String appIcon = object.getString("icon");
                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + appIcon);
                        listIcon.add("http://moreapps.example/images/" + appIcon);
                        listName.add(appName);
                        listUrl.add(appLink);
                    }
                    // The adapter is built here but attached on the UI thread, since this method
                    // can be reached from the fetch callback started on a worker thread.
                    final AppList_AdapterBack adapter = new AppList_AdapterBack(BackActivity.this, listUrl, listIcon, listName);

                    runOnUiThread(new Runnable() {

                        @Override
                            public void run() {

                                appGrid.setAdapter(adapter);
                            }
                        });

                } else if (!isAlreadyCall)
                    callApiForApplist();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else
            callApiForApplist();


        // Registered on each call, replacing the previous listener; positions match listUrl
        // because the adapter was built from the same lists.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // A link that no installed app can open raises ActivityNotFoundException, answered
                // by a toast instead of a crash.
                Uri uri = Uri.parse((String) listUrl.get(position));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

    }

    /**
     * Shows the final confirm_exit dialog. Back is swallowed by the key listener, so it closes
     * only by touching outside, which leaves this activity open, or by tapping the dlg area, which
     * finishes it.
     */
    final void visitAgain() {

        final Dialog dialog = new Dialog(BackActivity.this, R.style.dialog_untran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.confirm_exit);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.MenuDialogAnimation;

        textty = dialog.findViewById(R.id.ty);
        mtypeFace = Typeface.createFromAsset(getAssets(), "zeronero.ttf");
        textty.setTypeface(mtypeFace);

        LinearLayout done = dialog.findViewById(R.id.dlg);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BackActivity.this.finish();

            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Writes the current time in the same pattern setAppInList parses, so changing one pattern
     * requires changing the other.
     */
    final void saveFetchTime() {
        Calendar calendar = Calendar.getInstance();
        String date_new_formate = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat mdformat = new SimpleDateFormat(
                date_new_formate);
        String strDate = mdformat
                .format(calendar.getTime());
        pref.setPrefString("time_of_get_app_EXIT",
                strDate);
    }

    /**
     * Opens this app's own store listing through the market scheme, with a toast when no app
     * handles it.
     */
    public void gotoStore() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
            return;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Replaces the default back behaviour with the rating dialog, so back alone does not close
     * this screen.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(BackActivity.this, R.style.dialog_untran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.popup_dialog);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.MenuDialogAnimation;

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnno);
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // Only ratings 4 and 5 lead to the store; any other level just gets a thank-you
                // toast.
                if (level == 4 || level == 5) {
                    final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    }catch (final ActivityNotFoundException e) {
                        Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(BackActivity.this, "Thank you for given Review",Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves for a new MainActivity and finishes this screen, skipping the ad.
                dialog.cancel();
                                Intent i = new Intent(BackActivity.this, MainActivity.class);
                                startActivity(i);
                BackActivity.this.finish();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Yes shows the interstitial if loaded, and either way the confirm_exit dialog
                // follows via visitAgain.
                showAdmobInterstitial();
            }
        });

        dialog.show();
    }

    /**
     * Order matters: pref is assigned before setAppInList, which reads it, and appGrid is found
     * before setAppInList, which may set its adapter and listener.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollgrid_activity_layout);

        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();

        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pref = PreferencesUtils.getInstance(this);

        appGrid = findViewById(R.id.ScrollGrid);
        setAppInList();

        llRateUs = findViewById(R.id.llrate);
        llRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(BackActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // start shimmer animations
        ((ShimmerFrameLayout) findViewById(R.id.shimmerlayout1)).startShimmerAnimation();
        ((ShimmerFrameLayout) findViewById(R.id.shimmerlayout2)).startShimmerAnimation();
    }


    /**
     * Each resume, including the first after onCreate, builds and starts loading a new
     * interstitial that replaces the previous one, so the ad shown on exit is the latest.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();
    }
}
