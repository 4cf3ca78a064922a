/*
 * Presenter for a place-picking list backed by the AMap search library: it listens for both
 * input-tip answers and POI keyword-search answers. It turns each hit into a ReadStateBean holding
 * a name, area text, adcode and coordinates, and passes the list to the view through setLiShiList.
 * doSearchQuery starts an asynchronous POI search whose answer comes back to onPoiSearched, while
 * onGetInputtips handles tip answers delivered to this listener. An empty tip or POI answer, or a
 * tip error code, shows a toast instead of updating the view.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.ui.equipment.ReadStateBean;
import com.seltalin.tudao.ui.equipment.SearchEvent;
import com.seltalin.tudao.ui.equipment.contract.ISelectListControler;
import com.seltalin.tudao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectListPresenter extends BasePresenter<ISelectListControler.ISelectListView>
        implements ISelectListControler.ISelectListPresenter
        ,Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener
       {

    private List<ReadStateBean> cacheList;
    private Inputtips poiSearch;
    private int currentPage=0;
    /**
     * Holds the latest POI answer accepted by onPoiSearched.
     */
    private PoiResult poiResult; // poi返回的结果


    @Override
    public void attachView(ISelectListControler.ISelectListView view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {

    }



    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(SearchEvent searchEvent) {
        PoiSearch.Query query = new PoiSearch.Query(searchEvent.getQuery(), "", searchEvent.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // Asks the search service to order results by distance.
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(TuDaoApplication.getContext(), query);
        // The presenter registers itself before searchPOIAsyn, so the answer arrives in
        // onPoiSearched, with at most 10 items per page as set above.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        //tips
        if (i == 1000) {// 正确返回
            // Tips without a point are skipped, so the view can get an empty list even when tips
            // arrived; for example, three tips with one lacking a point give two entries.
            if(list != null&&list.size() >0) {
                List<ReadStateBean> dataList = new ArrayList<ReadStateBean>();
                for (Tip  tip: list) {
                    if(tip.getPoint()!=null) {
                        ReadStateBean readStateBean = new ReadStateBean();
                        // The tip's district goes into the city field, and its name into the id
                        // field.
                        readStateBean.setCity(tip.getDistrict());
                        readStateBean.setAdcode(tip.getAdcode());
                        readStateBean.setId(tip.getName());
                        readStateBean.setLatitude(tip.getPoint().getLatitude());
                        readStateBean.setLongitude(tip.getPoint().getLongitude());
                        dataList.add(readStateBean);
                    }
                }
                mView.setLiShiList(dataList,false);
            }
            else {
                ToastUtils.toastLong("没有搜索到");
            }
        }
        else {
           ToastUtils.toastLong("没有搜索到");
        }
    }
    @Override
        public void addChache(ReadStateBean readStateBean) {
        }

        @Override
        public void getDBData() {
        }
         /**
         * POI信息查询回调方法
         */
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            // A null result, or one without a query, ends the callback with no view update and no
            // toast.
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                poiResult = result;

                List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                if (poiItems != null && poiItems.size() > 0) {
                    List<ReadStateBean> itemList = new ArrayList<ReadStateBean>();
                    for (PoiItem poiItem:poiItems){
                        ReadStateBean readStateBean1 = new ReadStateBean();
                        // City name and snippet are joined with no separator, so a city "A" and a
                        // snippet "B" give "AB".
                        readStateBean1.setCity(poiItem.getCityName()+poiItem.getSnippet());
                        readStateBean1.setAdcode(poiItem.getAdCode());
                        readStateBean1.setLatitude(poiItem.getLatLonPoint().getLatitude());
                        readStateBean1.setLongitude(poiItem.getLatLonPoint().getLongitude());
                        // The POI title goes into the id field, as the tip name does for tips, so
                        // the view reads both kinds of hit the same way.
                        readStateBean1.setId(poiItem.getTitle());
                        itemList.add(readStateBean1);
                    }
                    mView.setLiShiList(itemList,false);
                }
                else {
                    ToastUtils.toastLong("没有搜索到");
                }
            }
        }

        /**
         * id搜索回调方法
         */
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
}
