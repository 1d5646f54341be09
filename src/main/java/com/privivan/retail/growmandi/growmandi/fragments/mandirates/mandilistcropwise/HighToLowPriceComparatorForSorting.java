/*
 * Orders mandi rows by descending modal price: the arguments of compareTo are swapped, so a row
 * priced 50 sorts ahead of one priced 30.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;

import java.util.Comparator;

class HighToLowPriceComparatorForSorting implements Comparator<MandiRatesMandi_List> {

    @Override
    public int compare(MandiRatesMandi_List m1, MandiRatesMandi_List m2) {

        return m2.getModalPriceDouble().compareTo(m1.getModalPriceDouble());
    }
}
