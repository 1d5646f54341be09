/*
 * Shows a list of products as pages of an auto image slider. Each page loads the product's image
 * URL with Glide, or a placeholder drawable when the URL looks missing. Tapping any page opens a
 * slideshow dialog fragment that receives the whole list. The list passed to the constructor is
 * used for paging, binding and the click payload.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SlideshowDialogFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH> {

    /**
     * The empty list set here is replaced by the constructor argument. The adapter keeps the
     * caller's list reference, so later changes by the caller show up in getCount.
     */
    private ArrayList<ProductModel> mSliderItems = new ArrayList<>();

    Context context;
    public ImageSliderAdapter(Context context ,ArrayList<ProductModel> sliderDataArrayList) {
        // Calls size() on the argument, so a null list throws here before anything is stored.
        Log.i("Image size","??"+sliderDataArrayList.size());
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Passing null as the root means the item layout's own root layout parameters are not
        // resolved against the slider.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }



    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        if (mSliderItems != null) {
            final ProductModel sliderItem = mSliderItems.get(position);

            String imageUrl = sliderItem.getProductImageUrl();
            if(imageUrl != null){
                // A URL is treated as missing when it is empty or contains the substrings "null"
                // or "no-image"; for example ".../no-image.png" gets the placeholder rather than a
                // network load.
                if(!imageUrl.isEmpty() && !imageUrl.contains("null") && !imageUrl.contains("no-image")){
                    Glide.with(viewHolder.itemView).load(sliderItem.getProductImageUrl()).into(viewHolder.imageViewBackground);
                }else{
                    Glide.with(viewHolder.itemView)
                            .load(context.getResources().getDrawable(R.drawable.noimage))
                            .into(viewHolder.imageViewBackground);
                }
            }else{
                Glide.with(viewHolder.itemView)
                        .load(context.getResources().getDrawable(R.drawable.noimage))
                        .into(viewHolder.imageViewBackground);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The view's context is cast to AppCompatActivity, so the slider must be
                    // hosted in one or the cast throws ClassCastException.
                    FragmentTransaction ft = ((AppCompatActivity) (v.getContext())).getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragmentGrowMandi newFragment = SlideshowDialogFragmentGrowMandi.newInstance();
                    newFragment = new SlideshowDialogFragmentGrowMandi();

                    // The dialog gets the full list under "images", not the tapped position.
                    // ArrayList is Serializable, so it fits in the Bundle.
                    bundle.putSerializable("images",mSliderItems);
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
        }

    }


    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every bind.
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
