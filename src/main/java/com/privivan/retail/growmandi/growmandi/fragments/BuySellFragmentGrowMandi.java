/*
 * Builds a two-way Buy/Sell tab screen whose pages depend on the stored mandi user type, and keeps
 * an "isFrom" preference in step with tab changes. onCreateView records the activity as context,
 * wires the tab strip to the pager in init, clears "isFrom", then fills the pager in
 * setupViewPager. Preferences is the shared state: KEY_MANDIUSER_USERTYPE is read to choose the
 * pages, and "isFrom" is written on creation and on every tab event. The inner adapter serves
 * pages and titles from two parallel lists, by position.
 */
package com.privivan.retail.growmandi.growmandi.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BuySellFragmentGrowMandi extends Fragment {

    /**
     * Set from getActivity() in onCreateView before init and setupViewPager run, because both read
     * preferences and strings through it.
     */
    Context context;
    private Toolbar toolbar;
    /**
     * Indexed by tab position, so entry 0 belongs to the first tab and entry 1 to the second.
     */
    private int[] tabIcons = {
            R.drawable.ic_sell_buy,R.drawable.ic_sell_buy
    };

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_buysell_growmandi, null,false);
        context = getActivity();

        init(view);
        // Cleared on every view creation so each new Buy/Sell screen starts with an empty "isFrom"
        // value.
        Preferences.save(context, "isFrom", "");
        setupViewPager(viewPager);

        return view;
    }

    public void init(View view) {

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // After this link the tab strip mirrors the pager adapter, taking each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();


        // Selecting or reselecting any tab stores "Seller", whatever its position, and unselecting
        // stores "". TabLayout sends the old tab's unselect before the new tab's select, so a
        // switch between tabs ends with "Seller" stored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Preferences.save(context, "isFrom", "Seller");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Preferences.save(context, "isFrom", "");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                Preferences.save(context, "isFrom", "Seller");
            }
        });
    }


    /**
     * Page order follows the stored user type. If it is non-empty and contains the buyer string,
     * the pages are Buy (position 0) then Sell (position 1). If it is non-empty without that
     * string, Sell is the only page. If it is empty, the pages are Buy then Sell. For example, a
     * user type with no buyer text gives a one-page pager whose only tab is Sell.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        if (!Preferences.get(context,Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
            if (Preferences.get(context,Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))){
                adapter.addFragment(new BuyerFragmentGrowMandiProductListingNewApi(), context.getString(R.string.buy));
                adapter.addFragment(new SellerFragmentGrowMandi(), context.getString(R.string.sell));
            }else {
                adapter.addFragment(new SellerFragmentGrowMandi(), context.getString(R.string.sell));
            }
        }else {
            adapter.addFragment(new BuyerFragmentGrowMandiProductListingNewApi(), context.getString(R.string.buy));
            adapter.addFragment(new SellerFragmentGrowMandi(), context.getString(R.string.sell));
        }

        viewPager.setAdapter(adapter);

    }

    private void setupTabIcons() {
        try {
            if (!Preferences.get(context,Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
                if (Preferences.get(context,Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))){
                    Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(tabIcons[0]);
                    Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(tabIcons[1]);
                }else {
                    Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(tabIcons[0]);
                }
            }else {
                Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(tabIcons[0]);
                Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(tabIcons[1]);
            }
        }catch (Exception e){

        }




    }

    /**
     * Keeps fragments and titles in two lists that addFragment grows together, so a position picks
     * the same entry from each. getCount uses the fragment list alone.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Call order sets page order: the first call becomes position 0.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
