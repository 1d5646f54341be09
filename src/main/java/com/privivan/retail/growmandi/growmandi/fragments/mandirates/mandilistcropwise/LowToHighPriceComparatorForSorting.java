/*
 * Orders mandi rows by ascending modal price, comparing the first row's price to the second's, so
 * a row priced 30 comes before one priced 50.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;

import java.util.Comparator;

class LowToHighPriceComparatorForSorting implements Comparator<MandiRatesMandi_List> {

    @Override
    public int compare(MandiRatesMandi_List m1, MandiRatesMandi_List m2) {

        return m1.getModalPriceDouble().compareTo(m2.getModalPriceDouble());
    }
}
