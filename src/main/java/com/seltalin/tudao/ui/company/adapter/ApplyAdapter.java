/*
 * Shows pending join requests for a company, one row per CompanyApplyModel, each with a checkbox
 * icon, name, target label and avatar. The check state lives on the model objects themselves, so
 * the row toggle and the selectAll/cancelSelect calls all change the same flags. getPassOrRefuse
 * then reads those flags to collect the ids of the checked applicants.
 */
package com.seltalin.tudao.ui.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CompanyApplyModel;

import java.util.ArrayList;
import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<CompanyApplyModel, BaseViewHolder> {
    private Context mContext;

    public ApplyAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyApplyModel item) {
        // The icon is derived from the model's flag on every bind, so a recycled row always shows
        // its current item's state.
        helper.setImageResource(R.id.iv_check,item.isCheck() ? R.mipmap.icon_checked :R.mipmap.icon_checkbox);
        helper.setText(R.id.tv_name,item.getName());
        // An empty or null group name falls back to a generic company label; otherwise the group
        // name is appended to the same prefix.
        if (TextUtils.isEmpty(item.getGroupName())) {
            helper.setText(R.id.tv_company,"申请加入公司");
        } else {
            helper.setText(R.id.tv_company,"申请加入"+ item.getGroupName());
        }
        // The default head drawable covers both loading and a failed or missing URL, and
        // dontAnimate avoids a fade on recycled rows.
        Glide.with(mContext).load(item.getHeadImage())
                .placeholder(R.drawable.personal_center_personal_head)
                .error(R.drawable.personal_center_personal_head)
                .dontAnimate().into(((ImageView)helper.getView(R.id.iv_avatar)));

        helper.getView(R.id.iv_check).setOnClickListener(v -> {
            if (item.isCheck()) {
                item.setCheck(false);
            } else {
                item.setCheck(true);
            }
            // The flag is flipped on the model and the whole list is redrawn, so the icon changes
            // on the next bind rather than on this view directly.
            notifyDataSetChanged();
        });
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (CompanyApplyModel model : mData) {
            model.setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void cancelSelect() {
        for (CompanyApplyModel model : mData) {
            model.setCheck(false);
        }
        notifyDataSetChanged();
    }


    /**
     * 选中要同意或者拒绝的人员
     */
    public List<Integer> getPassOrRefuse() {
        // Ids come back in list order. An empty list means nothing is checked.
        List<Integer> passOrRefuse = new ArrayList<>();
        for (CompanyApplyModel item : mData) {
            if (item.isCheck()) {
                passOrRefuse.add(Integer.valueOf(item.getEmployeeId()));
            }
        }
        return passOrRefuse;
    }
}
