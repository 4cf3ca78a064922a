/*
 * Binds each ResourceListModel to a rounded image tile by loading its thumbnail URL with Glide,
 * showing the nine-lattice placeholder while loading and on failure.
 */
package com.seltalin.tudao.ui.resource.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourceListModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ResourceAdapter extends BaseQuickAdapter<ResourceListModel,
        BaseViewHolder> {
    /**
     * Only the row layout is given, so the list starts with no items until data is set through
     * BaseQuickAdapter.
     */
    public ResourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListModel item) {
        RoundedImageView mImageView = helper.getView(R.id.riv_image);
        Glide.with(mContext)
                .load(item.getThumbnailsUrl())
                .placeholder(R.drawable.placeholder_nine_lattice)
                .error(R.drawable.placeholder_nine_lattice)
                .dontAnimate()
                .into(mImageView);

    }
}
