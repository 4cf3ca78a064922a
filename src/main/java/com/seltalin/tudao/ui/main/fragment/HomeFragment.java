/*
 * Shows the home screen as tabs of template categories. Each category from the presenter becomes a
 * title in the MagicIndicator strip and a TypeListFragment page in the ViewPager, sorted by type
 * order. Categories load in initData when the user is logged in and again on every GetTypeEvent.
 * setCutter asks the presenter to add a category and marks it to be selected on the next
 * getUserTypesSuccess. The header's left text toggles between two labels and posts a TypeBean
 * carrying state 0 or 1 through EventBus. Both pager adapters read the shared lists
 * mTemplateTypeModels and mFragmentList, so those lists must be updated before each
 * notifyDataSetChanged.
 */
package com.seltalin.tudao.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.event.GetTypeEvent;
import com.seltalin.tudao.event.TypeBean;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.ui.login.activity.UserTypesActivity;
import com.seltalin.tudao.ui.main.contract.HomeContract;
import com.seltalin.tudao.ui.main.presenter.HomePresenter;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.home_fenlei)
    ImageView home_fenlei;
    /**
     * Both adapters are kept as fields so getUserTypesSuccess can notify them after the lists
     * change.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private FragmentStatePagerAdapter mHomePagerAdapter;
    /**
     * Source of the tab titles; it is replaced wholesale by each server result and then sorted by
     * getTypeOrder.
     */
    private List<TemplateTypeModel> mTemplateTypeModels;
    /**
     * Holds one page per entry of mTemplateTypeModels in the same order, so tab index i and page i
     * always refer to the same type.
     */
    private List<Fragment> mFragmentList;
    /**
     * Set by setCutter and cleared after use. When true, the next result selects the tab whose
     * type id equals cutter instead of tab 0.
     */
    private boolean isResh;
    private String cutter;
    /**
     * Holds 0 or 1, flipped by the header's left click and sent in TypeBean. It starts at 0 to
     * match the initial left label.
     */
    int state = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter bindPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView(View view) {
        // Keeps up to three pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mHomePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the ViewPager drop and re-request every page on
                // notifyDataSetChanged. Without it, pages built for an old category list would
                // remain after getUserTypesSuccess rebuilds mFragmentList.
                return POSITION_NONE;
            }
        });

        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as no tabs.
                return mTemplateTypeModels == null ? 0 : mTemplateTypeModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title reads the type name after setName has replaced known names with string
                // resources.
                colorTransitionPagerTitleView.setText(mTemplateTypeModels.get(index).getTypeName());
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind keeps the
                        // indicator in step.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // This binding forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        Intent intent = new Intent();
        // UserTypesActivity receives a CAN_BACK boolean extra of true, and the same Intent object
        // is reused for every tap.
        intent.putExtra("CAN_BACK", true);
        home_fenlei.setOnClickListener(v -> BaseActivity.startFrom(getContext(), UserTypesActivity.class, intent));
        mHeadView.setLeftTxt("竖模板");
        mHeadView.setLeftTxtVisibility(true);
        mHeadView.setOnLeftClickListener(new HeadView.OnleftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                // Flips between 0 and 1 and switches the label to match before posting.
                if(state == 0){
                    state = 1;
                    mHeadView.setLeftTxt("横模板");
                }else{
                    state = 0;
                    mHeadView.setLeftTxt("竖模板");
                }
                // Subscribers to TypeBean receive the new state.
                EventBus.getDefault().post(new TypeBean(state));
            }
        });
    }

    @Override
    protected void initData() {
        // Fresh empty lists mean the pager and navigator show no tabs until a result arrives.
        mFragmentList = new ArrayList<>();
        mTemplateTypeModels = new ArrayList<>();
        // Registered here and unregistered in onDestroyView. Registering the same subscriber again
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // Logged-out users get no request here, so the tabs stay empty until a GetTypeEvent
        // triggers a load.
        if (BaseActivity.isLogined()) {
            mPresenter.getUserTypes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTypesData(GetTypeEvent typeEvent) {
        // Reloads on every GetTypeEvent, regardless of the event's contents or the login state.
        mPresenter.getUserTypes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErro(String baseResultModel) {
         ToastUtils.toastLong(baseResultModel);
    }

    @Override
    public void getUserTypesSuccess(List<TemplateTypeModel> models) {
        // Names are rewritten in place on the received models before those models become the tab
        // source.
        setName(models);
        mTemplateTypeModels = models;
        // Sorts in place by ascending typeOrder. For example, orders 3 and 1 give 3 - 1 = 2, a
        // positive result, so the order-1 type comes first.
        Collections.sort(mTemplateTypeModels, (o1, o2) -> o1.getTypeOrder() - o2.getTypeOrder());
        mCommonNavigatorAdapter.notifyDataSetChanged();
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        // Pages are rebuilt in the sorted order so that page i matches title i.
        mFragmentList.clear();
        for (TemplateTypeModel item : mTemplateTypeModels) {
            mFragmentList.add(TypeListFragment.newInstance(item));
        }
        mHomePagerAdapter.notifyDataSetChanged();
        // The loop does not stop at the first match, so if several types share the cutter id, the
        // last one is selected. With no match, the current item is left unchanged.
        if (isResh) {
            isResh = false;
            for (int i = 0; i < mTemplateTypeModels.size(); i++) {
                if (mTemplateTypeModels.get(i).getTypeId().equals(cutter)) {
                    viewPager.setCurrentItem(i);
                    // The indicator is also told directly, so the highlighted title matches at
                    // once.
                    magicIndicator.onPageSelected(i);
                }
            }
        } else {
            // Without a pending cutter, each reload returns to the first tab.
            viewPager.setCurrentItem(0);
            magicIndicator.onPageSelected(0);
        }
    }

    /**
     * Mutates each model's type name through changeName.
     */
    private void setName(List<TemplateTypeModel> models) {
        for (TemplateTypeModel model : models) {
            String type = model.getTypeName();
            model.setTypeName(changeName(type));
        }
    }

    /**
     * Maps known category names to string resources for the current locale; any other name comes
     * back unchanged. The name must be non-null, because a switch on a null String throws
     * NullPointerException.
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

    /**
     * The flag and id are set before the request so that the next getUserTypesSuccess selects this
     * type. cutter is sent as the typeIds argument together with the stored token.
     */
    public void setCutter(String cutter) {
        isResh = true;
        this.cutter = cutter;
        mPresenter.addUserTypes(cutter, PreferenceUtil.getString("token"));
    }
}
