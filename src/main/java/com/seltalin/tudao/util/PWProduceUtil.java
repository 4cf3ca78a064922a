/*
 * Shows a bottom popup with two horizontal template lists: recent-use history read from the local
 * database, and the saved collection fetched from the server in pages of 10. Each list is run by
 * an inner ViewHolder that owns its data, adapter and paging state, and scrolling a list to its
 * end asks for more. The holders keep each list's empty hint and a shared hint up to date; the
 * shared hint shows only when both lists are empty, and tapping any hint calls ProduceInterface
 * and closes the popup. A "collection" broadcast clears the saved list so it is fetched again on
 * the next show.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.TemplateRecyclerListAdapter;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.ui.old.viewholder.ProduceViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PWProduceUtil extends PWUtil {
    /**
     * Both holders are created together with the popup view and reused on every later show.
     */
    private ViewHolder vhRecord;
    private ViewHolder vhCollection;
    private TextView tvNoneBoth;

    private ProduceInterface produceInterface;
    /**
     * Registered once, on the activity given to the first show, and stays registered until
     * unregisterReceiver runs.
     */
    private BroadcastReceiver collectionReceiver;

    public void showPW(Activity activity, View anchor, ProduceInterface produceInterface) {
        if (isShowing) {
            return;
        }
        isShowing = true;
        // Replaced on every call, unlike the popup views, so the latest caller receives the hint
        // click.
        this.produceInterface = produceInterface;
        if (popupWindow == null) {
            this.activity = activity;
            View popupView = super.createPW(R.layout.pw_produce);
            vhRecord = new ViewHolder(popupView, R.id.rv_record, R.id.tv_none_record, false);
            vhCollection = new ViewHolder(popupView, R.id.rv_collection, R.id.tv_none_collection, true);
            tvNoneBoth = (TextView) popupView.findViewById(R.id.tv_none_both);
            tvNoneBoth.setOnClickListener(this);

            changePartFontColor(tvNoneBoth);

            popupWindow.setOnDismissListener(this);
        }
        if (collectionReceiver == null) {
            collectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only clears the list and shows the empty hint; page 0 is fetched again when
                    // showPW next finds the list empty.
                    vhCollection.resetStatus();
                }
            };
            IntentFilter intentFilter = new IntentFilter("collection");
            activity.registerReceiver(collectionReceiver, intentFilter);
        }

        // The saved list is kept between shows and refetched only when it is empty, while the
        // history list is reloaded from the database on every show.
        if (vhCollection.isEmptyData()) {
            vhCollection.getData(true);
        }
        vhRecord.getData(true);
        showShadowBg(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 改变字体颜色
     */
    private void changePartFontColor(TextView textView) {
        String str = textView.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        // The text must have at least 23 characters or setSpan throws; characters 14 to 17 and 19
        // to 22 are coloured, because the end index is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1680FA")),
                14, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1680FA")),
                19, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 当退出之前，或者显式地调用，必须手动解除广播接收者
     */
    public void unregisterReceiver() {
        // activity is set only by showPW, so if the popup was never shown there is nothing to
        // unregister.
        if (activity == null) {
            return;
        }
        if (collectionReceiver != null) {
            activity.unregisterReceiver(collectionReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the hint TextViews use this listener, so any click here means an empty-list hint
        // was tapped.
        if (produceInterface != null) {
            produceInterface.onClickNoneDataHint();
        }
        popupWindow.dismiss();
    }

    /**
     * One holder per list; isCollection decides whether data come from the server page by page or
     * from the database in one read.
     */
    private class ViewHolder extends RecyclerView.OnScrollListener {
        final List<SimpleTemplateModel> data = new ArrayList<>();
        RecyclerView recyclerView;
        TextView tvNoneData;
        TemplateRecyclerListAdapter adapter;

        /**
         * currentPage is the next server page to request; hasAllData stops further loads once a
         * short page has arrived.
         */
        int currentPage = 0;
        boolean hasAllData = false;
        boolean isCollection;

        ViewHolder(View popupView, int recyclerViewId, int noneDataViewId, boolean isCollection) {
            this.isCollection = isCollection;

            recyclerView = (RecyclerView) popupView.findViewById(recyclerViewId);
            tvNoneData = (TextView) popupView.findViewById(noneDataViewId);
            tvNoneData.setOnClickListener(PWProduceUtil.this);

            changePartFontColor(tvNoneData);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TemplateRecyclerListAdapter(activity, data, R.layout.item_produce, ProduceViewHolder.class, 4);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(this);
        }

        private boolean isEmptyData() {
            return data.size() == 0;
        }

        private void resetStatus() {
            currentPage = 0;
            hasAllData = false;
            data.clear();
            adapter.notifyDataSetChanged();
            checkDataCount();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads more only after scrolling stops with the last held item visible; for example,
            // with 10 items loaded, position 9 visible gives 9 >= 9.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasAllData) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findLastVisibleItemPosition();
                int count = recyclerView.getAdapter().getItemCount();
                if (position >= count - 1) {
                    // For the history list this reloads the whole database list, because its
                    // hasAllData is never set.
                    getData(false);
                }
            }
        }

        private void getData(boolean isRefresh) {
            if (isCollection) {
                getCollectionData(isRefresh);
            } else {
                getUseHistoryData();
            }
        }

        /**
         * 获取收藏数据
         */
        private void getCollectionData(final boolean isRefresh) {
            // A refresh always asks for page 0; otherwise it asks for currentPage, the next page not
            // yet loaded.
            final int page = isRefresh ? 0 : currentPage;
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("pageNum", page);
            treeMap.put("pageSize", 10);
            RequestParams params = CommonUtil.createRequestParams(treeMap, true);
            HttpUtil.getInstances(activity);
            HttpUtil.get(activity, "/template/saveupList", params, new MDHttpResponseHandler(activity) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (isDataUsable(response)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SimpleTemplateModel>>() {
                            }.getType();
                            // Clearing inside the success callback keeps the old items on screen
                            // until the refreshed page arrives, and a refresh that fails leaves
                            // them in place.
                            if (isRefresh) {
                                data.clear();
                            }
                            List<SimpleTemplateModel> modelList = gson.fromJson(response.getString("data"), type);
                            data.addAll(modelList);
                            adapter.notifyDataSetChanged();
                            // A full page of 10 means more may follow: page 0 with 10 items sets
                            // currentPage to 1, while a later page with 4 items sets hasAllData
                            // and paging stops.
                            if (modelList.size() == 10) {
                                currentPage = page + 1;
                            } else {
                                hasAllData = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, after a JSON error and after an unusable response,
                        // so the hints always match the list.
                        checkDataCount();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failed request leaves the data and paging state as they were and only
                    // refreshes the hint visibility.
                    checkDataCount();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    checkDataCount();
                }
            });
        }

        /**
         * 获取最近使用历史
         */
        private void getUseHistoryData() {
            // Replaces the whole list on each call; history has no paging.
            data.clear();
            List<SimpleTemplateModel> dbList = DBHelper.getInstance(activity).getAllTemplateHistory();
            data.addAll(dbList);
            adapter.notifyDataSetChanged();
            checkDataCount();
        }

        private void checkDataCount() {
            tvNoneData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            // Reads both holders, so it works only after showPW has assigned vhRecord and
            // vhCollection.
            tvNoneBoth.setVisibility(vhRecord.isEmptyData() && vhCollection.isEmptyData() ? View.VISIBLE : View.GONE);
        }
    }

    public interface ProduceInterface {
        void onClickNoneDataHint();
    }
}
