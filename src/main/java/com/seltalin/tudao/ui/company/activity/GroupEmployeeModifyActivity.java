/*
 * Shows one employee's name, group and role from the launching intent, and lets the user pick a
 * new group or role and submit them, or delete the employee, through ModifyPresent. initView reads
 * the intent extras and uses the passed item's user type and group ids to decide which edit
 * controls stay visible. Picker choices write the chosen role code into the role TextView's tag
 * and the chosen group id into mGroupIds. The submit button sends those two values. Either success
 * callback closes the screen and posts a DeleteEmployeeEvent on EventBus.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.DeleteEmployeeEvent;
import com.seltalin.tudao.ui.company.adapter.EmployeesMultiItem;
import com.seltalin.tudao.ui.company.contract.ModifyContract;
import com.seltalin.tudao.ui.company.presenter.ModifyPresent;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupEmployeeModifyActivity extends BaseActivity<ModifyContract.view, ModifyPresent> implements ModifyContract.view {
    @BindView(R.id.employee_modify_head_view)
    HeadView mHeadView;
    @BindView(R.id.employee_modify_name)
    TextView mName;
    @BindView(R.id.employee_modify_company)
    TextView mCompany;
    @BindView(R.id.employee_modify_company_modify)
    ImageView mCompanyImage;
    @BindView(R.id.employee_modify_role)
    TextView mRole;
    @BindView(R.id.employee_modify_role_modify)
    ImageView mRoleImage;
    @BindView(R.id.employee_modify_button)
    Button mButton;

    /**
     * Employee item passed in under "data". Group picks toggle its company flag, which decides
     * which role list getRoles returns.
     */
    private EmployeesMultiItem mData;
    /**
     * Read from the "UserEmployeeId" extra, 0 when absent; compared with the item's employee id to
     * decide whether the delete action stays visible.
     */
    private int mUserEmployeeId;
    /**
     * Parallel lists: the index picked from mGroupNames is used directly as the index into
     * mGroupIdList, so both must have the same order and length.
     */
    private ArrayList<String> mGroupNames;
    private ArrayList<String> mGroupIdList;
    /**
     * Group id sent on submit. It starts from the "groupIds" extra and is replaced by each group
     * pick.
     */
    private String mGroupIds;
    /**
     * Index of the last group pick; stays Integer.MIN_VALUE until the group picker reports a
     * choice.
     */
    private int selectedIndex = Integer.MIN_VALUE;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_employee_modify;
    }

    @Override
    protected ModifyPresent bindPresenter() {
        return new ModifyPresent();
    }

    @Override
    protected void initView() {
        // Both list extras must be present, because they are dereferenced at once for logging.
        mGroupNames = getIntent().getStringArrayListExtra("groupNames");
        mGroupIdList = getIntent().getStringArrayListExtra("mGroupIds");
        LogUtil.e(mGroupNames.toString());
        LogUtil.e(mGroupIdList.toString());
        mGroupIds = getIntent().getStringExtra("groupIds");
        // A missing or empty groupIds extra becomes "0" before it can be submitted.
        if (StringUtils.isEmpty(mGroupIds)) {
            mGroupIds = "0";
        }
        mUserEmployeeId = getIntent().getIntExtra("UserEmployeeId", 0);
        mData = getIntent().getParcelableExtra("data");
        mName.setText(mData.getName());
        mCompany.setText(mData.getGroupName());
        // setRole stores the numeric role in the tag that getType reads on submit.
        setRole(mData.getType());
        setOperation(mData.getUserType(), mData.getUserGroupId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume. The right head-view action first asks for confirmation in an
        // EquipmentDialog and only then asks the presenter to delete the employee by id.
        mHeadView.setOnRightClickListener(view -> EquipmentDialog.newInstance(getString(R.string.delete_not) + mData.getName(), () ->
                mPresenter.deleteEmployee(String.valueOf(mData.getEmployeeId()))).show(getSupportFragmentManager(), ""));
    }

    /**
     * 根据role来判断用户权限
     */
    private void setOperation(int userType, int groupId) {
        // User type 2 or 6 hides every edit control and the delete action.
        if (userType == 2 || mData.getUserType() == 6) {
            hideView();
        }
        // For type 4, the item's user group id is compared as a string with its group id. On a
        // match only the two picker icons and submit are hidden and delete stays; otherwise
        // hideView also hides delete.
        if (mData.getUserType() == 4) {
            if (String.valueOf(groupId).equals(mData.getGroupId())) {
                mCompanyImage.setVisibility(View.GONE);
                mRoleImage.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
            } else {
                hideView();
            }
            // Type 4 also loses the delete icon when the shown employee is the current user or has
            // role 4.
            if (mUserEmployeeId == mData.getEmployeeId() || mData.getType() == 4) {
                mHeadView.setRightImageVisibility(false);
            }
        }
    }

    /**
     * 设置角色文本
     */
    private void setRole(int role) {
        // The tag keeps the numeric role for getType. Codes other than 1, 2, 4, 5 and 6 set the
        // tag but leave the text unchanged.
        mRole.setTag(role);
        switch (role) {
            case 1:
                mRole.setText(getString(R.string.Company_administrator));
                break;
            case 2:
                mRole.setText(getString(R.string.Regional_staff));
                break;
            case 4:
                mRole.setText(getString(R.string.Area_manager));
                break;
            case 5:
                mRole.setText(getString(R.string.Super_administrator));
                break;
            case 6:
                mRole.setText(getString(R.string.Company_personnel));
                break;
        }
    }

    /**
     * 隐藏内容
     */
    private void hideView() {
        mCompanyImage.setVisibility(View.GONE);
        mRoleImage.setVisibility(View.GONE);
        // Unlike the same-group branch in setOperation, this also hides the head view's right
        // action.
        mHeadView.getRightView().setVisibility(View.GONE);
        mButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.employee_modify_company_modify, R.id.employee_modify_role_modify, R.id.employee_modify_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.employee_modify_company_modify:
                // Group picks list the passed names; role picks use the company or area list
                // chosen by mData.isCompany().
                showPickerView(mCompany, mGroupNames, "group");
                break;
            case R.id.employee_modify_role_modify:
                showPickerView(mRole, getRoles(), "role");
                break;
            case R.id.employee_modify_button:
                // Sends the last picked group id, or the starting one. The screen closes on success.
                String employeeId = String.valueOf(mData.getEmployeeId());
                int type = getType();
                mPresenter.modifyEmployeeInformation(employeeId, "" + mGroupIds, String.valueOf(type));
                break;
        }
    }

    /**
     * Unboxes the role TextView's tag, which setRole fills during initView and the pickers
     * overwrite later.
     */
    public int getType() {
        return (int) mRole.getTag();
    }

    /**
     * Builds a single-column picker over list that starts at index 0 and does not close on outside
     * taps. The callback writes the picked label into textView and, depending on kind, updates the
     * role tag.
     */
    private void showPickerView(TextView textView, List<String> list, String kind) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {
                    textView.setText(list.get(options1));
                    // A group pick resets the role: group id "0" gives tag 6 and any other id
                    // gives tag 2. changeText then updates the company flag and role text.
                    if ("group".equals(kind)) {
                        selectedIndex = options1;
                        if (mGroupIdList.get(selectedIndex).equals("0")) {
                            mRole.setTag(6);
                        } else {
                            mRole.setTag(2);
                        }
                        changeText();
                    } else {
                        // Role codes follow getRoles' order: in the company list index 0 gives 1
                        // and index 1 gives 6; in the area list index 0 gives 4 and index 1 gives
                        // 2.
                        if (mData.isCompany()) {
                            if (options1 == 0) {
                                textView.setTag(1);
                            } else {
                                textView.setTag(6);
                            }
                        } else {
                            if (options1 == 0) {
                                textView.setTag(4);
                            } else {
                                textView.setTag(2);
                            }
                        }
                    }
                })
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * Copies the picked group id into mGroupIds for submit. Index 0 marks the item as
     * company-level and any later index as area-level, which changes the list shown at the next
     * role pick.
     */
    private void changeText() {
        mGroupIds = mGroupIdList.get(selectedIndex);
        if (selectedIndex == 0) {
            mData.setCompany(true);
            // The two listed names differ, so the current text always differs from at least one of
            // them and ends up as the company personnel label.
            for (String s : getRoles()) {
                if (!mRole.getText().equals(s)) {
                    mRole.setText(getString(R.string.Company_personnel));
                }
            }
        } else if (selectedIndex > 0) {
            mData.setCompany(false);
            // By the same reasoning, the text here always ends up as the regional staff label.
            for (String s : getRoles()) {
                if (!mRole.getText().equals(s)) {
                    mRole.setText(getString(R.string.Regional_staff));
                }
            }
        }
    }

    /**
     * 根据是否是公司，显示不同的字段
     */
    private List<String> getRoles() {
        // Builds a fresh two-entry list on each call. The role picker callback maps indexes 0 and
        // 1 of this list to role codes.
        List<String> companyList = new ArrayList<>();
        List<String> areaList = new ArrayList<>();
        if (mData.isCompany()) {//是公司
            companyList.add(0, getString(R.string.Company_administrator));
            companyList.add(1, getString(R.string.Company_personnel));
            return companyList;
        }
        areaList.add(0, getString(R.string.Area_manager));
        areaList.add(1, getString(R.string.Regional_staff));
        return areaList;
    }


    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    public void onErro(String erro) {

    }

    @Override
    public void deleteEmployeeSuccess() {
        // Finishes first, then posts DeleteEmployeeEvent(true) so EventBus subscribers learn of
        // the deletion.
        finish();
        EventBus.getDefault().post(new DeleteEmployeeEvent(true));
    }

    @Override
    public void modifyEmployeeInformationSuccess() {
        // A successful edit posts the same DeleteEmployeeEvent as a deletion.
        finish();
        EventBus.getDefault().post(new DeleteEmployeeEvent(true));
    }

}
