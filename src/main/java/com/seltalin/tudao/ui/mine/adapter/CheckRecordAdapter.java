/*
 * Fills each review-record row with the item's play time and push name. It registers the content
 * view as a child-click target, so the adapter's child-click listener receives taps on it together
 * with the row position.
 */
package com.seltalin.tudao.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CheckRecordModel;

import java.util.List;

/**送审记录的adapter*/
public class CheckRecordAdapter extends BaseQuickAdapter<CheckRecordModel, BaseViewHolder> {


    public CheckRecordAdapter(int layoutResId, List<CheckRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRecordModel item) {
        // Only the content view is registered as a child target; taps elsewhere in the row go to
        // the ordinary item click, if one is set.
        helper.setText(R.id.item_check_record_time,item.getPlayTimeCn())
                .setText(R.id.item_check_record_name,item.getPushName())
                .addOnClickListener(R.id.item_check_record_content);
    }

}
