/*
 * Orders new-API products by quantity, smallest first, scaling mt by 10 and kg by 0.01, so 500 kg
 * (5) comes before 2 mt (20).
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;

import java.util.Comparator;

class LowToHighQuantityComparatorForSorting implements Comparator<ProductModelForNewAPI> {
    @Override
    public int compare(ProductModelForNewAPI method1, ProductModelForNewAPI method2) {

        // A null unit or a null or empty quantity gives 0, placing the product first. A
        // non-numeric quantity throws NumberFormatException from parseDouble.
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

        // Ascending order. Double.compareTo ranks NaN above every number, so a quantity parsed as
        // NaN sorts last.
        return q1.compareTo(q2);
    }
}
