/*
 * Orders new-API products by price, cheapest first, scaling mt prices down by 10 and kg prices up
 * by 100, so mt 5000, kg 5 and 500 in another unit all compare equal.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class LowToHighPriceComparatorForSorting implements Comparator<ProductModelForNewAPI> {

    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {

        // No unit or no price leaves 0, which puts the product ahead of every priced one. Kg
        // prices above 21474836 overflow the int when multiplied by 100.
        Integer price1 = 0;
        if (method1.getQuantityUnit() != null && method1.getPrice() != null) {
            if (method1.getQuantityUnit().equalsIgnoreCase("mt")) {
                price1 = method1.getPrice() / 10;
            } else if (method1.getQuantityUnit().equalsIgnoreCase("kg")) {
                price1 = method1.getPrice() * 100;
            } else {
                price1 = method1.getPrice();
            }
        }

        Integer price2 = 0;
        if (method2.getQuantityUnit() != null && method2.getPrice() != null) {
            if (method2.getQuantityUnit().equalsIgnoreCase("mt")) {
                price2 = method2.getPrice() / 10;
            } else if (method2.getQuantityUnit().equalsIgnoreCase("kg")) {
                price2 = method2.getPrice() * 100;
            } else {
                price2 = method2.getPrice();
            }
        }

        return (price1.compareTo(price2));
    }
}
