/*
 * Shows product images in a full-screen dialog with a swipeable, zoomable pager. onCreateView
 * reads the "images" argument twice, once as a serializable ProductModel list and once as a string
 * list, and also reads "pos". onResume then builds the pager adapter and jumps to that position.
 * The adapter takes its page count from the string list and loads each page's image URL from the
 * ProductModel list with Glide. It attaches PhotoViewAttacher for pinch zoom.
 */
package com.privivan.retail.growmandi.growmandi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growonline.utils.HackyViewPager;

import java.util.ArrayList;

public class SlideshowDialogFragmentGrowMandi extends DialogFragment {
    private String TAG = SlideshowDialogFragmentGrowMandi.class.getSimpleName();
    private ArrayList<ProductModel> imagesProductList;
    private HackyViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, titleVariety, titleCrop, date, price;
    private int selectedPosition = 0;
    ArrayList<String> imgNamesList;
    ImageView img_back;

    /**
     * Sets no arguments; the caller must call setArguments with "images" and "pos" before showing,
     * since onCreateView calls getArguments() without a null check.
     */
    public static SlideshowDialogFragmentGrowMandi newInstance() {
        SlideshowDialogFragmentGrowMandi f = new SlideshowDialogFragmentGrowMandi();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView: ");
        View v = inflater.inflate(R.layout.fragment_image_slider_growmandi, container, false);
        viewPager =  v.findViewById(R.id.viewpager);
        lblCount =  v.findViewById(R.id.lbl_count);

        titleVariety =  v.findViewById(R.id.titleVariety);
        titleCrop =  v.findViewById(R.id.titleCrop);
        date =  v.findViewById(R.id.date);
        price =  v.findViewById(R.id.price);
        img_back = v.findViewById(R.id.img_back);
        imagesProductList = (ArrayList<ProductModel>) getArguments().getSerializable("images");
        imgNamesList= getArguments().getStringArrayList("images");
        // selectedPosition is set only here and never updated by swiping.
        selectedPosition = getArguments().getInt("pos");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Runs on every resume, so the adapter is rebuilt each time and the pager goes back to
        // selectedPosition. With a null product list the pager stays empty.
        if (imagesProductList != null) {
            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

            setCurrentItem(selectedPosition);
        }
    }


    private void setCurrentItem(int position) {

        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);

        // The only caller passes selectedPosition, so this matches the page just set.
        displayMetaInfo(selectedPosition);
    }

    //  page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // onPageSelected refreshes the metadata for whichever page the user swipes to.
        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d(TAG, "instantiateItem: ");
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);

            ImageView imageViewPreview = view.findViewById(R.id.image_preview);
            // The page view is added to the container only when the product list has items;
            // otherwise it is returned unattached.
            if (imagesProductList != null && imagesProductList.size() > 0) {
                Glide.with(getActivity()).load(imagesProductList.get(position).getProductImageUrl()).into(imageViewPreview);

                container.addView(view);

                // Zoom setup failures are swallowed so the page still shows the plain image.
                try {
                    PhotoViewAttacher pAttacher;
                    pAttacher = new PhotoViewAttacher(imageViewPreview);
                    pAttacher.update();
                } catch (Exception e) {

                }
            }
            return view;
        }

        @Override
        public int getCount() {
            Log.d(TAG, "getCount: ");
            return imgNamesList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Log.d(TAG, "isViewFromObject: ");
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == ((View) obj);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.d(TAG, "destroyItem: ");
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }

    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a Holo no-action-bar theme gives the dialog a full-window, title-less
        // look instead of a floating card.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_NoActionBar);

    }


    private void displayMetaInfo(int position) {

    }
}
