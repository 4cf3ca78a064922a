/*
 * Shows each template thumbnail of a promote page detail list. It also registers the image as a
 * child click target, so taps reach the adapter's item-child click listener rather than any
 * listener set in this class.
 */
package com.seltalin.tudao.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PromotePageDetailModel;

import java.util.List;

public class WebAdapter extends BaseQuickAdapter<PromotePageDetailModel.TAppTemplatesBean, BaseViewHolder> {

    /**
     * This field hides the base adapter's own mContext, so Glide in convert uses the context
     * passed to the constructor.
     */
    private Context mContext;
    public WebAdapter(int layoutResId, List<PromotePageDetailModel.TAppTemplatesBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotePageDetailModel.TAppTemplatesBean item) {
        // Registration happens on every bind because holders are recycled. The click is reported
        // through BaseQuickAdapter's item child click callback.
        helper.addOnClickListener(R.id.web_imageView);
        Glide.with(mContext).load(item.getThumbnailsUrl())
                .placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).dontAnimate()
                .into((ImageView) helper.getView(R.id.web_imageView));
    }
}
