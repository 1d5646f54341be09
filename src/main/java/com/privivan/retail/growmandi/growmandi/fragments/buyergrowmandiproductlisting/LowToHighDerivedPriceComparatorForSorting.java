package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class LowToHighDerivedPriceComparatorForSorting implements Comparator<ProductModelForNewAPI> {

    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {
        // Sort key is price plus half the distance. For example, distance 40 and price 100 gives
        // 120. Both getters are unboxed, so a null distance or price throws a
        // NullPointerException.
        Double distance1_30 = method1.getDistance() * 0.5;
        Double df1 = (distance1_30 + method1.getPrice());

        Double distance2_30 = method2.getDistance() * 0.5;
        Double df2 = (distance2_30 + method2.getPrice());

        return df1.compareTo(df2);
    }
}
