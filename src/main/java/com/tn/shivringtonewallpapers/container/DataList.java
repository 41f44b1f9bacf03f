package com.tn.shivringtonewallpapers.container;

/**
 * One entry of the "more apps" list from the web API: a title, the link it opens and a picture
 * URL.
 */
public class DataList {

    String title;
    String link;
    String image;

    /**
     * The argument order is title, link, image, as StartScreen reads them from each entry.
     */
    public DataList(String title, String link, String image) {
        this.title = title;
        this.link = link;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
