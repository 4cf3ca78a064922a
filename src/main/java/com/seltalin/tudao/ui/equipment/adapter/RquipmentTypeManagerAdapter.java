/*
 * Lists equipment screen types using a single row layout, and sends a row's edit and delete taps
 * straight to the listener. dataConversion turns the content list into
 * EquipmentManagerMultipleItem rows and redraws the list.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;

import java.util.List;

/**
 * @Description: 屏幕类型适配器
 */
public class RquipmentTypeManagerAdapter extends BaseQuickAdapter<EquipmentManagerMultipleItem, BaseViewHolder> {

    private EquipmentListManagerOperatingListener mListener;
    private boolean mIsEquimentPortion = false;
    private boolean mIsMultipleSelection = false;

    /**
     * The listener must be non-null, because the row buttons call it without a check.
     */
    public RquipmentTypeManagerAdapter(List<EquipmentManagerMultipleItem> data, EquipmentListManagerOperatingListener listener, boolean isequiment) {
        super(R.layout.equ_type_adapter, data);
        mListener = listener;
        mIsEquimentPortion = isequiment;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentManagerMultipleItem item) {

        helper.setText(R.id.tv_area, item.getName());
        helper.setText(R.id.tv_area1, item.getResolution());
        // A direction of 0 shows the vertical label; any other value shows the transverse label.
        if (item.getDirection() == 0) {
            helper.setText(R.id.tv_area2, R.string.vertical);
        } else {
            helper.setText(R.id.tv_area2, R.string.transverse);
        }
        helper.getView(R.id.iv_edit).setOnClickListener(view -> mListener.equipmentEdit(item));
        helper.getView(R.id.iv_delete).setOnClickListener(view -> mListener.equipmentDelete(item));
    }


    //数据转化
    public void dataConversion(EquipmentTypeBean bean) {
        // Clears the old rows first, so a null bean or null content leaves an empty list that is
        // still redrawn.
        mData.clear();
        if (bean != null && bean.getContent() != null) {
            for (EquipmentTypeBean.ContentBean content : bean.getContent()) {
                // The EARA type is stored on the row but does not pick a layout, because this
                // adapter has only one layout.
                EquipmentManagerMultipleItem earaItem = new EquipmentManagerMultipleItem(EquipmentMultipleItem.EARA);
                earaItem.setChecked(false);
                earaItem.setName(content.getName());
                earaItem.setCompanyId(content.getCompanyId());
                earaItem.setResolution(content.getResolution());
                earaItem.setDirection(content.getDirection());
                earaItem.setId(content.getId());
                mData.add(earaItem);
            }
        }
        notifyDataSetChanged();
    }


}
