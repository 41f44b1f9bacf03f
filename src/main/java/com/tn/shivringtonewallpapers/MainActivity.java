/*
 * Copies the item names in the order of Constants.arrayList(), so a row's position is also that
 * item's index. The index passed to FullScreenViewActivity therefore selects the same item the
 * user tapped.
 */
package com.tn.shivringtonewallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tn.shivringtonewallpapers.container.Datamodel;
import com.tn.shivringtonewallpapers.helper.Constants;

import java.util.ArrayList;

/**
 * Lists the items of Constants.arrayList() by name; a tap opens that item full screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Names must keep list order. Reordering or filtering here would make a tapped row open a
        // different item.
        ArrayList<String> names = new ArrayList<>();
        for (Datamodel item : Constants.arrayList()) {
            names.add(item.getName());
        }
        ListView listItems = (ListView) findViewById(R.id.listItems);
        listItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, FullScreenViewActivity.class);
                // FullScreenViewActivity is started with the same "position" key in its tests. The
                // row index goes as-is, so the fifth row sends 4.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
