package com.privivan.retail.growmandi.growmandi.model;

/**
 * One tile of the dashboard offers strip: a label and a drawable resource id.
 */
public class ImagetextModel {

    private String name;

    /**
     * A drawable resource id such as R.drawable.x, not image data; it is 0 until setImg is called.
     */
    private int img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
