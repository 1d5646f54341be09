/*
 * Shows the account menu as a one-column grid of text labels, plays a slide-from-bottom layout
 * animation, and writes a version label. onCreateView runs initUI, which sets the adapter over
 * mlist and starts the animation, and only then runs setList to fill mlist. mlist is the one list
 * shared by the adapter and setList.
 */
package com.privivan.retail.growmandi.growmandi.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MyAccountButtonAdapter;
import com.privivan.retail.growmandi.growonline.utils.AnimationItem;
import com.privivan.retail.growmandi.growonline.utils.GridRecyclerView;
import com.privivan.retail.growmandi.growonline.utils.ItemOffsetDecoration;

import java.util.ArrayList;

public class MyAccountFragmentGrowMandi extends Fragment {

    GridRecyclerView gridView;
    Context context;
    /**
     * The field belongs to the fragment instance and outlives any one view, which is why setList
     * clears it before adding labels.
     */
    ArrayList<String> mlist = new ArrayList<>();
    TextView txt_versionname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_myaccount_growmandi, null,false);
        context = getActivity();
        initUI(view);
        setList();
        return view;
    }

    private AnimationItem[] mAnimationItems;
    public void initUI(View view) {

        // Only one entry exists, so mAnimationItems[0] is the only valid index.
        mAnimationItems = new AnimationItem[] {
                new AnimationItem("Slide from bottom",R.anim.grid_layout_animation_from_bottom),

        };

        gridView = view.findViewById(R.id.gridView);
        txt_versionname = view.findViewById(R.id.txtVersion);
        gridView.setLayoutManager(new GridLayoutManager(context, 1));
        // Must run before runLayoutAnimation, which calls getAdapter() on this view and needs the
        // adapter set here.
        showGrid();
        runLayoutAnimation(gridView,mAnimationItems[0]);

        Log.i("App Version ", "Version Name is " + "1.7");
        txt_versionname.setText("Version v"+"1.7");
    }

    private void showGrid() {
        try {
            Context context = gridView.getContext();
            gridView.setAdapter(new MyAccountButtonAdapter(context, mlist));
            gridView.addItemDecoration(new ItemOffsetDecoration(2));
        } catch (Exception e) {
        }
    }

    private void setList() {
        // Without the clear, a second onCreateView on the same instance would show every label
        // twice, 16 rows instead of 8.
        mlist.clear();
        mlist.add(context.getString(R.string.my_profile));
        mlist.add(context.getString(R.string.grow_mandi_bank_details));
        mlist.add(context.getString(R.string.myActivity));
        mlist.add(context.getString(R.string.settings));
        mlist.add(context.getString(R.string.callus));
        mlist.add(context.getString(R.string.terms_n_policy));
        // The labels are added in this order, so this is the order of the rows from top to bottom.
        mlist.add(getString(R.string.aboutus));
        mlist.add(context.getString(R.string.logout));
    }

    /**
     * Always loads the from-bottom layout animation resource, whatever item is passed in. It sets
     * the controller, refreshes the adapter, then schedules the animation so that the children
     * animate on the next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView,AnimationItem item) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
