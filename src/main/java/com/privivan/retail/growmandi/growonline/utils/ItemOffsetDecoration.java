/*
 * Pads every item equally on all four sides with a fixed pixel offset given once at construction.
 */
package com.privivan.retail.growmandi.growonline.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap, in pixels, on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Two neighbouring items are therefore 2 × itemOffset apart. For example, 8 px gives a 16
        // px gap, but only 8 px at the list's edges.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
