/*
 * Wires a start button to MainActivity and, only when NetworkConnection reports a connection,
 * sends one GET for MORE_APPS_PATH through WEBAPIHelper. setRecentResponse turns the JSON body
 * into DataList rows and hands them to MoreAlertAdapter in rvMoreApps. The RecyclerView and its
 * layout manager are set in onCreate before the request goes out. So setRecentResponse depends on
 * onCreate having already run.
 */
package com.tn.shivringtonewallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tn.shivringtonewallpapers.container.DataList;
import com.tn.shivringtonewallpapers.helper.Constants;
import com.tn.shivringtonewallpapers.helper.NetworkConnection;
import com.tn.shivringtonewallpapers.helper.WEBAPIHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Launcher: opens the list of tones and shows the "more apps" list fetched from the web API.
 */
public class StartScreen extends Activity {

    /**
     * Path of the "more apps" list under Constants.BASE_URL.
     */
    public static final String MORE_APPS_PATH = "moreapps.json";

    /**
     * Set in onCreate and read by setRecentResponse, which would throw a NullPointerException if
     * called first.
     */
    RecyclerView rvMoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        rvMoreApps = (RecyclerView) findViewById(R.id.rvMoreApps);
        // A RecyclerView lays out no rows without a layout manager, so this has to be in place
        // before any adapter arrives.
        rvMoreApps.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartScreen.this, MainActivity.class));
            }
        });

        // With no connection, no request is sent and no dialog is shown. The list then never gets
        // an adapter, as StartScreenTest checks.
        if (NetworkConnection.hasConnection(this)) {
            new WEBAPIHelper(Constants.RecentProperties, this, true).callRequestGet(MORE_APPS_PATH);
        }
    }

    /**
     * Takes the web API's body, a JSON array of entries with title, link and image.
     */
    public void setRecentResponse(String response) throws JSONException {
        // A body that is not a JSON array throws JSONException here. An empty array still yields
        // an adapter, just one with no rows.
        JSONArray entries = new JSONArray(response);
        ArrayList<DataList> list = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            // getString throws on a missing or null key, so one incomplete entry aborts the whole
            // list and no adapter is set.
            list.add(new DataList(entry.getString("title"), entry.getString("link"),
                    entry.getString("image")));
        }
        // Each call builds a new adapter that replaces any earlier one, rather than adding rows to
        // it.
        rvMoreApps.setAdapter(new MoreAlertAdapter(this, list));
    }
}
