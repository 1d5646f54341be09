package com.privivan.retail.growmandi.growonline.utils;

/**
 * A name/id pair for spinners. Spinners show toString(), the name, so getSelectedItem().toString()
 * gives back the label ("Crate", "KG", ...).
 */
public class GeneralMaster {

    private String name;
    private String id;

    public GeneralMaster() {
    }

    public GeneralMaster(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /** The product variety shown by MySpinnerAdapter on the feedback screen. */
    public void setSku_name(String sku_name) {
        this.name = sku_name;
    }

    @Override
    public String toString() {
        // Null until a name is set through the constructor or setSku_name. The id plays no part in
        // the label.
        return name;
    }
}
