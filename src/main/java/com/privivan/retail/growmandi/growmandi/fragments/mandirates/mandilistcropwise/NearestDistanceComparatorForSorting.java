/*
 * Orders mandi list entries by ascending distance, delegating to the compareTo of the value each
 * entry's getDistance() returns.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;

import java.util.Comparator;

class NearestDistanceComparatorForSorting implements Comparator<MandiRatesMandi_List> {
    @Override
    public int compare(MandiRatesMandi_List o1, MandiRatesMandi_List o2) {
        return o1.getDistance().compareTo(o2.getDistance());
    }
}
