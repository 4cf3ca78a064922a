/*
 * Binds each push-check row with the play time and push name. It registers both the check box and
 * the content area as child-click targets, so one child-click listener on the adapter receives
 * taps on either and tells them apart by view id.
 */
package com.seltalin.tudao.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PushCheckModel;

import java.util.List;

public class PushCheckAdapter extends BaseQuickAdapter<PushCheckModel, BaseViewHolder> {

    public PushCheckAdapter(int layoutResId, List<PushCheckModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushCheckModel item) {
        // Text and targets are set again on every bind because rows are recycled; no per-item
        // checked state is restored here.
        helper.setText(R.id.item_push_check_time,item.getPlayTimeCn())
                .setText(R.id.item_push_check_name,item.getPushName())
                .addOnClickListener(R.id.item_push_check_box)
                .addOnClickListener(R.id.item_push_check_content);
    }


}
