/*
 * Binds each company row from user_manager_item, filling five text views from the item and sending
 * edit and delete taps to the listener. UserManagerActivity passes in its own mArrayList and calls
 * notifyDataSetChanged after changing it.
 */
package com.seltalin.tudao.ui.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.util.FileSizeUtils;

import java.util.List;

public class UserManagerAdapter extends BaseQuickAdapter<UserManagerBean.ListBean, BaseViewHolder> {

    private UserManagerAdapterListener mListener;
    private boolean mIsEquimentPortion = false;
    //是否开启多选模式
    private boolean mIsMultipleSelection=false;

    public UserManagerAdapter(List<UserManagerBean.ListBean> data,UserManagerAdapterListener listener, boolean isEquimentPortion) {
        super(R.layout.user_manager_item, data);
        mListener = listener;
        mIsEquimentPortion = isEquimentPortion;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManagerBean.ListBean item) {
        // The listeners are set again on every bind because holders are recycled. Each lambda
        // captures the item currently bound, so a tap reports that row.
        helper.getView(R.id.iv_edit).setOnClickListener(v -> mListener.equipmentEdit(item));
        helper.getView(R.id.iv_delete).setOnClickListener(v -> mListener.equipmentDelete(item));
        ((TextView)helper.getView(R.id.item_name)).setText(item.getCompanyName());
        ((TextView)helper.getView(R.id.item_name_num)).setText(""+item.getEmployeeCount());
        ((TextView)helper.getView(R.id.item_dr_num)).setText(""+item.getEquipmentCount());
        ((TextView)helper.getView(R.id.item_size)).setText(""+ FileSizeUtils.FormetFileSize2(item.getDiskTmp()));
        ((TextView)helper.getView(R.id.item_free_size)).setText(""+FileSizeUtils.FormetFileSize2(item.getFreeDiskTmp()));
    }

    public interface UserManagerAdapterListener{
        void equipmentDelete(UserManagerBean.ListBean item);
        void equipmentEdit(UserManagerBean.ListBean item);
        void equipmentSee(UserManagerBean.ListBean item);
    }
}
