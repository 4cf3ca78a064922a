/*
 * Full-screen pager that previews the images passed in the "images" extra, opening at "viewIndex",
 * with a row of indicator dots. Four inflated ViewHolders are recycled by position modulo four;
 * each loads its image with Glide and sizes its RatableImageView to the bitmap's aspect ratio.
 * onPageSelected moves the enabled state from the old dot to the new one and keeps currentIndex in
 * step. With a null or empty list it shows a toast and finishes before any view is set up.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.widget.RatableImageView;

import java.util.ArrayList;
import java.util.List;

public class LatticePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private LinearLayout layoutIndicator;
    private List<ViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Unchecked cast of a Serializable extra; a list of another element type would fail only when
     * items are read.
     */
    private List<TemplateDetailModel.PreviewImgModel> previewImgList;
    /**
     * Page whose indicator dot is enabled; it must lie within previewImgList for the indicator
     * lookups to find a child.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lattice_preview);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        previewImgList = (List<TemplateDetailModel.PreviewImgModel>) intent.getSerializableExtra("images");
        currentIndex = intent.getIntExtra("viewIndex", 0);

        if (previewImgList == null || previewImgList.size() == 0) {
            Toast.makeText(this, R.string.none_preview_img, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        pager = findViewById(R.id.vp);
        // Only four page views exist and instantiateItem reuses them by position % 4, which holds
        // while the pager keeps fewer than four pages attached at once (by default the current
        // page and one on each side); otherwise two live positions would share one view.
        for (int i = 0; i < 4; i++) {
            View view = getLayoutInflater().inflate(R.layout.pager_lattice_preview, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolderList.add(viewHolder);
        }

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previewImgList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Uses the same modulo as instantiateItem, so it removes the view that position
                // was given.
                container.removeView(viewHolderList.get(position % viewHolderList.size()).rootView);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ViewHolder viewHolder = viewHolderList.get(position % viewHolderList.size());
                // Rebinding reloads the image into the reused holder.
                viewHolder.setData(previewImgList.get(position));
                container.addView(viewHolder.rootView);
                return viewHolder.rootView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the root view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }
        });
        pager.addOnPageChangeListener(this);

        layoutIndicator = findViewById(R.id.layout_indicator);
        layoutIndicator.removeAllViews();
        for (int i = 0; i < previewImgList.size(); i++) {
            LinearLayout indicator = (LinearLayout) getLayoutInflater().inflate(R.layout.item_indicator_lattice_preview, null);
            // Child 0 of each inflated indicator is the dot; its enabled state marks the current
            // page.
            indicator.getChildAt(0).setEnabled(i == currentIndex);
            layoutIndicator.addView(indicator);
        }

        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((LinearLayout) layoutIndicator.getChildAt(currentIndex)).getChildAt(0).setEnabled(false);
        ((LinearLayout) layoutIndicator.getChildAt(position)).getChildAt(0).setEnabled(true);
        // Stored so the next selection knows which dot to switch off.
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class ViewHolder {
        View rootView;
        RatableImageView iv;
        /**
         * Last Glide target for this holder; it is cleared before a new load so an earlier request
         * cannot paint over the reused view.
         */
        SimpleTarget<Bitmap> target;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            iv = rootView.findViewById(R.id.iv_icon);
        }

        void setData(TemplateDetailModel.PreviewImgModel model) {
            if (model == null) return;

            if (target != null) Glide.clear(target);
            target = Glide.with(LatticePreviewActivity.this).load(model.getPreviewUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Ratio is height over width, so an image 800 wide and 1200 high gives 1.5; a
                    // zero width leaves it 0 and avoids dividing by zero.
                    float ratio= 0;
                    if (width != 0)
                        ratio= (height * 1.0f) / width;
                    iv.setRatio(ratio);
                    iv.setImageBitmap(resource);
                }
            });
        }
    }
}
