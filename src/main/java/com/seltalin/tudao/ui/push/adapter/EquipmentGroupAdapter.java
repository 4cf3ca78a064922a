/*
 * Binds each equipment group to one row that shows the group name and a check icon chosen by
 * isChecked. It handles no taps itself. It registers the check, edit and delete icons for child
 * clicks and the name for child long clicks, so those events go to listeners that the owner sets
 * on the adapter.
 */
package com.seltalin.tudao.ui.push.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentGroupModel;

import java.util.List;

public class EquipmentGroupAdapter extends BaseQuickAdapter<EquipmentGroupModel, BaseViewHolder> {

    public EquipmentGroupAdapter(int equiplist_group_item, List<EquipmentGroupModel> list) {
        super(equiplist_group_item, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, final EquipmentGroupModel item) {
        helper.setText(R.id.tv_custom_name, item.getGroupName())
                .setBackgroundRes(R.id.iv_custom_check, item.isChecked() ? R.mipmap.icon_yes : R.mipmap.icon_radio_checked)
                .addOnClickListener(R.id.iv_custom_check)
                .addOnClickListener(R.id.iv_custom_edit)
                .addOnClickListener(R.id.iv_custom_delete)
                .addOnLongClickListener(R.id.tv_custom_name);
    }
}
