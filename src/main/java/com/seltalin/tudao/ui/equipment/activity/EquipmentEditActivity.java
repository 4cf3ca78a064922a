/*
 * Lets the user create a device record or edit an existing one by choosing name, region, shop,
 * device type and a map address. initData picks the mode from the intent: a parcelable "data"
 * extra means edit, otherwise the company id and device code extras are kept for creation. The
 * pickers and the address-detail result write region, shop id, type id and coordinates into
 * fields, and the header's right button reads them to save through the presenter. Shop and type
 * lists are requested on first use and come back through openSelect or openTypeSelect. A
 * successful save posts an UpdataEquipmentEvent and closes the screen.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.app.AppConstants;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.model.ShopBean;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.contract.EquipmentEditContract;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentEditPresenter;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.widget.HeadView;
import com.seltalin.tudao.widget.select.SelectView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EquipmentEditActivity extends BaseActivity<EquipmentEditContract.View, EquipmentEditPresenter> implements EquipmentEditContract.View {

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.head_view)
    HeadView mHeadView;


    @BindView(R.id.tv_address)
    TextView mTvAdress;

    @BindView(R.id.tv_equip_tpe)
    TextView tv_equip_tpe;

    @BindView(R.id.tv_address_details)
    TextView tv_address_details;

    @BindView(R.id.tv_shop)
    TextView tv_shop;

    @BindView(R.id.select_address)
    LinearLayout select_address;

    @BindView(R.id.select_address_details)
    LinearLayout select_address_details;

    private CityPickerView mCityPickerView;

    private EquipmentManagerMultipleItem mEquipment;

    /**
     * Entries behind the current pickers; a picker index maps to the same index here because each
     * name list is built from its entry list in order.
     */
    private List<ShopBean.ContentBean> mMSelectDataList;

    private List<EquipmentTypeBean.ContentBean> mMSelectTypeDataList;

    private String mCompanyId;

    private String mEquipmentCode;

    /**
     * Default region for creation; it preselects the picker and fills the address label until the
     * picker or an edited record's region replaces it.
     */
    private String mProvince = "浙江省";

    private String mCity = "杭州市";

    private String mEara;

    /**
     * Cached shop picker for the current region; null means the next shop click requests the list
     * again, and choosing a new region resets it to null.
     */
    private SelectView mSelectShopView;

    /**
     * Cached type picker; once a non-empty list has built it, it is kept and the type list is not
     * requested again.
     */
    private SelectView mMSelectTypeView;

    /**
     * Id of the chosen shop as text, empty until picked; an empty value blocks saving only when a
     * camera number came in the intent.
     */
    private String shopId = "";

    /**
     * Id of the chosen device type as text, empty until picked and sent as is.
     */
    private String equipmentId = "";

    private String mCameraNo;

    /**
     * Both coordinates stay 0.0 until the address-detail screen returns a result.
     */
    private  double dimension;//纬度
    private  double longitude;//经度
    @Override
    protected EquipmentEditPresenter bindPresenter() {
        return new EquipmentEditPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_equipment_edit;
    }

    @Override
    protected void initView() {

        // Saving checks, in order, the address label, the name, then the shop when a camera number
        // exists; the first failure shows its message and nothing is sent.
        mHeadView.setOnRightClickListener(v -> {
            if (TextUtils.isEmpty(mTvAdress.getText().toString().trim())) {
                ToastUtils.showShortToast(this, getString(R.string.address_cannot_empty));
                return;
            }
            if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                ToastUtils.showShortToast(this,getString( R.string.device_cannot_empty));
                return;
            }

            if (!StringUtils.isEmpty(mCameraNo) && StringUtils.isEmpty(shopId)) {
                ToastUtils.showShortToast(this, getString(R.string.empty_shop));
                return;
            }

            // An edited record is updated by its own id; otherwise a new one is created with the
            // intent's company id and code plus the current time in milliseconds as text.
            // Coordinates become strings by concatenation, e.g. 30.25 gives "30.25" and an unset
            // value gives "0.0".
            if (mEquipment != null) {
                mPresenter.updataEquipment(String.valueOf(mEquipment.getEquipmentId()), mProvince,
                        mCity, mEtName.getText().toString().trim(),shopId,equipmentId,dimension+"",longitude+"");
            } else {
                mPresenter.createEquipment(mEquipmentCode, mCompanyId, mProvince,
                        mCity, mEtName.getText().toString().trim(),shopId,equipmentId,System.currentTimeMillis()+"",dimension+"",longitude+"");
            }
        });

    }

    @Override
    protected void initData() {
        // A non-null "data" extra sets edit mode for the screen's lifetime: saving branches on
        // mEquipment and updataEquipmentSuccess reads its id.
        mEquipment = getIntent().getParcelableExtra("data");
        mCameraNo = getIntent().getStringExtra("cameraNo");
        LogUtil.e("mCameraNo=" + mCameraNo);
        if (mEquipment != null) {

            mProvince = mEquipment.getProvince();
            mCity = mEquipment.getCity();
            mTvAdress.setText(mProvince + "-" + mCity);
            mEtName.setText(mEquipment.getMallName());
            // The picker must be created and initialised before initCityPickerViewConfig calls
            // setConfig on it; the iv_chose click later shows it.
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
            initCityPickerViewConfig(mEquipment.getProvince(), mEquipment.getCity());
            // The labels show the record's shop and type as text, while shopId and equipmentId are
            // set only by the pickers.
            tv_shop.setText(mEquipment.getShop() + "");
            tv_equip_tpe.setText(mEquipment.getEquipmentType() + "");

        } else {
            mCompanyId = getIntent().getStringExtra("companyId");
            mEquipmentCode = getIntent().getStringExtra("equipmentCode");
            mTvAdress.setText(mProvince + "-" + mCity);
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
            initCityPickerViewConfig(mProvince, mCity);
        }
        // This runs after the picker is set up, so the picker keeps the preselected region while
        // a new device sends "other"; an edited one keeps its own region. The address text set
        // above stays filled, so the empty-address check still passes.
        if (!APPUtils.isZh(this)) {
            if (mEquipment == null) {
                mProvince = mCity = "other";
            }
            // Hides both address rows in non-Chinese locales, so region and map address cannot be
            // changed there.
            select_address.setVisibility(View.GONE);
            select_address_details.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a province-city-district wheel preselected at the given province and city, plus a
     * listener that copies the chosen names into mProvince, mCity and mEara.
     */
    private void initCityPickerViewConfig(String provice, String city) {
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
                .showBackground(true)
                .visibleItemsCount(7)
                .province(provice)
                .city(city)
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.layout_city)
                .setCustomItemTextViewId(R.id.tv_item_city_name)
                .drawShadows(true)
                .setLineColor("#aaaaaa")
                .setLineHeigh(1)
                .setShowGAT(true)
                .build();

        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each level is copied only when present, so a missing level keeps its previous
                // value; e.g. a null district leaves mEara unchanged.
                if (null != province) {
                    mProvince = province.getName();
                }
                if (null != city) {
                    mCity = city.getName();
                }
                if (district != null) {
                    mEara = district.getName();
                }
                // The label joins province and city with a hyphen; the district is not shown.
                mTvAdress.setText(mProvince + "-" + mCity);
                //点击区域后刷新下店铺数据
                mSelectShopView = null;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * All four clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.iv_chose, R.id.iv_shop_chose, R.id.iv_tv_equip_tpe_chose,R.id.select_address_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_chose:
                // The first click asks for shops in the current province and city. openSelect then
                // builds, caches and shows the picker, so later clicks reuse it without a new
                // request.
                if (mSelectShopView == null) {
                    mPresenter.getShopData(mCompanyId, mProvince, mCity);
                } else {
                    mSelectShopView.show();
                }
                break;

            case R.id.iv_tv_equip_tpe_chose:
                // Same lazy pattern for device types, whose request does not depend on region.
                if (mMSelectTypeView == null) {
                    mPresenter.getEquipmentListData();
                } else {
                    mMSelectTypeView.show();
                }
                break;
            case R.id.iv_chose:
                mCityPickerView.showCityPicker();
                break;
            case R.id.select_address_details:
                // The request code is matched in onActivityResult below.
                startForResult(this,SelectDiZhiActivity.class,AppConstants.COMPANY_REQUEST_CODE,null);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address-detail request is handled and the result code is not checked. Without
        // data the previous coordinates and label stay, and missing extras give 0.0.
        if(requestCode==AppConstants.COMPANY_REQUEST_CODE){
            if(data!=null){
                 dimension=data.getDoubleExtra("latitude",0.00);//纬度
                 longitude = data.getDoubleExtra("longitude", 0.00);//经度
                tv_address_details.setText(data.getStringExtra("title"));
            }
        }

    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    public void updataEquipmentSuccess() {
        // Posts the edited record's id so listeners can refresh it, then closes the screen.
        EventBus.getDefault().post(new UpdataEquipmentEvent(mEquipment.getEquipmentId()));
        finish();
    }

    @Override
    public void createEquipmentSuccess() {
        // A create posts the fixed value 1 rather than a record id, since no new id reaches this
        // callback.
        EventBus.getDefault().post(new UpdataEquipmentEvent(1));
        finish();
    }

    @Override
    public void openSelect(ShopBean shop) {
        // A null answer returns at once, and an empty list returns after a toast; both leave
        // mSelectShopView null, so the next click requests again.
        if (shop == null) {
            return;
        }

        mMSelectDataList = shop.getContent();
        ArrayList<String> nameList = new ArrayList<>();
        if (mMSelectDataList != null && mMSelectDataList.size() > 0) {
            for (ShopBean.ContentBean bean : mMSelectDataList) {
                nameList.add(bean.getName());
            }
        } else {
            ToastUtils.showLongToast(this, "暂无店铺");
            return;
        }

        mSelectShopView = new SelectView(this, nameList,
                (index, date) -> {
                    // The index is a position in nameList, which matches mMSelectDataList because
                    // the names were added in list order.
                    shopId = mMSelectDataList.get(index).getId() + "";
                    tv_shop.setText(date);
                });
        mSelectShopView.show();

    }

    @Override
    public void onErro(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAdressDataSuccess(List<ProvinceModel> list) {

    }

    @Override
    public void getEquipmentListDataSuccess(ShopBean equipment) {

    }

    @Override
    public void openTypeSelect(EquipmentTypeBean shop) {
        if (shop == null) {
            return;
        }


        // Mirrors openSelect for device types, but nothing in this screen resets mMSelectTypeView
        // afterwards.
        mMSelectTypeDataList = shop.getContent();
        ArrayList<String> nameList = new ArrayList<>();

        if (mMSelectTypeDataList != null && mMSelectTypeDataList.size() > 0) {
            for (EquipmentTypeBean.ContentBean bean : mMSelectTypeDataList) {
                nameList.add(bean.getName());
            }
        } else {
            ToastUtils.showLongToast(this, "暂无设备类型");
            return;
        }


        mMSelectTypeView = new SelectView(this, nameList,
                (index, date) -> {
                    // Stores the chosen type's id as text and shows its name.
                    equipmentId = mMSelectTypeDataList.get(index).getId() + "";
                    tv_equip_tpe.setText(date);
                });
        mMSelectTypeView.show();
    }
}
