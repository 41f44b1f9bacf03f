/*
 * Plain holder for one catalogue entry: an image resource id, a display name and a tones resource
 * id, set through the constructor and changeable through the getters and setters.
 */
package com.tn.shivringtonewallpapers.container;

public class Datamodel {


    int image;
    String name ="";

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getTones() {
        return tones;
    }

    public void setTones(int tones) {
        this.tones = tones;
    }

    int tones;

    public Datamodel(int image, String name, int tones) {
        this.image = image;
        this.name = name;
        this.tones = tones;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
