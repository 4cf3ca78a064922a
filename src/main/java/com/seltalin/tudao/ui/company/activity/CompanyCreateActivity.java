/*
 * Screen for creating or editing a company or a group by name, with a verification flag. initView
 * reads the "is_create" and "create" extras to pick the title and hint and to decide whether the
 * name can be edited. It then wires the checkbox toggle and the header's right button. The right
 * button checks the name and calls one of four presenter methods. Each of the presenter's four
 * success callbacks shows a toast, posts CompanyCreateEvent(0) and closes the screen, and errors
 * come back through onErro.
 */
package com.seltalin.tudao.ui.company.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.CompanyCreateEvent;
import com.seltalin.tudao.ui.company.adapter.EmployeesMultiItem;
import com.seltalin.tudao.ui.company.contract.CreateContract;
import com.seltalin.tudao.ui.company.presenter.CreatePresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;

import org.greenrobot.eventbus.EventBus;

/**创建公司  */
public class CompanyCreateActivity extends BaseActivity<CreateContract.View, CreatePresenter> implements CreateContract.View {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_verify)
    ImageView mIvVerify;
    /**
     * Read only in edit mode; it stays null in create mode, where no branch reads it.
     */
    private EmployeesMultiItem mData;//传递过来的公司或者小组
    /**
     * Taken from the "create" extra, which defaults to 0.
     */
    private int mType = 0;//0 公司 1小组
    private boolean mIsCreate = false;
    /**
     * Sent to the presenter as is: 1 when the verify box is checked, 0 when it is not.
     */
    private int mIsNeedVerify = 0;
    @Override
    protected CreatePresenter bindPresenter() {
        return new CreatePresenter();
    }

    @Override
    protected void initView() {
        mIsCreate = getIntent().getBooleanExtra("is_create",false);
        mType = getIntent().getIntExtra("create",0);

        if (mIsCreate) {    //创建
            if (mType == 0) {   //公司
                mHeadView.setTitle(R.string.found_company);
                mEtName.setHint(getString(R.string.Name_company));
            } else {    //小组
                mHeadView.setTitle(getString(R.string.create));
                mEtName.setHint(getString(R.string.group_name));
            }
        }else{  //编辑信息
            // In edit mode the "data" extra is required, because getGroupName and the id getters
            // are called on it directly.
            mData = getIntent().getParcelableExtra("data");
            if (mType == 0) {   //公司
                mHeadView.setTitle(R.string.company_information);
                // A company name is read-only when editing, and the field is filled with the
                // current name, so saving resends that name.
                mEtName.setEnabled(false);
                mEtName.setClickable(false);
                mEtName.clearFocus();
                mEtName.setText(mData.getGroupName());
            } else {    //小组
                mHeadView.setTitle(getString(R.string.modification));
                // For a group, the current name is only a hint and the field starts empty, so
                // saving without typing shows group_cannot_empty.
                mEtName.setHint(mData.getGroupName());
            }
        }
        // Each tap flips the flag and the icon; for example, 0 becomes 1 and shows icon_checked,
        // and the next tap returns it to 0 with icon_checkbox.
        mIvVerify.setOnClickListener(v->{
            if (mIsNeedVerify==1){
                mIsNeedVerify = 0;
                mIvVerify.setImageResource(R.mipmap.icon_checkbox);
            }else{
                mIsNeedVerify = 1;
                mIvVerify.setImageResource(R.mipmap.icon_checked);
            }
        });
        mHeadView.setOnRightClickListener(v -> {
            // Trimming makes a name of only spaces count as empty.
            String name = mEtName.getText().toString().trim();
            if (mType == 0) {   //创建、修改公司
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toastShort(R.string.company_cannot_empty);
                    return;
                }
                if (mIsCreate) {    //创建
                    mPresenter.createCompany(name,mIsNeedVerify);
                }else{  //编辑
                    // Editing a company sends the item's company id, while editing a group sends
                    // its group id.
                    mPresenter.updateCompany(name,mData.getCompanyId(),mIsNeedVerify);
                }
            } else {    //创建修改小组
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toastShort(R.string.group_cannot_empty);
                    return;
                }
                if (mIsCreate) {
                    mPresenter.createCompanyGroup(name,mIsNeedVerify);
                } else {
                    mPresenter.updateCompanyGroup(name,mData.getGroupId(),mIsNeedVerify);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_company_create;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    public void onErro(String erroMsg) {
        // The presenter's literal network-error text is swapped for the localized R.string.ERROR;
        // any other message is shown unchanged.
        if ("网络异常".equals(erroMsg)){
            erroMsg = getString(R.string.ERROR);
        }
        ToastUtils.toastShort(erroMsg);
    }

    @Override
    public void createCompanySuccess() {
        ToastUtils.toastShort(getString(R.string.operation_success));
        // All four success callbacks post the same event with 0, so the event alone does not say
        // which operation succeeded.
        EventBus.getDefault().post(new CompanyCreateEvent(0));
        finish();
    }

    @Override
    public void updateCompanySuccess() {
        ToastUtils.toastShort(getString(R.string.operation_success));
        EventBus.getDefault().post(new CompanyCreateEvent(0));
        finish();
    }

    @Override
    public void createCompanyGroupSuccess() {
        ToastUtils.toastShort(getString(R.string.operation_success));
        EventBus.getDefault().post(new CompanyCreateEvent(0));
        finish();
    }

    @Override
    public void updateCompanyGroupSuccess() {
        ToastUtils.toastShort(getString(R.string.operation_success));
        EventBus.getDefault().post(new CompanyCreateEvent(0));
        finish();
    }
}
