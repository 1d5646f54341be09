/*
 * RecyclerView item decoration that keeps a margin passed at construction yet, in getItemOffsets,
 * empties the offset rectangle, so every item gets zero spacing on all four sides.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CropListItemDecorator extends RecyclerView.ItemDecoration {

    private int margin;

    public CropListItemDecorator(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No offsets are applied; the stored margin is currently unused.
        outRect.setEmpty();
    }
}
