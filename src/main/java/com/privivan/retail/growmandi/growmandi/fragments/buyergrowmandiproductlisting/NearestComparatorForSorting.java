/*
 * Orders new-API products by distance, nearest first. A null distance on either side throws
 * NullPointerException, since the boxed values are compared.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class NearestComparatorForSorting implements Comparator<ProductModelForNewAPI> {
    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {
        return (method1.getDistance().compareTo(method2.getDistance()));
    }
}
