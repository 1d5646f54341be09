/*
 * Orders new-API products by quantity, largest first, after scaling to one basis: mt quantities
 * are multiplied by 10, kg by 0.01, and any other unit is taken as given.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class HighToLowQuantityComparatorForSorting implements Comparator<ProductModelForNewAPI> {
    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {
        // A null unit or a null or empty quantity counts as 0 and sorts last. Text that does not
        // parse as a number throws NumberFormatException out of the sort. Example: 2 mt gives 20,
        // and 500 kg gives 5.
        Double q1 = 0.0;
        if (method1.getQuantityUnit() != null && method1.getQuantity() != null && !method1.getQuantity().isEmpty()) {
            if (method1.getQuantityUnit().equalsIgnoreCase("mt")) {
                q1 = Double.parseDouble(method1.getQuantity()) * 10;
            } else if (method1.getQuantityUnit().equalsIgnoreCase("kg")) {
                q1 = Double.parseDouble(method1.getQuantity()) * 0.01;
            } else {
                q1 = Double.parseDouble(method1.getQuantity());
            }
        }

        Double q2 = 0.0;
        if (method2.getQuantityUnit() != null && method2.getQuantity() != null && !method2.getQuantity().isEmpty()) {
            if (method2.getQuantityUnit().equalsIgnoreCase("mt")) {
                q2 = Double.parseDouble(method2.getQuantity()) * 10;
            } else if (method2.getQuantityUnit().equalsIgnoreCase("kg")) {
                q2 = Double.parseDouble(method2.getQuantity()) * 0.01;
            } else {
                q2 = Double.parseDouble(method2.getQuantity());
            }
        }

        // Putting q2 first gives descending order.
        return q2.compareTo(q1);
    }
}
