/*
 * Shows a vertical list of place entries that an AMap POI search can fill. registerEvent either
 * resets the list or starts a search, and onPoiSearched turns the POIs into ReadStateBean rows
 * through setLiShiList. Tapping a row posts that entry on EventBus, after the lat, lon, lat1,
 * lon1, ischufa, polyStr and selectCity arguments are copied onto it.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.AppConstants;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.ui.equipment.ReadStateBean;
import com.seltalin.tudao.ui.equipment.SearchEvent;
import com.seltalin.tudao.ui.equipment.adapter.SelectDizhiRecyAdapter;
import com.seltalin.tudao.ui.equipment.contract.ISelectListControler;
import com.seltalin.tudao.ui.equipment.presenter.SelectListPresenter;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectListViewFragment extends BaseFragment<ISelectListControler.ISelectListView, SelectListPresenter> implements ISelectListControler.ISelectListView, PoiSearch.OnPoiSearchListener {

    private SelectDizhiRecyAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_seletlist;
    }

    @Override
    protected SelectListPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView(View inflate) {

    }

    @Override
    public void initData() {
        initRecy();
    }

    /**
     * This same instance is passed to the adapter in initRecy, so setLiShiList clears and refills
     * it instead of assigning a new list.
     */
    List<ReadStateBean> liShiList = new ArrayList<>();

    /**
     * With isfrom true, readStateBean goes first when it is non-null, then every entry of
     * lishilist. For example, an empty lishilist with readStateBean set leaves one row. adapter is
     * assigned in initRecy, so this must not run before initData.
     */
    public void  setLiShiList(List<ReadStateBean> lishilist,boolean isfrom){
        liShiList.clear();
        if (isfrom){
            if (readStateBean!=null)
            {
                liShiList.add(readStateBean);
            }
        }
        liShiList.addAll(lishilist);
        adapter.setRestDate(isfrom);
    }

    @BindView(R.id.select_rl_main)
    RecyclerView selectRlMain;

    private void initRecy() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectRlMain.setLayoutManager(mLayoutManager);
        adapter = new SelectDizhiRecyAdapter(liShiList);
        adapter.setDuration(7);
        selectRlMain.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event has an empty query and is told apart by TYPE_EVENT_SELECT_CITY_MAP; it
                // carries the tapped entry.
                SearchEvent searchEvent=new SearchEvent("", AppConstants.TYPE_EVENT_SELECT_CITY_MAP);
                ReadStateBean selectCity = liShiList.get(position);
                // getArguments() must be non-null here. A missing numeric key reads as 0 and a
                // missing ischufa as false, while a missing polyStr or selectCity becomes null on
                // the entry.
                selectCity.setLat(getArguments().getDouble("lat",0));
                selectCity.setLon(getArguments().getDouble("lon",0));
                selectCity.setLat1(getArguments().getDouble("lat1",0));
                selectCity.setLon1(getArguments().getDouble("lon1",0));
                selectCity.setChuFa(getArguments().getBoolean("ischufa",false));
                selectCity.setPolyStr(getArguments().getString("polyStr"));
                selectCity.setSelectCity(getArguments().getString("selectCity"));
                searchEvent.setReadStateBean(selectCity);
                EventBus.getDefault().post(searchEvent);
            }
        });
    }

    public void registerEvent(SearchEvent searchStr) {
        // An empty query gives no search rows, only readStateBean when it is set, because isfrom
        // is true.
        if (StringUtils.isEmpty(searchStr.getQuery())) {
            setLiShiList(new ArrayList<>(),true);
        } else {
            doSearchQuery(searchStr);
        }
    }

    @Override
    public void onErro(String errString) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(SearchEvent searchEvent) {
        PoiSearch.Query query = new PoiSearch.Query(searchEvent.getQuery(), "", searchEvent.getCity());// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型(道路名，公交线路等)，第三个参数表示城市区号或者城市名
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(TuDaoApplication.getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its outcome arrives in onPoiSearched, which the line
        // above registered as the listener.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result, or one without its query, is dropped with no message; the int code
        // argument is never read.
        if (poiResult != null && poiResult.getQuery() != null) {
            List<PoiItem> poiItems = poiResult.getPois();
            // Only a non-empty POI list replaces the rows; an empty or null list keeps the current
            // rows and shows a toast.
            if (poiItems != null && poiItems.size() > 0) {
                List<ReadStateBean> stateBeans = new ArrayList<>();
                ReadStateBean stateBean = null;
                for (PoiItem poiItem : poiItems) {
                    stateBean = new ReadStateBean();
                    // City name and snippet are joined with no separator, so "A" and "B Road" give
                    // "AB Road"; a null snippet appends the text "null".
                    stateBean.setCity(poiItem.getCityName() + (poiItem.getSnippet()));
                    stateBean.setAdcode(poiItem.getAdCode());
                    stateBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    stateBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    stateBean.setId(poiItem.getTitle());
                    stateBeans.add(stateBean);
                }
                // isfrom false puts search results in the list without readStateBean in front.
                setLiShiList(stateBeans,false);
            }else {
                ToastUtils.toastLong("没有搜索到");
            }

        }
    }

    /**
     * Starts as null; setLiShiList puts it in front only when it is non-null and isfrom is true.
     */
    private ReadStateBean readStateBean;
}
