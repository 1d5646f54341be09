/*
 * Supplies the pages of the top navigation pager, choosing each page's fragment by position and by
 * the user type stored in Preferences. addFragments only grows the list whose size getCount
 * reports. getItem ignores that list's entries and builds a new fragment by class name instead.
 * Creating a page also sends an analytics event and writes shared preference flags.
 */
package com.privivan.retail.growmandi.growmandi.tabnavsupport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.MyAccountFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartFragmentFromRequestAndEnquiryView;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandiSeller;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.MandiRatesFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

//adapter to manage top bar pages
public class TopBarAdapter extends FragmentPagerAdapter {

    /**
     * Only the size of this list is used: it sets how many pages the pager shows.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    Context  context ;
    public TopBarAdapter(Context context,FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;

    }

    /**
     * Each call adds one page to the count, but the fragment passed in is not the one displayed.
     */
    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    // manage click of top bar navigation
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for a position. The
        // analytics events and preference writes below therefore happen when a page is created,
        // not on every tab tap.
        switch (position) {
            case 0:
                AppAnalytics.getInstance().sendEvent(context, "Home Icon Click");
                // isFrom is written before the user-type check, so it is saved even when null is
                // returned.
                Preferences.save(context,"isFrom" ,"DashBoard");
                Preferences.saveBool(context,Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN,false);
                // Without a stored user type this page has no fragment and null is returned.
                // Positions 1 and 3 use the same check.
                if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE) == null|| Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
                    return null;
                } else {
                    // A user type containing the buyer string resource gets the buyer dashboard.
                    // Any other non-empty value gets the seller dashboard.
                    if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        return Fragment.instantiate(context, DashBoardFragmentGrowMandi.class.getName());
                    } else {
                        return Fragment.instantiate(context, DashBoardFragmentGrowMandiSeller.class.getName());
                    }
                }
            // Unlike the other cases, this one leaves KEY_IS_CLICKED_ON_OTHER_SCREEN untouched,
            // and the analytics event it sends depends on the user type.
            case 1:
                if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE) == null||Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
                    return null;
                } else {
                    if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        AppAnalytics.getInstance().sendEvent(context, "Buy Icon Click");
                        return Fragment.instantiate(context, BuyerFragmentGrowMandiProductListingNewApi.class.getName());
                    } else {
                        AppAnalytics.getInstance().sendEvent(context, "Sell Icon Click");
                        return Fragment.instantiate(context, SellerFragmentGrowMandi.class.getName());
                    }
                }
            // The mandi rates page does not depend on the user type, so it is built even when none
            // is stored.
            case 2:
                AppAnalytics.getInstance().sendEvent(context, "Mandi Rate Icon Click");
                Preferences.saveBool(context,Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN,false);
                return Fragment.instantiate(context, MandiRatesFragmentGrowMandi.class.getName());
            case 3:
                Preferences.saveBool(context,Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN,false);
                if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE) == null||Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
                    return null;
                } else {
                    // Buyers get the cart here, while other user types get the account page, which
                    // position 4 also shows.
                    if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        AppAnalytics.getInstance().sendEvent(context, "Cart Icon Click");
                        return Fragment.instantiate(context, CartFragmentFromRequestAndEnquiryView.class.getName());
                    } else {
                        AppAnalytics.getInstance().sendEvent(context, "MyAccount Icon Click");
                        return Fragment.instantiate(context, MyAccountFragmentGrowMandi.class.getName());
                    }
                }

            case 4:
                Preferences.saveBool(context,Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN,false);
                return Fragment.instantiate(context, MyAccountFragmentGrowMandi.class.getName());
        }
        // Positions above 4 reach this line, so a list with more than five entries produces null
        // pages.
        return null;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }
}
