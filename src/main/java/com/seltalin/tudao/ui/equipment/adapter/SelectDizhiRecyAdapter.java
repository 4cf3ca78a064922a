/*
 * Binds a list of address choices, each showing an id and a city, with a label on the right. A row
 * whose event type is the GPS location type always gets a fixed, disabled label. Other rows get an
 * enabled label only while TYPE is true, and setRestDate switches that flag for all rows at once.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.AppConstants;
import com.seltalin.tudao.ui.equipment.ReadStateBean;

import java.util.List;

/**
 * 地址选择列表适配器
 */

public class SelectDizhiRecyAdapter extends BaseQuickAdapter<ReadStateBean, BaseViewHolder> {

    /**
     * Applies to every non-GPS row: true shows their right label, false hides it.
     */
    private boolean TYPE = true;

    public SelectDizhiRecyAdapter(List<ReadStateBean> data) {
        super(R.layout.item_recy_select_dizhi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadStateBean item) {
        if (AppConstants.TYPE_EVENT_LOCTION_GPS == item.ENENT_TYPE) {
            helper.getView(R.id.item_recy_select_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_recy_select_right).setEnabled(false);
            ((TextView) helper.getView(R.id.item_recy_select_right)).setText("定位");
        } else {
            // Both branches set the label's state because a recycled view may still carry the
            // values it had as a GPS row or a hidden row.
            if (TYPE) {
                helper.getView(R.id.item_recy_select_right).setEnabled(true);
                ((TextView) helper.getView(R.id.item_recy_select_right)).setText("历史");
                helper.getView(R.id.item_recy_select_right).setVisibility(View.VISIBLE);
            } else {
                // GONE also removes the label's space from the row layout.
                helper.getView(R.id.item_recy_select_right).setVisibility(View.GONE);
            }
        }

        ((TextView) helper.getView(R.id.item_recy_select_name)).setText(item.getId());
        ((TextView) helper.getView(R.id.item_recy_select_name_center)).setText(item.getCity());

    }

    /**
     * Redraws the whole list so every visible non-GPS row picks up the new flag.
     */
    public void setRestDate(boolean b) {
        TYPE = b;
        notifyDataSetChanged();
    }
}
