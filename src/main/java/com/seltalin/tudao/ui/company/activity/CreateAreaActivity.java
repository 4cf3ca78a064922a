/*
 * Screen for creating a partition, or for editing a company or a partition, with an approval
 * checkbox. initView reads "createArea" and, in edit mode, the "data" and "create" extras. These
 * decide the title, whether the name can be edited, and whether the delete image and the company
 * button appear. onClick handles the checkbox, the save button and the company button. Saving
 * turns the checkbox into needApprove and calls the matching presenter method. Every success
 * callback closes the screen and posts a CreateAreaEvent. The header's right image asks for
 * confirmation before deleting the item's group.
 */
package com.seltalin.tudao.ui.company.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.CreateAreaEvent;
import com.seltalin.tudao.ui.company.adapter.EmployeesMultiItem;
import com.seltalin.tudao.ui.company.contract.CreateAreaContract;
import com.seltalin.tudao.ui.company.presenter.CreateAreaPresenter;
import com.seltalin.tudao.ui.mine.activity.DissActivity;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;

import org.greenrobot.eventbus.EventBus;

public class CreateAreaActivity extends BaseActivity<CreateAreaContract.View, CreateAreaPresenter> implements CreateAreaContract.View, View.OnClickListener {
    @BindView(R.id.create_area_head)
    HeadView mHeadView;
    @BindView(R.id.create_area_edit)
    EditText mText;
    @BindView(R.id.create_area_box)
    ImageView mBox;
    @BindView(R.id.create_area_button)
    Button mButton;
    @BindView(R.id.decreate_area_button)
    Button decreate_area_button;
    private boolean isChecked = false;
    /**
     * Defaults to true, so a missing extra opens the screen in create mode.
     */
    private boolean isCreateArea;
    private String mName;
    private int needApprove;
    private int mType;
    /**
     * Read only in edit mode; in create mode it stays null and the delete image is hidden.
     */
    EmployeesMultiItem mData;

    @Override
    protected CreateAreaPresenter bindPresenter() {
        return new CreateAreaPresenter();
    }

    @Override
    protected void initView() {
        isCreateArea = getIntent().getBooleanExtra("createArea", true);

        if (isCreateArea) {  //创建分区  /公司
            mHeadView.setRightImageVisibility(false);
        } else {    //编辑
            mData = getIntent().getParcelableExtra("data");

            // mType is set only in edit mode; onClick checks isCreateArea first, so its default 0
            // is not used when creating.
            mType = getIntent().getIntExtra("create", 0);

            if (mType == 0) {
                mHeadView.setTitle(R.string.company_information);//公司信息
                mText.setEnabled(false);
                mText.setClickable(false);
                // The company button gets its listener and becomes visible only when editing a
                // company.
                decreate_area_button.setOnClickListener(this);
                mText.clearFocus();
                mHeadView.setRightImageVisibility(false);
                decreate_area_button.setVisibility(View.VISIBLE);
                mText.setText(mData.getGroupName());
            } else if (mType == 1) {
                // A user type of 4 hides the delete image; other user types keep it.
                if (mData.getUserType() == 4) {
                    mHeadView.setRightImageVisibility(false);
                }
                mHeadView.setTitle(R.string.change_information);//更改信息

                // The current name is only a hint, so the field starts empty, and an empty save
                // falls back to that name.
                mText.setHint(mData.getGroupName());
            }
        }

        mBox.setOnClickListener(this);
        mButton.setOnClickListener(this);

        // The listener is set in every mode; confirming calls deleteEmployeeGroup with the item's
        // group id.
        mHeadView.setOnRightClickListener(v -> {
            EquipmentDialog.newInstance(getString(R.string.delete_not_fenqu),
                    new EquipmentDialog.OnComfirmClickListener() {
                        @Override
                        public void onComfirmClickListener() {
                            mPresenter.deleteEmployeeGroup(mData.getGroupId());
                        }
                    }).show(getSupportFragmentManager(), "");
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String erroMsg) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_area;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_area_box:  //点击checkBox
                isChecked = !isChecked;
                mBox.setImageResource(isChecked ? R.mipmap.icon_checked : R.mipmap.icon_checkbox);
                break;
            case R.id.create_area_button:
                if (isCreateArea) {//创建
                    saveCreateAreaButton();
                } else {
                    // In edit mode, type 1 updates a group and type 0 updates the company; any
                    // other type does nothing.
                    if (mType == 1) {
                        saveEditAreaButton();//编辑
                    } else if (mType == 0) {
                        saveEditCompanyButton();//编辑
                    }
                }
                break;
            case R.id.decreate_area_button:
                // Opens DissActivity and closes this screen without saving anything.
                startFrom(this, DissActivity.class, null, 0);
                finish();
                break;
        }
    }

    private void saveEditCompanyButton() {
        // The text is not trimmed here, so a name of only spaces is not empty and is sent as
        // typed.
        mName = mText.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            // An empty field keeps the existing name, so the request always carries a non-empty
            // name.
            mName = mData.getGroupName();
        }
        // The mapping is inverted: an unchecked box gives 1 and a checked box gives 0, so the
        // default isChecked false sends 1.
        needApprove = !isChecked ? 1 : 0;
        mPresenter.updateCompany(mName,mData.getCompanyId(),needApprove);
    }

    private void saveEditAreaButton() {
        mName = mText.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            mName = mData.getGroupName();
        }
        // Same inverted mapping as the company save: unchecked gives 1, checked gives 0.
        needApprove = !isChecked ? 1 : 0;

        mPresenter.updateCompanyGroup(mName,mData.getGroupId(),needApprove);
    }

    public void saveCreateAreaButton() {
        mName = mText.getText().toString();
        // Creating has no name to fall back on, so an empty name shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.toastShort(R.string.partition_cannot_empty);
            return;
        }
        needApprove = !isChecked ? 1 : 0;
        mPresenter.createCompanyArea(mName,needApprove);
    }

    //分区创建成功
    @Override
    public void createCompanyAreaSuccess() {
        finish();
        // The event carries no data, so listeners cannot tell create, edit and delete apart.
        EventBus.getDefault().post(new CreateAreaEvent());
    }

    //分区编辑成功
    @Override
    public void updateCompanyGroupSuccess() {
        finish();
        EventBus.getDefault().post(new CreateAreaEvent());
    }

    //公司 编辑成功
    @Override
    public void updateCompanySuccess() {
        finish();
        EventBus.getDefault().post(new CreateAreaEvent());
    }

    //分区删除成功
    @Override
    public void deleteEmployeeGroupSuccess() {
        finish();
        EventBus.getDefault().post(new CreateAreaEvent());
    }
}
