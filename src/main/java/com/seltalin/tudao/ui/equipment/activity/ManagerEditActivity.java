/*
 * Edits an existing equipment item or creates a new one, depending on whether the launching intent
 * carries a Parcelable "data" extra. initData seeds the province and city, fills the address label
 * and sets up a province-city-district picker. The picker's selection callback rewrites the same
 * region fields and the label. The save click checks the label and the name field, then calls the
 * presenter's update or create. The matching success callback posts an UpdataEquipmentEvent and
 * closes the screen, while errors from the presenter are shown as a short toast.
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
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.model.ShopBean;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.contract.EquipmentEditContract;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentEditPresenter;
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
 * Acts as the contract's View, so the presenter from bindPresenter reports back through the
 * callbacks below; several of them have empty bodies.
 */
public class ManagerEditActivity extends BaseActivity<EquipmentEditContract.View, EquipmentEditPresenter> implements EquipmentEditContract.View {


    /**
     * The province and city start at the default strings and are overwritten by initData or the
     * picker; both are sent unchanged when saving.
     */
    private  String mProvince="浙江省";
    private  String mCity="杭州市";
    /**
     * Set only by the picker's district level; neither save call shown here passes it.
     */
    private  String mEara;
    private CityPickerView mCityPickerView;
    @BindView(R.id.tv_address)
    TextView mTvAdress;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.select_address)
    LinearLayout select_address;
    /**
     * The company id and equipment code are read only in create mode and stay null when editing.
     */
    private String mCompanyId;
    private String mEquipmentCode;

    /**
     * Non-null means edit mode; it selects update over create on save and supplies the id posted
     * after a successful update.
     */
    private EquipmentManagerMultipleItem mEquipment;

    @Override
    protected EquipmentEditPresenter bindPresenter() {
        return new EquipmentEditPresenter();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_manager_equipment_edit;
    }

    @Override
    protected void initData() {
        // No "data" extra gives null here, which selects the create branch.
        mEquipment = getIntent().getParcelableExtra("data");
        if(mEquipment!=null) {
            mProvince = mEquipment.getProvince();
            mCity = mEquipment.getCity();
            mTvAdress.setText(mProvince + "-" + mCity);
            // Only a hint is set, not text, so the name field is empty until the user types and
            // the save check rejects it until then.
            mEtName.setHint(mEquipment.getMallName());
            mCityPickerView = new CityPickerView();
            // The picker is initialised with this activity before initCityPickerViewConfig sets
            // its config and listener.
            mCityPickerView.init(this);
            initCityPickerViewConfig(mEquipment.getProvince(), mEquipment.getCity());
        }else{
            mCompanyId = getIntent().getStringExtra("companyId");
            mEquipmentCode = getIntent().getStringExtra("equipmentCode");

            mTvAdress.setText("浙江省-杭州市");
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
            initCityPickerViewConfig("浙江省", "杭州市");
        }

        // Outside a Chinese locale the region row is hidden. A new item's region values become
        // "other", while an edited item keeps the region from its extra.
        if (!APPUtils.isZh(this)){
            // When not in a Chinese locale, only create mode replaces the region; an edited item
            // keeps the region read from its extra.
            if(mEquipment==null) {
                mCity="other";
                mProvince="other";
            }
            select_address.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a three-level wheel config that opens at the given province and city, then installs
     * the listener that writes the choice back into the region fields.
     */
    private void initCityPickerViewConfig(String province, String city) {
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.Choice_area))//标题
                .titleTextSize(16)//标题文字大小
                .titleTextColor("#aaaaaa")//标题文字颜色
                .titleBackgroundColor("#FFFFFF")//标题栏背景色
                .confirTextColor("#4288fa")//确认按钮文字颜色
                .confirmText(getString(R.string.confirm))//确认按钮文字
                .confirmTextSize(15)//确认按钮文字大小
                .cancelTextColor("#aaaaaa")//取消按钮文字颜色
                .cancelText(getString(R.string.cancle))//取消按钮文字
                .cancelTextSize(15)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province(province)//默认显示的省份
                .city(city)//默认显示省份下面的城市
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.layout_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.tv_item_city_name)//自定义item布局里面的textViewid
                .drawShadows(true)//滚轮显示模糊效果
                .setLineColor("#aaaaaa")//中间横线的颜色
                .setLineHeigh(1)//中间横线的高度
                .setShowGAT(true)	//是否显示港澳台数据
                .build();

        //设置自定义的属性配置
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each level is null-checked on its own, so a missing level leaves the earlier
                // value in place.
                if (province != null) {
                    mProvince = province.getName();
                }
                if (city != null) {
                    mCity = city.getName();
                }
                if (district != null) {
                    mEara = district.getName();
                }
                // The label shows only province and city; the district is kept in mEara alone.
                mTvAdress.setText(mProvince+"-"+mCity);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initView() {


    }


    @OnClick({R.id.tv_address, R.id.save_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                mCityPickerView.showCityPicker();
                break;
            case R.id.save_button:
                // Both checks trim first, so whitespace-only input counts as empty and the handler
                // returns without calling the presenter.
                if(TextUtils.isEmpty(mTvAdress.getText().toString().trim())){
                    ToastUtils.showShortToast(this,getString(R.string.device_cannot_empty));
                    return;
                }
                if(TextUtils.isEmpty(mEtName.getText().toString().trim())){
                    ToastUtils.showShortToast(this,getString(R.string.address_cannot_empty));
                    return;
                }
                // Update sends the equipment id as a string plus region, name and four empty
                // strings; create sends code, company id, region, name and five empty strings.
                if(mEquipment!=null){
                    mPresenter.updataEquipment(String.valueOf(mEquipment.getEquipmentId()),mProvince,mCity,mEtName.getText().toString().trim(),"","","","");
                }else {
                    mPresenter.createEquipment(mEquipmentCode,mCompanyId,mProvince, mCity, mEtName.getText().toString().trim(), "", "", "", "", "");
                }
                break;
        }
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }


    @Override
    public void getAdressDataSuccess(List<ProvinceModel> mList) {

    }

    @Override
    public void updataEquipmentSuccess() {
        // Reached through the update call, which is only made when mEquipment is non-null.
        EventBus.getDefault().post(new UpdataEquipmentEvent(mEquipment.getEquipmentId()));
        finish();

    }

    @Override
    public void createEquipmentSuccess() {
        // A new item has no id here, so the event carries the fixed value 1.
        EventBus.getDefault().post(new UpdataEquipmentEvent(1));
        finish();

    }

    @Override
    public void getEquipmentListDataSuccess(ShopBean shopBean) {

    }

    @Override
    public void openSelect(ShopBean shopdata) {

    }

    @Override
    public void openTypeSelect(EquipmentTypeBean bean) {

    }

    @Override
    public void onErro(String erro) {
        Toast.makeText(this, erro, Toast.LENGTH_SHORT).show();
    }


}
