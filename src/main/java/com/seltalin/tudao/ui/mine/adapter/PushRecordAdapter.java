/*
 * Binds each PushRecordModel row to its play time and a status label built from string resources,
 * and registers item_push_record_content as a child-click target for whoever owns the list.
 */
package com.seltalin.tudao.ui.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PushRecordModel;

import java.util.List;

public class PushRecordAdapter extends BaseQuickAdapter<PushRecordModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Kept across bindings: a status outside 1–4 matches no case, so the row shows the label last
     * assigned, or null if none was yet.
     */
    private String status;

    public PushRecordAdapter(int layoutResID, List<PushRecordModel> data, Context mContext) {
        super(layoutResID, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushRecordModel item) {

        switch (item.getStatus()) {
            case 1:
                status = mContext.getString(R.string.awaiting_audit);
                break;
            case 2:
                status = mContext.getString(R.string.audit_pass);
                break;
            case 3:
                status = mContext.getString(R.string.unapproved);
                break;
            case 4:
                status = mContext.getString(R.string.no_need_to_audit);
                break;
        }

        helper
                .setText(R.id.item_push_record_time, item.getPlayTimeCn())
                .setText(R.id.item_push_record_state, status)
                .addOnClickListener(R.id.item_push_record_content);
    }
}
