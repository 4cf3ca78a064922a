/*
 * Lists the templates of one category in a two-column staggered grid, with a row of type tabs and
 * paged loading. onCreate uses the categoryId extra to set the title, item layout and adapter,
 * then loads the category's types. setTypeData turns each type into a radio button and checks the
 * first one, and that check fires onCheckedChanged, which loads page 0 of the list. Scrolling to
 * the bottom calls onLoadMore for the next page. Filter callbacks from ScreenPWUtil store
 * image-count bounds or a property id and reload from page 0. The fields data, currentPage and
 * isLastPage are shared by every response and decide which page is requested next and whether
 * load-more stays enabled.
 */
package com.seltalin.tudao.ui.old.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.TemplateRecyclerListAdapter;
import com.seltalin.tudao.ui.old.viewholder.TemplateRecyclerViewHolder;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.ScreenPWUtil;
import com.seltalin.tudao.util.TitleUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, OnLoadMoreListener, ScreenPWUtil.ScreenOptionInterface {
    /**
     * The adapter is built on this same list, which is mutated in place and followed by
     * notifyDataSetChanged. Reassigning the field would detach it from the adapter.
     */
    private List<SimpleTemplateModel> data = new ArrayList<>();
    private TitleUtil titleUtil;
    private RadioGroup rgType;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rv;
    private TemplateRecyclerListAdapter adapter;
    /**
     * Holds the tag of the checked type button and is sent as "typeId" in every list request.
     */
    private String currentType;//当前选中的类型
    /**
     * Caches type lists keyed by category, but only for the lifetime of this activity instance.
     */
    private final HashMap<String, List<TemplateTypeModel>> typeDataMap = new HashMap<>();
    private String categoryId;
    /**
     * Holds the index of the last page that was followed by more data. A load-more request asks
     * for currentPage + 1.
     */
    private int currentPage = 0;
    private boolean isLastPage = false;
    private HorizontalScrollView hsv;
    private ScreenPWUtil screenPWUtil;
    /**
     * A value of -1 means no image-count filter. The filter is sent only when both bounds are 0 or
     * greater.
     */
    private int minCount = -1;
    private int maxCount = -1;//图片数量筛选使用
    private String propertyId = null;//九宫格筛选使用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);
        init();
        getTypeData();
    }

    private void init() {
        titleUtil = new TitleUtil(this);
        categoryId = getIntent().getStringExtra("categoryId");
        // categoryId must be non-null, because a switch on a null String throws
        // NullPointerException. The third id and any unknown id share the same title.
        switch (categoryId) {
            case "956896882B0359D25A8ABD3D9D7DD560"://海报
                titleUtil.initForNormal(R.string.poster, false);
                break;
            case "956896882B0359D25A8ABD3D9D7DD561"://九宫格
                // The activity is passed as a listener, and onCheckedChanged handles the
                // R.id.cb_title_screen view for this title style.
                titleUtil.initForLatticesOrDetail(R.string.nine_lattices, this);
                break;
            case "956896882B0359D25A8ABD3D9D7DD562":
            default:
                titleUtil.initForLatticesOrDetail(R.string.detail, this);
                break;
        }
        hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        rv = (RecyclerView) findViewById(R.id.swipe_target);
        int itemLayout = 0;
        int size = 0;
        // Only the id with the nine_lattices title gets the lattice item layout and a size of 2.
        // Every other id gets the poster layout and a size of 1.
        switch (categoryId) {
            case "956896882B0359D25A8ABD3D9D7DD560":
                itemLayout = R.layout.item_template_poster_single_2column;
                size = 1;
                break;
            case "956896882B0359D25A8ABD3D9D7DD561":
                itemLayout = R.layout.item_template_lattice_single_2column;
                size = 2;
                break;
            case "956896882B0359D25A8ABD3D9D7DD562":
                itemLayout = R.layout.item_template_poster_single_2column;
                size = 1;
                break;
            default:
                itemLayout = R.layout.item_template_poster_single_2column;
                size = 1;
                break;
        }
        rv.setHasFixedSize(true);//适配改变的内容不会影响RecyclerView宽高时可避免不必要的测量
        // Two vertical columns; a staggered grid lets items of different heights pack tightly.
        rv.setLayoutManager(new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL));
        adapter = new TemplateRecyclerListAdapter(this, data, itemLayout, TemplateRecyclerViewHolder.class, size);
        rv.setAdapter(adapter);
        swipeToLoadLayout.setRefreshEnabled(false);//不需要下拉刷新
        swipeToLoadLayout.setLoadMoreEnabled(true);//需要加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    private void getTypeData() {
        // A non-empty cached list is reused without a network call.
        List<TemplateTypeModel> list = typeDataMap.get(categoryId);
        if (list != null && list.size() > 0) {
            setTypeData(list);
            return;
        }
        // Drops an empty cached entry so the fresh response replaces it.
        typeDataMap.remove(categoryId);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("categoryId", categoryId);
        RequestParams requestParams = CommonUtil.createRequestParams(params);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/template/types", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (!isDataUsable(response)) return;
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TemplateTypeModel>>() {
                    }.getType();
                    // The list is stored even when empty, and setTypeData then adds no buttons, so
                    // no list load starts.
                    List<TemplateTypeModel> typeList = gson.fromJson(response.getString("data"), type);
                    typeDataMap.put(categoryId, typeList);
                    setTypeData(typeList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setTypeData(List<TemplateTypeModel> list) {
        // Clears the old buttons and scrolls the strip back to its start before rebuilding it.
        rgType.removeAllViews();
        hsv.scrollTo(0, 0);
        if (list.size() == 0) return;//没有模板分类，不添加子View
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TemplateTypeModel model : list) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_category, rgType, false);
            rb.setText(model.getTypeName());
            rb.setTag(model.getTypeId());
            // The listener is attached before the first button is checked, so that check triggers
            // the first list load.
            rb.setOnCheckedChangeListener(this);
            rgType.addView(rb);
        }
        //选中第一个
        ((RadioButton) (rgType.getChildAt(0))).setChecked(true);
    }

    private void getListData(boolean isRefresh) {
        startProgressDialog();//获取数据时弹出
        // A refresh asks for page 0. Otherwise the next page is requested, so with currentPage at
        // 2 the request is for page 3.
        int pageNum = isRefresh ? 0 : currentPage + 1;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("categoryId", categoryId);
        params.put("typeId", currentType);
        // The image-count filter is sent only for the third category id and only once both bounds
        // are set. For example, onConfrimBtnClicked(4) sends min=4 and max=4.
        if ("956896882B0359D25A8ABD3D9D7DD562".equals(categoryId) && minCount >= 0 && maxCount >= 0) {
            params.put("minImageCounts", minCount);
            params.put("maxImageCounts", maxCount);
        }
        // The property filter applies only to the category whose title is nine_lattices.
        if ("956896882B0359D25A8ABD3D9D7DD561".equals(categoryId) && propertyId != null) {
            params.put("propertyId", propertyId);
        }
        params.put("pageNum", pageNum);
        // This must match the 30 used below to detect the last page.
        params.put("pageSize", 30);
        RequestParams requestParams = CommonUtil.createRequestParams(params);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/template/list", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (!isDataUsable(response)) return;
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SimpleTemplateModel>>() {
                    }.getType();
                    List<SimpleTemplateModel> list = gson.fromJson(response.getString("data"), type);
                    // Old items stay on screen until the refreshed page arrives, and are cleared
                    // only then.
                    if (isRefresh) {
                        data.clear();
                        currentPage = 0;
                    }
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (isRefresh && data.size() > 0) {
                        rv.smoothScrollToPosition(0);
                    }
                    // A full page of 30 items means more may follow, so currentPage advances to
                    // pageNum. A page of 12 marks the last page, leaves currentPage unchanged, and
                    // initStatus then disables load-more.
                    isLastPage = list.size() < 30;
                    if (!isLastPage) {
                        currentPage = pageNum;
                    }
                    //缓存获取的相应
                    if (list.size() > 0) {
                        // Empty pages are not cached.
                        saveCache(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after an unusable response or a JSON error, so the loading
                    // indicators and the dialog are reset on every success callback.
                    initStatus();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // When a cached response can be served, the base failure handling and the
                // indicator reset are skipped.
                if (isReadCacheSuccessful()) {
                    return;
                }
                super.onFailure(statusCode, headers, errorResponse, throwable);
                initStatus();
                stopProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                if (isReadCacheSuccessful()) {
                    return;
                }
                super.onFailure(statusCode, headers, error, errorResponse);
                initStatus();
                stopProgressDialog();
            }
        });
    }

    /**
     * Stops whichever indicator is running, and keeps load-more enabled only while isLastPage is
     * false.
     */
    private void initStatus() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        swipeToLoadLayout.setLoadMoreEnabled(!isLastPage);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In a RadioGroup, switching tabs also unchecks the old button. Ignoring that event means
        // each switch loads data once.
        if (!isChecked) return;
        // The filter checkbox lazily creates the popup. The lattice category gets the lattice
        // options, and the other categories get the image-count options.
        if (buttonView.getId() == R.id.cb_title_screen) {
            if (screenPWUtil == null) {
                screenPWUtil = new ScreenPWUtil();
            }
            screenPWUtil.showPW(this, buttonView, "956896882B0359D25A8ABD3D9D7DD561".equals(categoryId) ?
                    R.layout.pw_screen_lattices : R.layout.pw_screen_img_count, this);
            return;
        }
        // The tag is the typeId that setTypeData stored on the button.
        currentType = buttonView.getTag().toString();
        getListData(true);//点击换成类型切换数据
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        getListData(false);
    }

    @Override
    public void onLatticeOptionChecked(String strId) {
        // A new property filter restarts the list from page 0.
        propertyId = strId;
        getListData(true);
    }

    @Override
    public void onDetailOptionChecked(int minCount, int maxCount) {
        this.minCount = minCount;
        this.maxCount = maxCount;
        getListData(true);
    }

    @Override
    public void onConfrimBtnClicked(int count) {
        // A single count pins both bounds, so only templates with exactly that count match.
        minCount = count;
        maxCount = count;
        getListData(true);
    }
}
