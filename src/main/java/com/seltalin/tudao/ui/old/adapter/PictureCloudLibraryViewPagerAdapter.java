/*
 * Serves ViewPager pages from a list of prebuilt PictureCloudLibraryActivity.ViewHolder objects:
 * the root view of each holder is added to the pager when its page is created and removed when it
 * is destroyed. The page object is the root view itself, which makes the identity check in
 * isViewFromObject work.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.seltalin.tudao.ui.old.activity.PictureCloudLibraryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库ViewPager适配器
 *
 */

public class PictureCloudLibraryViewPagerAdapter extends PagerAdapter {

    private List<PictureCloudLibraryActivity.ViewHolder> viewHolderList = new ArrayList<>();

    public PictureCloudLibraryViewPagerAdapter(List<PictureCloudLibraryActivity.ViewHolder> viewHolderList) {
        this.viewHolderList = viewHolderList;
    }

    @Override
    public int getCount() {
        return viewHolderList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Nothing is inflated here; the view at this position already exists and is attached as it
        // is.
        View view = viewHolderList.get(position).rootView;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the same list, so the list must not be reordered while pages
        // are live.
        container.removeView(viewHolderList.get(position).rootView);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged and
        // rebuild all of them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view, so plain reference equality matches
        // them.
        return view == object;
    }

}
