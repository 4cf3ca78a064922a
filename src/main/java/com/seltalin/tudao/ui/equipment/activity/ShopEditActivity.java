/*
 * Edits an existing shop entry or creates a new one, depending on whether an
 * EquipmentManagerMultipleItem arrives under the "data" extra. initData picks the mode, seeds the
 * province and city fields and configures a CityPickerView whose selection callback overwrites
 * those fields and the address label. The save click checks the label and the name, then calls the
 * presenter's update or create method. The presenter answers through updataEquipmentSuccess,
 * createEquipmentSuccess or onErro, and the first two close the screen.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.contract.ShopEditContract;
import com.seltalin.tudao.ui.equipment.presenter.ShopEditPresenter;
import com.seltalin.tudao.util.APPUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店编辑和新建
 */
public class ShopEditActivity extends BaseActivity<ShopEditContract.View, ShopEditPresenter>
        implements ShopEditContract.View{

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_address)
    TextView mTvAdress;
    @BindView(R.id.select_address)
    LinearLayout select_address;
    /**
     * Created only in initData, so a click on the address label must not arrive before initData
     * has run.
     */
    private CityPickerView mCityPickerView;
    private EquipmentManagerMultipleItem mEquipment;
    /**
     * mProvince and mCity are the values sent on save. They start at the default pair and are
     * replaced by the edited item, by a picker selection, or by "other" outside a Chinese locale.
     */
    private String mProvince="浙江省",mCity="杭州市",mEara;
    /**
     * Filled only in create mode, from the caller's intent extras; mCompanyId is passed to
     * createEquipment.
     */
    private String mCompanyId,mEquipmentCode;


    @Override
    protected ShopEditPresenter bindPresenter() { return new ShopEditPresenter();}

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The presence of this extra decides the mode: non-null means edit, null means create.
        mEquipment = getIntent().getParcelableExtra("data");
        if (mEquipment != null) {
            mProvince = mEquipment.getProvince();
            mCity = mEquipment.getCity();
            // The label reads "province-city", so an item with province P and city C shows "P-C".
            // The save check looks only at whether this label is empty.
            mTvAdress.setText(mProvince+"-"+mCity);
            mEtName.setText(mEquipment.getShop());

            // The picker is built in both branches; only the province and city it first shows
            // differ.
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
            initCityPickerViewConfig(mEquipment.getProvince(),mEquipment.getCity());

        }else {
            // ShopManagerActivity supplies "companyId" when it opens this screen from its header
            // button.
            mCompanyId = getIntent().getStringExtra("companyId");
            mEquipmentCode = getIntent().getStringExtra("equipmentCode");
            mTvAdress.setText("浙江省-杭州市");
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
            initCityPickerViewConfig("浙江省","杭州市");
        }

        // Runs after both branches. Outside a Chinese locale a new shop gets "other" as its
        // address, while an edited item keeps its own. The label keeps its earlier text, so the
        // address check on save still passes.
        if (!APPUtils.isZh(this)){
            if (mEquipment == null) {
                mCity = "other";
                mProvince = "other";
            }
            select_address.setVisibility(View.GONE);
        }

    }



    /**
     * Builds a province, city and district wheel config that opens at the given province and city.
     * It also installs the selection listener, which is the only code after initData that changes
     * mProvince and mCity.
     */
    private void initCityPickerViewConfig(String province,String city) {
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.Choice_area))
                .titleTextSize(16)
                .titleTextColor("#aaaaaa")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#4288fa")
                .confirmText(getString(R.string.confirm))
                .confirmTextSize(15)
                .cancelTextColor("#aaaaaa")
                .cancelText(getString(R.string.cancle))
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)   //是否显示半透明背景
                .visibleItemsCount(7)
                .province(province)
                .city(city)
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.layout_city)
                .setCustomItemTextViewId(R.id.tv_item_city_name)
                .drawShadows(true) // 设置选项滚轮是否显示阴影
                .setLineColor("#aaaaaa")
                .setLineHeigh(1)
                .setShowGAT(true)
                .build();

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each non-null part of the selection replaces its field, and a null part keeps
                // the earlier value. Picking only a new city under the same province therefore
                // changes just mCity.
                if (province != null) {
                    mProvince = province.getName();
                }
                if (city != null) {
                    mCity = city.getName();
                }
                if (district != null) {
                    mEara = district.getName();
                }

                // The district is kept in mEara but is not shown in the label.
                mTvAdress.setText(mProvince+"-"+mCity);
            }
            @Override
            public void onCancel() { }
        });
    }

    @OnClick({R.id.tv_address, R.id.save_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_address:
                // Opens the picker configured in initData, positioned at the current province and
                // city.
                mCityPickerView.showCityPicker();
                break;
            case R.id.save_button:
                // Both texts are trimmed before the checks. The address is checked first, so when
                // both are blank only the address toast appears.
                if (!TextUtils.isEmpty(mTvAdress.getText().toString().trim())){
                    if (!TextUtils.isEmpty(mEtName.getText().toString().trim())){
                        if (mEquipment != null) { //编辑
                            // The numeric id becomes a string by concatenation. The province and
                            // city are the current fields, which may have been changed by the
                            // picker.
                            mPresenter.updataEquipment(mEquipment.getEquipmentId()+"", mProvince,mCity, mEtName.getText().toString().trim());

                        }else {    //新建
                            // Create sends an empty string as the first argument, plus the company
                            // id taken from the intent.
                            mPresenter.createEquipment("", mCompanyId, mProvince, mCity, mEtName.getText().toString().trim());
                        }
                    }else {
                        ToastUtils.showShortToast(this,getString(R.string.name_cannot_empty));
                    }
                }else {
                    ToastUtils.showShortToast(this,getString(R.string.address_cannot_empty));
                }

                break;
        }
    }

    @Override protected int setStatusBarColor() { return getCompatColor(R.color.colorWhite);}

    @Override
    protected int setLayoutId() {
        return R.layout.activity_manager_shop_edit;
    }

    @Override
    public void updataEquipmentSuccess() {
        // Reads mEquipment, which is set only in edit mode. ShopManagerActivity subscribes to this
        // event and auto-refreshes its list.
        EventBus.getDefault().post(new UpdataEquipmentEvent(mEquipment.getEquipmentId()));
        finish();
    }

    @Override
    public void createEquipmentSuccess() { finish(); }

    @Override
    public void onErro(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAdressDataSuccess(List<ProvinceModel> data) {

    }
}
