/*
 * Flattens one EmployeesModel into a sectioned list and binds it. The first section is a company
 * header with the company's employees, then each group gets its own header followed by its
 * employees. dataConversion must run before rows bind, because convert reads the name list, the
 * last-employee ids and the viewer's employee id that it fills in. convert uses the viewer's user
 * type, copied onto every row, to decide which edit and admin actions appear. Clicks either open
 * other screens with row data in the Intent or go to the EmployeeOperatingListener to grant or
 * revoke admin roles.
 */
package com.seltalin.tudao.ui.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.EmployeeModel;
import com.seltalin.tudao.model.EmployeesModel;
import com.seltalin.tudao.model.GroupsModel;
import com.seltalin.tudao.ui.company.activity.CreateAreaActivity;
import com.seltalin.tudao.ui.company.activity.GroupEmployeeModifyActivity;
import com.seltalin.tudao.ui.company.activity.QRCodeShowActivity;
import com.seltalin.tudao.ui.company.listener.EmployeeOperatingListener;
import com.seltalin.tudao.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EmployeesAdapter extends BaseMultiItemQuickAdapter<EmployeesMultiItem, BaseViewHolder> {
    /**
     * Holds the company name at index 0, then one name per group in server order. The last entry
     * marks the final section in convert.
     */
    private final List<CharSequence> mGroupNames;
    /**
     * Kept parallel to mGroupNames, with "0" standing for the company at index 0.
     */
    private final List<CharSequence> mGroupIds;
    /**
     * Holds the id of the last employee in each non-empty group. convert uses it to pick the row
     * icon.
     */
    private final List<Integer> mEmployeeIds;
    private Context mContext;
    /**
     * Holds the single row selected by notifyCheckedData, or null when none is selected.
     */
    private EmployeesMultiItem mMultiItem;
    private EmployeeOperatingListener mListener;
    /**
     * Stays 0 until dataConversion sets the viewing user's id. Until then no row matches it as the
     * current user.
     */
    private int mUserEmployeeId = 0;

    public EmployeesAdapter(Context context, List<EmployeesMultiItem> mData, EmployeeOperatingListener listener) {
        super(mData);
        this.mListener   = listener;
        this.mContext =  context;
        // 1: group header, 2: employee row
        addItemType(1, R.layout.employee_group_item);
        addItemType(2, R.layout.employee_item);
        mGroupNames = new ArrayList<>();
        mGroupIds = new ArrayList<>();
        mEmployeeIds = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeesMultiItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Inside this block setGone(id, true) shows the edit icon and false removes it.
                // Viewer types 1 and 5 may always edit.
                if (item.isCompany()) {
                    if (item.getUserType() == 1 || item.getUserType() == 5) {
                        helper.setGone(R.id.iv_edit, true);
                    }else {
                        helper.setGone(R.id.iv_edit, false);
                    }
                } else {
                    helper.setBackgroundRes(R.id.iv_company,R.mipmap.icon_company);
                    if (item.getUserType() == 1 || item.getUserType() == 5) {
                        helper.setGone(R.id.iv_edit, true);
                    } else if(item.getType() == 4 || item.getUserType() == 4){
                        if (item.getUserGroupId() == Integer.parseInt(item.getGroupId())) {
                            helper.setGone(R.id.iv_edit, true);
                        } else {
                            helper.setGone(R.id.iv_edit, false);
                        }
                    } else {
                        helper.setGone(R.id.iv_edit, false);
                    }
                }
                helper.setBackgroundRes(R.id.iv_company,item.isCompany()?R.mipmap.icon_mycompany: R.mipmap.icon_group);
                helper.setTextColor(R.id.tv_company,item.isCompany() ? ContextCompat.getColor(mContext,R.color.color_blue) : ContextCompat.getColor(mContext,R.color.color_text));
                helper.setText(R.id.tv_company,item.getGroupName());

                // "create" is 0 for the company header and 1 for a group header. The whole header
                // item travels as "data".
                helper.getView(R.id.iv_edit).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("createArea",false);
                    intent.putExtra("data",item);
                    if (item.isCompany()) {
                        intent.putExtra("create",0);
                    } else {
                        intent.putExtra("create",1);
                    }
                    BaseActivity.startFrom(mContext,CreateAreaActivity.class,intent);
                });
                helper.getView(R.id.iv_code).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("companyId",item.getCompanyId());
                    // For the company header getGroupId() is "", so the QR screen receives an
                    // empty group id there.
                    intent.putExtra("groupId",item.getGroupId() + "");
                    intent.putExtra("groupName",item.getGroupName());
                    BaseActivity.startFrom(mContext, QRCodeShowActivity.class,intent);
                });
                // Group headers show this icon and the company header hides it.
                helper.setGone(R.id.iv_waizhong,item.isCompany()? false: true);

                String groupName = item.getGroupName();
                CharSequence groupNameIds = mGroupNames.get(mGroupNames.size() - 1);
                // The final group's header gets the closing icon and every other header gets the
                // continuing one. The match is by name against the last entry of mGroupNames.
                helper.setImageResource(R.id.iv_waizhong,groupName.equals(groupNameIds) ? R.mipmap.waimo : R.mipmap.waizhong);
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getName());
                helper.getView(R.id.tv_name).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("data",item);
                    // These casts hold because both lists are created as ArrayList in the
                    // constructor.
                    intent.putCharSequenceArrayListExtra("groupNames", (ArrayList<CharSequence>) mGroupNames);
                    intent.putCharSequenceArrayListExtra("mGroupIds", (ArrayList<CharSequence>) mGroupIds);
                    intent.putExtra("groupIds",item.getGroupId() + "");

                    LogUtil.e("item.getGroupId()="+item.getGroupId());

                    intent.putExtra("UserEmployeeId",mUserEmployeeId);
                    BaseActivity.startFrom(mContext, GroupEmployeeModifyActivity.class,intent);
                });
                // Company rows can be toggled only by a super admin (userType 5), who switches
                // type 1 between cancel and set. Group rows can be toggled by user types 5 or 1,
                // who switch area-admin type 4.
                helper.getView(R.id.tv_site).setOnClickListener(v -> {
                    if (item.isCompany()) {
                        if (item.getUserType() == 5) {
                            if (mListener == null) return;
                            if (item.getType() == 1) {
                                mListener.cancelEmployeeAdmin(item);
                            } else {
                                mListener.setEmployeeAdmin(item);
                            }
                        }
                    }  else {
                        if (item.getUserType() == 5 || item.getUserType() == 1) {
                            if (mListener == null) return;
                            if (item.getType() == 4) {
                                mListener.cancelEmployeeEaraAdmin(item);
                            } else {
                                mListener.setEmployeeEaraAdmin(item);
                            }
                        }
                    }
                });
                if (item.isCompany()) {
                    // Company label: type 5 reads super administrator, type 1 company
                    // administrator, anything else personnel. Only type 6 is drawn grey.
                    helper.setText(R.id.tv_site, item.getType() == 5 ? mContext.getString(R.string.Super_administrator)
                            : item.getType() == 1 ? mContext.getString(R.string.Company_administrator) : mContext.getString(R.string.Company_personnel));
                    helper.setTextColor(R.id.tv_site, item.getType() == 6 ? Color.parseColor("#686868") : Color.parseColor("#4fabf8"));
                } else {
                    // Group label: type 4 reads area manager and anything else staff. Only type 2
                    // is grey.
                    helper.setText(R.id.tv_site,item.getType() == 4 ? mContext.getString(R.string.Area_manager) : mContext.getString(R.string.Regional_staff));
                    helper.setTextColor(R.id.tv_site, item.getType() == 2 ? Color.parseColor("#686868") : Color.parseColor("#4fabf8"));
                }
                // The viewer's own row gets a user suffix and green text. A super-admin viewer
                // also has the role label overwritten here, after the type-based label above.
                if (item.getEmployeeId() == mUserEmployeeId) {
                    if (item.getUserType() == 5) {
                        helper.setText(R.id.tv_site, mContext.getString(R.string.Super_administrator));
                    }
                    helper.setText(R.id.tv_name, item.getName() + "-"+mContext.getString(R.string.user));
                    helper.setTextColor(R.id.tv_name,Color.parseColor("#3B8026"));
                }

                // Employee rows inside groups show this icon and company rows hide it.
                helper.setGone(R.id.iv_neishu,item.isCompany()?false:true);

                // The icon is hidden on rows whose group name equals the last section's name.
                helper.setVisible(R.id.iv_waishu,item.getGroupName().equals(mGroupNames.get(mGroupNames.size()-1))?false:true);

                // The default icon is set first so a recycled view does not keep the last-row
                // icon. The loop then switches it for the final employee of each group.
                helper.setImageResource(R.id.iv_neishu,R.mipmap.neizhogn);
                for (Integer integer:mEmployeeIds) {
                    if (item.getEmployeeId()==integer) {
                        helper.setImageResource(R.id.iv_neishu,R.mipmap.neimo);
                    }
                }
                // When no group names are loaded, both section icons are removed.
                if (mGroupNames.size()==0) {
                    helper.setGone(R.id.iv_neishu,true);
                    helper.setGone(R.id.iv_waishu,true);

                }
                break;
        }
    }


    /**
     * Single selection by adapter position. Tapping the selected index clears it, and any other
     * index becomes the only checked item. For example, if 2 is checked, calling with 2 unchecks
     * everything and sets mMultiItem to null, while calling with 4 checks 4 and unchecks 2. An
     * index outside the list clears all checks.
     */
    private void notifyCheckedData(int categoryId) {
        for (int i = 0; i < mData.size(); i++) {
            if (categoryId == i) {
                if (mData.get(i).isChecked()) {
                    mData.get(i).setChecked(false);
                    mMultiItem = null;
                } else {
                    mData.get(i).setChecked(true);
                    mMultiItem = mData.get(i);
                }
            } else {
                mData.get(i).setChecked(false);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * 判断该条目是否是删除最后组成员
     */
    private boolean isDeleteGroup(EmployeesMultiItem item) {
        // Headers and rows of a group share its groupId string, so both are counted. A group
        // header plus one employee counts 2. Only an item that alone carries its groupId, such as
        // a header of a group with no employees, gives true.
        int count = 0;
        for (EmployeesMultiItem entry:mData) {
            if (TextUtils.equals(entry.getGroupId(), item.getGroupId())) {
                count ++;
            }
        }
        return count == 1;
    }

    /**
     * 数据转换
     * @param bean
     */
    public void dataConversion(final EmployeesModel bean) {
        // The lists are cleared so a reload does not append to the previous data.
        mGroupNames.clear();
        mEmployeeIds.clear();
        mGroupIds.clear();

        mGroupNames.add(bean.getCompanyName());
        mGroupIds.add("0");

        for (GroupsModel model : bean.getGroups()){
            mGroupNames.add(model.getGroupName());
            mGroupIds.add(model.getGroupId());
            LogUtil.e(""+model.getGroupId());

            // Empty groups add no id, so mEmployeeIds can be shorter than the group list. For
            // example, groups A(3, 8), B(none) and C(5) give [8, 5].
            if (model.getEmployee().size() != 0) {
                mEmployeeIds.add(Integer.valueOf(model.getEmployee().get(model.getEmployee().size()-1).getEmployeeId()));
            }
        }
        // Each row below copies the viewer's userType and userGroupId, which lets convert decide
        // permissions per row.
        mUserEmployeeId = bean.getEmployeeId();
        List<EmployeesMultiItem> data = new ArrayList<>();
        EmployeesMultiItem parent =  new EmployeesMultiItem(1);
        parent.setUserGroupId(bean.getUserGroupId());
        parent.setUserType(bean.getUserType());
        parent.setCompany(true);
        parent.setGroupName(bean.getCompanyName());
        parent.setCompanyId(bean.getCompanyId());
        // The company header and its rows use "" as groupId, while group items use the group id as
        // a string. That keeps the company section distinct in isDeleteGroup's count.
        parent.setGroupId("");
        data.add(parent);
        for (EmployeeModel model : bean.getEmployee()) {
            EmployeesMultiItem employeeItem = new EmployeesMultiItem(2);
            employeeItem.setUserGroupId(bean.getUserGroupId());
            employeeItem.setUserType(bean.getUserType());
            employeeItem.setCompany(true);
            employeeItem.setCompanyId(bean.getCompanyId());
            employeeItem.setGroupName(bean.getCompanyName());
            employeeItem.setGroupId("");
            employeeItem.setName(model.getName());
            employeeItem.setPhoneNo(model.getPhoneNo());
            employeeItem.setType(model.getType());
            employeeItem.setEmployeeId(model.getEmployeeId());
            data.add(employeeItem);
        }
        // Each group adds its header first and then its employees, which keeps the sections
        // contiguous in the flat list.
        for (GroupsModel groups : bean.getGroups()) {
            EmployeesMultiItem companyItem = new EmployeesMultiItem(1);
            companyItem.setUserType(bean.getUserType());
            companyItem.setUserGroupId(bean.getUserGroupId());
            companyItem.setCompany(false);
            companyItem.setCompanyId(bean.getCompanyId());
            companyItem.setGroupName(groups.getGroupName());
            companyItem.setGroupId(groups.getGroupId() + "");
            data.add(companyItem);

            for (EmployeeModel model : groups.getEmployee()) {
                EmployeesMultiItem employeeItem = new EmployeesMultiItem(2);
                employeeItem.setUserGroupId(bean.getUserGroupId());
                employeeItem.setUserType(bean.getUserType());
                employeeItem.setCompany(false);
                employeeItem.setCompanyId(bean.getCompanyId());
                employeeItem.setGroupName(groups.getGroupName());
                employeeItem.setGroupId(groups.getGroupId() + "");
                employeeItem.setName(model.getName());
                employeeItem.setPhoneNo(model.getPhoneNo());
                employeeItem.setType(model.getType());
                employeeItem.setEmployeeId(model.getEmployeeId());
                data.add(employeeItem);
            }
        }

        // The adapter's list is replaced and redrawn using the lists filled above.
        setNewData(data);
    }
}
