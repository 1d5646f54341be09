package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class LowToHighDerivedPriceComparatorForSorting implements Comparator<ProductModelForNewAPI> {

    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {
        // Sort key is the price per quintal plus half the distance. For example, distance 40 and
        // 100 per Qtl gives 120, and so does 1 per kg. Both getters are unboxed, so a null
        // distance or price throws a NullPointerException.
        Double distance1_30 = method1.getDistance() * 0.5;
        Double df1 = (distance1_30 + perQuintal(method1));

        Double distance2_30 = method2.getDistance() * 0.5;
        Double df2 = (distance2_30 + perQuintal(method2));

        return df1.compareTo(df2);
    }

    /** The price brought to the basis of the price sorts: mt 5000 becomes 500, kg 5 becomes 500. */
    private static double perQuintal(ProductModelForNewAPI product) {
        if ("mt".equalsIgnoreCase(product.getQuantityUnit())) {
            return product.getPrice() / 10.0;
        } else if ("kg".equalsIgnoreCase(product.getQuantityUnit())) {
            return product.getPrice() * 100.0;
        }
        return product.getPrice();
    }
}
