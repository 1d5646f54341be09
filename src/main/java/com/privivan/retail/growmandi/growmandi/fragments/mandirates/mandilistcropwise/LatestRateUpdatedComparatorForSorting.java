/*
 * Orders mandi rows newest first by their dd-MM-yyyy created date. A row whose date fails to parse
 * sorts after the dated rows, and two such rows tie.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class LatestRateUpdatedComparatorForSorting implements Comparator<MandiRatesMandi_List> {

    @Override
    public int compare(MandiRatesMandi_List m1, MandiRatesMandi_List m2) {

        Date date1 = null, date2 = null;
        try {
            // Reading m2 into date1 makes the order descending: with m2 on day 5 and m1 on day 1
            // of one month, date1.compareTo(date2) is positive, so m1 sorts after m2.
            String created_date1 = m2.getCreatedDate();
            String created_date2 = m1.getCreatedDate();
            DateFormat originalFormat1 = new SimpleDateFormat("dd-MM-yyyy");
            // The inner catch lets m2's date still be parsed when m1's fails.
            try {
                date2 = originalFormat1.parse(created_date2);
            } catch (ParseException e) {
            }
            date1 = originalFormat1.parse(created_date1);
        } catch (ParseException e) {
        }

        // If either date fails to parse, its variable stays null and that row is placed after
        // the rows with a valid date.
        if (date1 == null || date2 == null) {
            return date1 == date2 ? 0 : (date1 == null ? -1 : 1);
        }
        return date1.compareTo(date2);
    }
}
