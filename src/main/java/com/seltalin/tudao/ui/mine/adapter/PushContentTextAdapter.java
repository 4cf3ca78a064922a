/*
 * Fills each row of a ContentModel list with its province, city and mall name, writing them into
 * three TextViews of the row layout given to the constructor.
 */
package com.seltalin.tudao.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ContentModel;

import java.util.List;

public class PushContentTextAdapter extends BaseQuickAdapter<ContentModel, BaseViewHolder> {

    public PushContentTextAdapter(int layoutResID, List<ContentModel> data) {
        super(layoutResID, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentModel item) {
        helper
                .setText(R.id.item_push_content_group_province, item.getProvince())
                .setText(R.id.item_push_content_group_city, item.getCity())
                .setText(R.id.item_push_content_group_name, item.getMallName());
    }
}
