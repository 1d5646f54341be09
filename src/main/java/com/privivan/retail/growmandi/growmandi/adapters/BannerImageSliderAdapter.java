/*
 * Slider adapter that shows one banner image per page. The pages come from a list of banner models
 * passed in at construction, and that list's size sets the page count. When a page is bound, Glide
 * loads the banner's URL into the page's ImageView, or loads the bundled noimage drawable when the
 * URL is missing.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.BannerImageModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

/**
 * Slider adapter for the dashboards' banners: one page per banner, showing its image, or the
 * bundled placeholder when a banner has no image URL.
 */
public class BannerImageSliderAdapter extends SliderViewAdapter<BannerImageSliderAdapter.SliderAdapterVH> {

    private final Context context;
    /**
     * Kept as the list that was passed in, so getCount and each bind see the list's current size
     * and items.
     */
    private final ArrayList<BannerImageModel> mSliderItems;

    public BannerImageSliderAdapter(Context context, ArrayList<BannerImageModel> sliderItems) {
        this.context = context;
        this.mSliderItems = sliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the root view of image_slider_layout_item gets no
        // LayoutParams from that layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        String imageUrl = mSliderItems.get(position).getBannerImage();
        // A null or empty URL, for example "", takes the else branch and shows R.drawable.noimage
        // instead of starting a load.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(viewHolder.itemView).load(imageUrl).into(viewHolder.imageViewBackground);
        } else {
            Glide.with(viewHolder.itemView)
                    .load(context.getResources().getDrawable(R.drawable.noimage))
                    .into(viewHolder.imageViewBackground);
        }
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Looks up iv_auto_image_slider once per page view, so later binds reuse the same ImageView.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
