/*
 * Binds each SimpleTemplateModel into a grid cell. The RatableImageView gets a height-to-width
 * ratio taken from the model, and Glide loads the thumbnail into it with a fallback drawable
 * chosen by position. The bottom layout is then shown.
 */
package com.seltalin.tudao.ui.main.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.widget.RatableImageView;

public class HomeAdapter extends BaseQuickAdapter<SimpleTemplateModel, BaseViewHolder> {

    /**
     * Ten fallback images are cycled by position, so the modulus 10 used in convert must match
     * this array's length.
     */
    private static int[] mDrawables = new int[]{
            R.drawable.fuzzy_pic1, R.drawable.fuzzy_pic2, R.drawable.fuzzy_pic3, R.drawable.fuzzy_pic4,
            R.drawable.fuzzy_pic5, R.drawable.fuzzy_pic6, R.drawable.fuzzy_pic7, R.drawable.fuzzy_pic8,
            R.drawable.fuzzy_pic9, R.drawable.fuzzy_pic10
    };

    public HomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleTemplateModel item) {
        RatableImageView view = helper.getView(R.id.riv_image);
        // The ratio is height over width as a float: 800 high by 600 wide gives about 1.33. A zero
        // width yields 0 instead of an infinite or NaN ratio.
        view.setRatio(item.getWidth() == 0 ? 0 : item.getHeight() * 1f / item.getWidth());
        // The index is (position + 1) % 10, so position 0 uses fuzzy_pic2 and position 9 wraps to
        // fuzzy_pic1. The same image is used for both the placeholder and the error case.
        Glide.with(mContext).load(item.getThumbnailsUrl())
                .placeholder(mDrawables[(helper.getLayoutPosition()+1) % 10])
                .error(mDrawables[(helper.getLayoutPosition()+1)  % 10])
                .dontAnimate().into(view);
        helper.setVisible(R.id.bottom_free_layout, true);
    }
}
