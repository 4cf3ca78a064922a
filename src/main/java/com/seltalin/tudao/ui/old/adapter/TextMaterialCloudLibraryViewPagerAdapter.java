/*
 * Pages a ViewPager through root views the activity has already built, one per holder in the list.
 * Each page's key object is the view itself, added on instantiate and removed on destroy.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.seltalin.tudao.ui.old.activity.TextMaterialCloudLibraryActivity;

import java.util.ArrayList;
import java.util.List;

public class TextMaterialCloudLibraryViewPagerAdapter extends PagerAdapter {
    private List<TextMaterialCloudLibraryActivity.ViewHolder> viewHolderList = new ArrayList<>();

    public TextMaterialCloudLibraryViewPagerAdapter(List<TextMaterialCloudLibraryActivity.ViewHolder> viewHolderList){
        this.viewHolderList=viewHolderList;
    }

    @Override
    public int getCount() {
        return viewHolderList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is reused rather than inflated, so it must not already be attached to another
        // parent.
        View view=viewHolderList.get(position).rootView;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view==object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as moved, so notifyDataSetChanged tears down and re-adds all
        // pages.
        return POSITION_NONE;
    }
}
