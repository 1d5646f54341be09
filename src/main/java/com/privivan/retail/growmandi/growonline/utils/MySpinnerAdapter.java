package com.privivan.retail.growmandi.growonline.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over GeneralMaster items; each row shows the item's name in the given text
 * layout.
 */
public class MySpinnerAdapter extends ArrayAdapter<GeneralMaster> {

    public MySpinnerAdapter(Context context, int resource, List<GeneralMaster> items) {
        // With no field id given, ArrayAdapter needs resource to be a layout whose root is a
        // TextView.
        super(context, resource, items);
    }
}
