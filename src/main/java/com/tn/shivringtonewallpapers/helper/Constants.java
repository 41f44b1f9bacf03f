/*
 * Static app-wide values: the base address that WEBAPIHelper puts before request paths, the
 * request code that routes responses, and a fixed catalogue pairing drawable image ids, titles and
 * raw audio ids.
 */
package com.tn.shivringtonewallpapers.helper;

import com.tn.shivringtonewallpapers.R;
import com.tn.shivringtonewallpapers.container.Datamodel;

import java.util.ArrayList;

public class Constants {

    public static String BASE_URL = "http://www.ringtone-api.example/";


    /**
     * Request code checked in WEBAPIHelper.onSuccess; a helper built with this value hands its
     * response body to StartScreen.setRecentResponse.
     */
    public static final int RecentProperties = 1;
    public static ArrayList<Datamodel> imagelist;


    /**
     * Builds a new list on every call and replaces the static imagelist with it, so a list
     * returned earlier is a different object; it adds 19 entries.
     */
    public static ArrayList<Datamodel> arrayList(){
        imagelist = new ArrayList<>();
        imagelist.add(new Datamodel(R.drawable._1,"Om Jay Shiv Om Kala",R.raw._1));
        imagelist.add(new Datamodel(R.drawable._2,"Shiv Sankar ko",R.raw._2));
        imagelist.add(new Datamodel(R.drawable._3,"Jitne Jiske Bhagay me",R.raw._3));
        imagelist.add(new Datamodel(R.drawable._4,"Rameshvaray Shiv",R.raw._4));
        imagelist.add(new Datamodel(R.drawable._5,"Yesi Subah na Aaye",R.raw._5));
        imagelist.add(new Datamodel(R.drawable._6,"Maha Sivratri",R.raw._6));
        imagelist.add(new Datamodel(R.drawable._7,"Kal Karena Uska Kuch bhi",R.raw._7));
        imagelist.add(new Datamodel(R.drawable._8,"Ek var Shiv ",R.raw._8));
        imagelist.add(new Datamodel(R.drawable._9,"Mere Sambhu Baba",R.raw._9));
        imagelist.add(new Datamodel(R.drawable._10,"Om Namah Sivay",R.raw._10));
        imagelist.add(new Datamodel(R.drawable._11,"Tandav",R.raw._11));
        imagelist.add(new Datamodel(R.drawable._12,"Tandav",R.raw._12));
        imagelist.add(new Datamodel(R.drawable._13,"Mangalam Bhagavan",R.raw._13));
        imagelist.add(new Datamodel(R.drawable._14,"Om Namah Sivay",R.raw._14));
        imagelist.add(new Datamodel(R.drawable._15,"Sur",R.raw._15));
        imagelist.add(new Datamodel(R.drawable._16,"Om Trambakam",R.raw._16));
        imagelist.add(new Datamodel(R.drawable._17,"Ajab he Teri Maya",R.raw._17));
        imagelist.add(new Datamodel(R.drawable._18,"Bhakto ko Kabhi",R.raw._18));
        imagelist.add(new Datamodel(R.drawable._20,"Nagar me Jogi",R.raw._20));

        return imagelist;
    }
    /**
     * Returns the size of the list from the last arrayList call, which is 19 here; if arrayList
     * has not run yet, imagelist is null and this throws NullPointerException.
     */
    public static int arraySize(){
        return imagelist.size();
    }
}
