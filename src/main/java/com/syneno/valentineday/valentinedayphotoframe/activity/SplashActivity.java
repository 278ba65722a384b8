/*
 * Chooses the launch path by connectivity. Offline, it opens the home screen at once. Online, it
 * first runs LoadInterAds, which sends a POST on a background thread and turns the response's
 * "apps" array into InterAdModel entries. Both paths leave through openMain, which finishes the
 * splash. The entries end up in a static list that onCreate replaces with a new empty list each
 * time the splash is created.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.webservice.JSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launcher. Fetches the listed apps when online, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Filled only on the main thread, in onPostExecute. It stays empty when offline, when the
     * request fails, or when the response reports no success.
     */
    public static ArrayList<InterAdModel> interAdModelArrayList;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interAdModelArrayList = new ArrayList<InterAdModel>();
        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            new LoadInterAds().execute();
        } else {
            openMain();
        }
    }

    private void openMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    private class LoadInterAds extends AsyncTask<String, String, ArrayList<InterAdModel>> {

        @Override
        protected ArrayList<InterAdModel> doInBackground(String... args) {
            ArrayList<InterAdModel> list = new ArrayList<InterAdModel>();
            try {
                // An empty map makes JSONParser send a POST with no form body. JSONParser returns
                // null on any network or parse failure, and the null check turns that into an
                // empty list.
                JSONObject json = new JSONParser().makeHttpRequest(UrlEndPoints.interAd, "POST", new HashMap<String, String>());
                // Any value other than success 1 also gives an empty list. A missing key makes
                // getInt throw, which reaches the catch.
                if (json != null && json.getInt("success") == 1) {
                    JSONArray apps = json.getJSONArray("apps");
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);
                        InterAdModel model = new InterAdModel();
                        model.setAppImg(c.getString("app_img"));
                        model.setAppName(c.getString("app_name"));
                        model.setAppPackages(c.getString("app_packages"));
                        list.add(model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing drops entries parsed before a bad item, so the list is either complete
                // or empty. For example, a failure on the third app discards the first two.
                list.clear();
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<InterAdModel> list) {
            // Runs on the main thread once the background work has finished. The home screen opens
            // whatever the result.
            interAdModelArrayList.addAll(list);
            openMain();
        }
    }
}
