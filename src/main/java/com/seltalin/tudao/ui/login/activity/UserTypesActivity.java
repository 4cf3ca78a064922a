/*
 * Shows template types in a three-column grid, lets the user toggle them on and off, and saves the
 * choice once at least three are selected. The CAN_BACK extra decides which list is loaded and
 * whether the back key works. UserTypePresenter delivers the list to getTypeDataSuccess, where
 * fixed names are swapped for localized strings. It then saves the comma-joined ids, and
 * saveSuccess posts GetTypeEvent and finishes the screen. MainActivity is opened only when
 * CAN_BACK is false.
 */
package com.seltalin.tudao.ui.login.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.GetTypeEvent;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.ui.login.adapter.UserTypeAdapter;
import com.seltalin.tudao.ui.login.contract.UseTypeContract;
import com.seltalin.tudao.ui.login.presenter.UserTypePresenter;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserTypesActivity extends BaseActivity<UseTypeContract.View, UserTypePresenter> implements UseTypeContract.View {

    @Override
    protected int setStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @BindView(R.id.title_template)
    TextView titleTemplate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    /**
     * Read from the CAN_BACK extra in initData and false by default; false blocks the back key and
     * opens MainActivity after saving.
     */
    private boolean mCanBack;
    private UserTypeAdapter mUserTypeAdapter;
    public static final String CAN_BACK = "CAN_BACK";
    /**
     * Number of items selected at the last getSelectedUserTypes call; it is only current right
     * after that call.
     */
    private int mCount;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_user_types;
    }

    @Override
    protected void initView() {
        // Three cells per row, each built from the adapter_use_type layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mUserTypeAdapter = new UserTypeAdapter(R.layout.adapter_use_type);
        recyclerView.setAdapter(mUserTypeAdapter);
    }

    @Override
    protected void initData() {
        // True loads the user's full type data through getUserAllTypeData; false loads the plain
        // type list.
        mCanBack = getIntent().getBooleanExtra(CAN_BACK, false);
        if (mCanBack) {
            mPresenter.getUserAllTypeData();
        } else {
            mPresenter.getTypeData();
        }

        // A tap flips the model's selected flag in place and redraws only that cell; nothing is
        // sent until confirm is pressed.
        mUserTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TemplateTypeModel item = (TemplateTypeModel) adapter.getData().get(position);
            item.setSelect(!item.isSelect());
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected UserTypePresenter bindPresenter() {
        return new UserTypePresenter();
    }

    @Override
    public void getTypeDataSuccess(List<TemplateTypeModel> templateTypeModelList) {
        // Names are replaced before the list reaches the adapter, so the cells show the localized
        // text.
        setName(templateTypeModelList);
        mUserTypeAdapter.setNewData(templateTypeModelList);
    }

    private void setName(List<TemplateTypeModel> templateTypeModelList) {
        for (TemplateTypeModel model : templateTypeModelList) {
            model.setTypeName(changeName(model.getTypeName()));
        }
    }
    /**
     * Only the fifteen fixed names below are swapped for string resources; any other name is
     * returned unchanged.
     */
    private String changeName(String s) {
        switch (s) {
            case "热点":
                s = getString(R.string.Hot);
                break;
            case "节日":
                s = getString(R.string.Festival);
                break;
            case "节气":
                s = getString(R.string.Solar_terms);
                break;
            case "新品上市":
                s = getString(R.string.New_products);
                break;
            case "日签态度":
                s = getString(R.string.Sign_a_attitude);
                break;
            case "品牌折扣":
                s = getString(R.string.Brand_discount);
                break;
            case "开业大吉":
                s = getString(R.string.Good_luck_in_the_opening);
                break;
            case "商品报价":
                s = getString(R.string.Commodity_price);
                break;
            case "活动促销":
                s = getString(R.string.Promotional_activities);
                break;
            case "邀请通知":
                s = getString(R.string.invitations);
                break;
            case "周年庆典":
                s = getString(R.string.The_anniversary_celebration);
                break;
            case "价目授权":
                s = getString(R.string.Price_authorization);
                break;
            case "招商加盟":
                s = getString(R.string.merchants_to_join);
                break;
            case "招聘广告":
                s = getString(R.string.Recruitment_advertisement);
                break;
            case "欢迎莅临":
                s = getString(R.string.Welcome_to);
                break;
            default:
                break;
        }
        return s;
    }

    @Override
    public void onBackPressedSupport() {
        // When back is not allowed, the press is swallowed and the screen stays open.
        if (mCanBack) {
            super.onBackPressed();
            super.onBackPressedSupport();
        }
    }

    @Override
    public void saveSuccess() {
        // Posted on both paths before the screen finishes.
        EventBus.getDefault().post(new GetTypeEvent());
        if (!mCanBack)
            startFrom(this, MainActivity.class, null);
        finish();
    }

    @Override
    public void onErro(String msg) {
        ToastUtils.toastShort("网络异常".equals(msg)?getString(R.string.ERROR):msg);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Must run before the count check, because it recomputes mCount as a side effect.
        String ids = getSelectedUserTypes();
        // Fewer than three selections show a hint and send nothing; this also covers the null id
        // string returned when nothing is selected.
        if (mCount < 3) {
            ToastUtils.toastShort(R.string.three_mined_choosed);
            return;
        }
        mPresenter.saveUserTypes(ids);
    }

    /**
     * Joins the ids of the selected items with commas in list order; e.g. selected ids 4, 7 and 9
     * build "4,7,9,", and cutting the trailing comma gives "4,7,9".
     */
    private String getSelectedUserTypes() {
        StringBuilder ids = new StringBuilder();
        mCount = 0;
        List<TemplateTypeModel> data = mUserTypeAdapter.getData();
        for (TemplateTypeModel templateTypeModel : data) {
            if (templateTypeModel.isSelect()) {
                ids.append(templateTypeModel.getTypeId()).append(",");
                mCount++;
            }
        }
        String id = ids.toString();
        // With no selection the builder is empty, so null is returned instead of cutting a
        // character from an empty string.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return id.substring(0,id.length()-1);
    }
}
