/*
 * Shows a picture library as tabs: a horizontal label strip above a ViewPager with one page per
 * label, and each page has its own pull-to-refresh list and paging state. Tapping a label and
 * swiping the pager both go through setItemSelected, which keeps the strip, the pager and
 * currentVH on the same index. getData always loads into the holder that currentVH points at when
 * it is called, and its response handler appends the returned URL strings to that holder's list.
 * The search icon opens SearchActivity for a result, and a picked image URL is passed back to this
 * screen's caller with code 701.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.LabelModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.LabelAdapter;
import com.seltalin.tudao.ui.old.adapter.PictureCloudLibraryAdapter;
import com.seltalin.tudao.ui.old.adapter.PictureCloudLibraryViewPagerAdapter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class PictureCloudLibraryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LabelAdapter.OnItemSelectListener {
    private RecyclerView rvLabel;
    private ViewPager vpPicture;
    private LabelAdapter labelAdapter;
    private List<LabelModel> labelModelList = new ArrayList<>();
    /**
     * One holder per label, kept at the same index as labelModelList; the pager adapter was given
     * this list object, so filling it and then notifying is enough for the pages to appear.
     */
    private List<ViewHolder> viewHolderList = new ArrayList<>();
    private PictureCloudLibraryViewPagerAdapter pagerAdapter;

    /**
     * The holder of the selected tab: getData reads its currentPage, and the response handler
     * writes back into it. It stays null until initData runs.
     */
    private ViewHolder currentVH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_cloud_library);
        // The order matters: init creates the adapters that initData notifies, and initData sets
        // currentVH, which getData reads.
        init();
        initData();
        getData(true);
    }

    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForPictureCloudLibrary(getString(R.string.image_cloud_base), true, this);
        rvLabel = findViewById(R.id.rv_label);
        vpPicture = findViewById(R.id.vp_picture);
        rvLabel.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        labelAdapter = new LabelAdapter(this, labelModelList, this);
        rvLabel.setAdapter(labelAdapter);
        pagerAdapter = new PictureCloudLibraryViewPagerAdapter(viewHolderList);
        vpPicture.setAdapter(pagerAdapter);
        vpPicture.addOnPageChangeListener(this);
    }

    private void initData() {
        // Only the first label starts out selected, which matches setCurrentVH(0) at the end of
        // this method.
        labelModelList.add(new LabelModel("推荐", true));
        labelModelList.add(new LabelModel("风景", false));
        labelModelList.add(new LabelModel("人物", false));
        labelModelList.add(new LabelModel("分类1", false));
        labelModelList.add(new LabelModel("分类2", false));
        labelModelList.add(new LabelModel("历史记录", false));

        // Builds one page per label, so page i and label i share the same index i.
        for (int i = 0; i < labelModelList.size(); i++) {
            ViewHolder viewHolder = new ViewHolder(i);
            viewHolderList.add(viewHolder);
        }

        labelAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        setCurrentVH(0);
    }

    /**
     * 加载当前切页的数据，isRefresh 为 true 时从第一页重新加载
     */
    private void getData(final boolean isRefresh) {
        // A refresh always asks for page 0. Load-more asks for the next page not yet loaded.
        int pageNum;
        if (isRefresh) {
            pageNum = 0;
        } else {
            // currentPage counts the full pages already loaded. For example, after two pages of 30
            // it is 2, so load-more asks for page 2, since page numbers start at 0.
            pageNum = currentVH.currentPage;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("pageNum", pageNum);
        // This 30 is also the threshold in onSuccess that marks the last page, so the two values
        // must change together.
        treeMap.put("pageSize", 30);
        RequestParams params = CommonUtil.createRequestParams(treeMap, true);
        HttpUtil.getInstances(this);
        HttpUtil.post(this, "/template/saveupList", params, new MDHttpResponseHandler(this, true) {
            // The tab that sent the request, so the response lands there even after a tab switch.
            private final ViewHolder currentVH = PictureCloudLibraryActivity.this.currentVH;

            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                try {
                    List<String> data = new ArrayList<>();
                    JSONArray urls = response.getJSONArray("data");
                    for (int i = 0; i < urls.length(); i++) {
                        data.add(urls.getString(i));
                    }
                    // The list is cleared only once a response arrives, so old pictures stay on
                    // screen while a refresh runs and remain there if it fails.
                    if (isRefresh) {
                        currentVH.pictureList.clear();
                        currentVH.currentPage = 0;
                    }
                    currentVH.pictureList.addAll(data);
                    currentVH.pictureCloudLibraryAdapter.notifyDataSetChanged();
                    // Example: a page of 30 items keeps load-more enabled and moves currentPage on
                    // by one. A page of 12 sets isLastPage and leaves currentPage as it was, and
                    // initStatus then disables load-more. An empty page also counts as the last
                    // page.
                    currentVH.isLastPage = data.size() < 30;
                    if (!currentVH.isLastPage) {
                        currentVH.currentPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the spinner stops even when the response has no "data"
                    // array and parsing throws.
                    currentVH.initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure overloads end the gesture; without this the swipe layout would stay
                // in its refreshing or loading state.
                currentVH.initStatus();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                currentVH.initStatus();
            }
        });
    }


    /**
     * Called from the label strip with setVP true, so the pager follows the strip, and from
     * onPageSelected with setVP false, because the pager already shows that page.
     */
    public void setItemSelected(int index, boolean setVP) {
        // 滚动到index位置，并选中，含取消上一个选中项,index为选中的项
        rvLabel.scrollToPosition(index);
        // Clears the previous selection before marking index as selected.
        labelAdapter.clearSelection();
        labelModelList.get(index).setSelected(true);
        labelAdapter.notifyDataSetChanged();
        if (setVP) {
            vpPicture.setCurrentItem(index);
        }
        setCurrentVH(index);
    }

    private void setCurrentVH(int index) {
        currentVH = viewHolderList.get(index);
    }

    /**
     * One pager page: it inflates its own swipe layout and list and keeps that page's pictures,
     * page counter and last-page flag, so each tab pages on its own.
     */
    public class ViewHolder implements OnRefreshListener, OnLoadMoreListener {
        public View rootView;
        SwipeToLoadLayout swipeToLoadLayout;
        ListView swipeTarget;    // 这东西就是一ListView
        PictureCloudLibraryAdapter pictureCloudLibraryAdapter;
        int currentPage = 0;
        boolean isLastPage = false;
        List<String> pictureList = new ArrayList<>();
        int index;

        ViewHolder(int index) {
            this.index = index;
            rootView = getLayoutInflater().inflate(R.layout.item_picture_cloud_library, null);
            swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
            swipeTarget = rootView.findViewById(R.id.swipe_target);
            swipeTarget.setItemsCanFocus(true);
            swipeTarget.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The adapter is given pictureList itself, so new pictures appear through getData's
            // addAll followed by notifyDataSetChanged.
            pictureCloudLibraryAdapter = new PictureCloudLibraryAdapter(PictureCloudLibraryActivity.this, pictureList);
            swipeTarget.setAdapter(pictureCloudLibraryAdapter);

            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
        }

        /**
         * Ends whichever gesture is running and enables load-more only while isLastPage is false;
         * refresh stays enabled, so a later refresh that returns a full page turns load-more back
         * on.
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
        public void onLoadMore() {
            // getData loads into currentVH, which setItemSelected keeps equal to the page the user
            // has selected.
            getData(false);
        }

        @Override
        public void onRefresh() {
            getData(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Type 0 makes SearchActivity open the picture search results, and request code 7 is
            // matched in onActivityResult.
            case R.id.iv_title_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 7);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setItemSelected(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {
            // Only result code 701 closes this screen. If that result carries no extras, the
            // screen still finishes but sets no result.
            if (resultCode == 701) {               // 告诉上一层点击了图片的url，然后关闭当前页面
                if (data != null && data.getExtras() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("imageUrl", data.getExtras().getString("imageUrl"));
                    setResult(701, intent);
                }
                finish();
            }
        }
    }

    @Override
    public void OnItemSelected(int index) {
        setItemSelected(index, true);
    }
}
