/*
 * Checks MainActivity against Constants.arrayList(): 19 rows, the last one named "Nagar me Jogi".
 * A click on row 4 must start FullScreenViewActivity with position 4.
 */
package com.tn.shivringtonewallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheItemsAndOpensTheTappedOneFullScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listItems);
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("Nagar me Jogi", list.getAdapter().getItem(18));

        shadowOf(list).performItemClick(4);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), opened.getComponent().getClassName());
        // The -1 default makes a missing "position" extra fail instead of reading as 0.
        assertEquals(4, opened.getIntExtra("position", -1));
    }
}
