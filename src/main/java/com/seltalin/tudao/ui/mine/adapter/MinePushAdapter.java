/*
 * Renders the user's own pushes. A numeric status becomes a localized label, and the appointment
 * flag sets the visibility of the modify and delete buttons. The play time, the label and three
 * click targets are then set on the row. Click handling belongs to whatever child-click listener
 * is registered on the adapter.
 */
package com.seltalin.tudao.ui.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.MinePushModel;

import java.util.List;

public class MinePushAdapter extends BaseQuickAdapter<MinePushModel, BaseViewHolder> {

    private Context mContext;
    /**
     * A single field shared by all rows; it is set in convert and read at the end of the same
     * call.
     */
    private String status;
    public MinePushAdapter(int layoutResId, List<MinePushModel> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePushModel item) {
        // Status codes 1 to 4 map to awaiting audit, audit passed, unapproved and no audit needed.
        switch (item.getStatus()){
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

        switch (item.getAppointment()){
            case 0:
                // In this BaseViewHolder the boolean passed to setGone is the visible flag, so
                // appointment 0 hides modify and delete and 1 shows them; the two buttons always
                // switch together.
                helper.setGone(R.id.item_mine_push_modify,false);
                helper.setGone(R.id.item_mine_push_delete,false);
                break;
            case 1:
                helper.setGone(R.id.item_mine_push_modify,true);
                helper.setGone(R.id.item_mine_push_delete,true);
                break;
        }


        // All three registered views report through the adapter's child-click listener, which
        // tells them apart by view id; a button set to GONE cannot be tapped even though it stays
        // registered.
        helper.setText(R.id.item_mine_push_time,item.getPlayTimeCn())
                .setText(R.id.item_mine_push_state,status)
                .addOnClickListener(R.id.item_mine_push_content)
                .addOnClickListener(R.id.item_mine_push_modify)
                .addOnClickListener(R.id.item_mine_push_delete);
    }
}
