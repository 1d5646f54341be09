/*
 * Orders new-API products by price, highest first, after scaling each price to one basis: mt
 * prices are divided by 10, kg prices multiplied by 100, and other units left as they are.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class HighToLowPriceComparatorForSorting implements Comparator<ProductModelForNewAPI> {

    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {
        // A missing unit or price leaves 0, so such products sort last. Integer division
        // truncates: mt 1005 gives 100, tying with mt 1000.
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

        // The arguments are swapped to give descending order.
        return price2.compareTo(price1);
    }
}
