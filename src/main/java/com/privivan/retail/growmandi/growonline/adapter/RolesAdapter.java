/*
 * Supplies ViewPager pages for a list of role entries, each a card with an image, role type and
 * role name. instantiateItem builds a page, adds it to the container and returns the view itself
 * as the page key. isViewFromObject matches by that view and destroyItem removes it, so these
 * three methods must stay in step. getPageWidth makes each page 70% of the pager width, leaving
 * part of the next card visible.
 */
package com.privivan.retail.growmandi.growonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.model.RolesModel;

import java.util.List;

public class RolesAdapter extends PagerAdapter {

    private List<RolesModel> models;
    private Context context;
    private LayoutInflater layoutInflater;

    public RolesAdapter(List<RolesModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object o) {
        // The key from instantiateItem is the page view itself, so plain equality identifies it.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem( ViewGroup container, final int position) {

        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.roles_cardview, container, false);

        ImageView imgRoletype;
        TextView txtRoleName,txtRoleType;

        imgRoletype = (ImageView) view.findViewById(R.id.imgRoletype);
        txtRoleName = (TextView)view.findViewById(R.id.txtRoleName);
        txtRoleType = (TextView)view.findViewById(R.id.txtRoleType);

        // getImage is used as a drawable resource id here.
        imgRoletype.setImageResource(models.get(position).getImage());
        txtRoleType.setText(models.get(position).getRoletype());
        txtRoleName.setText(models.get(position).getRoleName());
        // A click shows a short toast with the role type then the role name; type "Buyer" and name
        // "Trader" show "Clicked Buyer Trader".
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Clicked "+ models.get(position).getRoletype()+" " +models.get(position).getRoleName() , Toast.LENGTH_SHORT).show();
            }
        });

        // The view must be added to the container here, because the pager only keeps the returned
        // key.
        container.addView(view,0);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object) {
        // object is the view instantiateItem returned, so the cast holds and removing it undoes
        // that add.
        container.removeView((View) object);
    }


    @Override
    public float getPageWidth(int position) {
        // 0.7f means each page takes 70% of the pager's width.
        return 0.7f;
    }
}
