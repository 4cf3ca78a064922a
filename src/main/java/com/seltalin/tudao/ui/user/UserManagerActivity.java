/*
 * Shows a list of companies with their employee and equipment counts and disk sizes, which can be
 * searched and paged, edited or deleted by row, plus a header dialog that asks the presenter for a
 * code built from a chosen capacity and number of days. Every load goes to the presenter, and the
 * answer comes back through the View callbacks. mPage and isRefresh choose which slice to request
 * and whether the result replaces or extends mArrayList, the list the adapter shows. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and each UpdataEquipmentEvent
 * it receives starts a refresh.
 */
package com.seltalin.tudao.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.FileSizeUtils;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.seltalin.tudao.widget.StringDialog;
import com.seltalin.tudao.widget.bean.StringSelectBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManagerActivity extends BaseActivity<UserManagerContract.View, UserManagerPresenter>
        implements UserManagerContract.View, OnRefreshListener, UserManagerAdapter.UserManagerAdapterListener, OnLoadMoreListener {
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rlv_equip)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.search)
    TextView mTextView;
    /**
     * mMyDialog and mView are built once, on the first header tap, and reused afterwards;
     * dgenerateEQSuccess also reads mView to show the returned code.
     */
    MyDialog mMyDialog;
    private UserManagerAdapter mEquipmentAdapter;
    View mView;
    /**
     * size and day hold the nameId values later sent to generateEQ. They stay "100" and "3" until
     * a picker choice replaces them, and they keep the last choice when the dialog is opened
     * again.
     */
    String size ="100";
    String day ="3";
    /**
     * dgenerateEQSuccess sets this, and the dialog's copy button puts it on the clipboard.
     */
    String mCodeDate;
    private ArrayList<UserManagerBean.ListBean> mArrayList = new ArrayList<>();
    /**
     * Grows by 10 on each load-more rather than by 1, so after two load-mores it is 20. It returns
     * to 0 in onRefresh, on a search and after a delete or change.
     */
    private int mPage = 0;
    private boolean isLastPage = false;
    /**
     * Decides whether the next list result replaces or extends mArrayList. onRefresh, a search and
     * the reload after a delete or change set it true, and only onLoadMore sets it false.
     */
    private boolean isRefresh = false;
    //首次没有公司信息时直接跳转到公司界面，之后再次没有则关闭页面
    private boolean isGo = true;
    private String mCompanyId;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the subscriber stays live only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected UserManagerPresenter bindPresenter() {
        return new UserManagerPresenter();
    }

    @Override
    protected void initView() {
        // The first tap inflates the dialog and wires all of its buttons. Later taps only reset
        // which panel is visible and show the same dialog again.
        mHeadView.setOnRightClickListener(v -> {
            if (mMyDialog==null){
                mView = getLayoutInflater().inflate(R.layout.dialog_kuorongma, null);
                mView.findViewById(R.id.dialog_kuorong_rongliang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bean pairs the label shown with the value kept. For example,
                        // picking "5G" puts 5G in the text view and sets size to "5".
                        StringSelectBean stringSelectBean = new StringSelectBean("1G", "1");
                        StringSelectBean stringSelectBean1 = new StringSelectBean("5G", "5");
                        StringSelectBean stringSelectBean2 = new StringSelectBean("10G", "10");
                        StringSelectBean stringSelectBean3 = new StringSelectBean("50G", "50");
                        StringSelectBean stringSelectBean4 = new StringSelectBean("100G", "100");
                        ArrayList<StringSelectBean> list = new ArrayList<>();
                        list.add(stringSelectBean);
                        list.add(stringSelectBean1);
                        list.add(stringSelectBean2);
                        list.add(stringSelectBean3);
                        list.add(stringSelectBean4);
                        StringDialog.newInstance(list, new StringDialog.OnEmployeeItemClickListener() {
                            @Override
                            public void onItemClickListener(StringSelectBean stringSelectBean) {
                                TextView textView = mView.findViewById(R.id.dialog_kuorong_rongliang_text);
                                textView.setText(stringSelectBean.getName());
                                size = stringSelectBean.getNameId();
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                });
                mView.findViewById(R.id.dialog_kuorong_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringSelectBean stringSelectBean = new StringSelectBean("3天", "3");
                        StringSelectBean stringSelectBean1 = new StringSelectBean("1天", "1");
                        StringSelectBean stringSelectBean2 = new StringSelectBean("5天", "5");
                        StringSelectBean stringSelectBean3 = new StringSelectBean("10天", "10");
                        ArrayList<StringSelectBean> list = new ArrayList<>();
                        // The beans are added in the order 1, 3, 5, 10, so the choices run upward.
                        // The 3-day bean matches the default day value.
                        list.add(stringSelectBean1);
                        list.add(stringSelectBean);
                        list.add(stringSelectBean2);
                        list.add(stringSelectBean3);
                        StringDialog.newInstance(list, new StringDialog.OnEmployeeItemClickListener() {
                            @Override
                            public void onItemClickListener(StringSelectBean stringSelectBean) {
                                TextView textView = mView.findViewById(R.id.dialog_kuorong_time_text);
                                textView.setText(stringSelectBean.getName());
                                day = stringSelectBean.getNameId();
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                });
                mView.findViewById(R.id.dialog_kuorong_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.dismiss();
                    }
                });
                mView.findViewById(R.id.dialog_kuorong_shengcheng).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result arrives in dgenerateEQSuccess, which swaps the dialog from
                        // its generate panel to its code panel.
                        mPresenter.generateEQ(size,day);
                    }
                });
                mView.findViewById(R.id.dialog_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.toastLong("复制成功!");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", mCodeDate);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                    }
                });
                mMyDialog = new MyDialog(this, 0, 0, mView, R.style.NoTitleDialog);
                mMyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mMyDialog.setCancelable(true);
            }else {
                // Reopening brings back the generate panel and hides the last code. The chosen
                // size and day labels, and their values, are left as they were.
                mView.findViewById(R.id.dialog_ll_shengcheng).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.dialog_ll_xianshi).setVisibility(View.GONE);
            }
            mMyDialog.show();
        });

        initRecyclerView();
        //搜索框默认展开
        mSearchView.setIconifiedByDefault(false);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.clearFocus();
                // A search starts from 0 and replaces the list that is shown.
                mPage = 0;
                isRefresh = true;
                mPresenter.getEquipmentListData(mSearchView.getQuery().toString(), 0);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses offset 0 and no keyword. isRefresh is still false, but mArrayList is
        // empty, so appending gives the same result as replacing.
        mPresenter.getEquipmentListData("", 0);
    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        mSmartRefreshLayout.setDisableContentWhenLoading(true);//加载更多的时候禁止列表的操作
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        // The adapter receives the mArrayList reference. The list callbacks change that list in
        // place and then call notifyDataSetChanged.
        mEquipmentAdapter = new UserManagerAdapter(mArrayList, this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mEquipmentAdapter);
    }

    @Override
    public void onErro(String msg) {
        // Both indicators are stopped here; a failed load-more also gives back its page step.
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            // Example: a load-more moves mPage from 10 to 20 and then fails. This puts mPage back
            // at 10, so the next load-more asks for 20 again.
            mPage -= 10;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel mCompanyInfoModel) {
        mCompanyId = mCompanyInfoModel.getCompanyId();
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        mSmartRefreshLayout.finishRefresh();
        if (isGo) {
            startFrom(getContext(), CompanyActivity.class, null);
            isGo = false;
        } else {
            finish();
        }
    }

    @Override
    public void getEquipmentListDataSuccess(UserManagerBean equipmentBean) {
        mSmartRefreshLayout.finishRefresh();
        // mPage is a row offset and the total counts pages of 10, so no-more-data is declared
        // once the page just received is the last one.
        if (mPage / 10 + 1 >= equipmentBean.getTotalPage()) {
            // Example with totalPage 3: the first load gives 0/10+1 = 1, which is below 3. After
            // two load-mores mPage is 20, giving 3 >= 3, so the footer reports no more data.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mSmartRefreshLayout.finishLoadMore();
        if (isRefresh) {
            //刷新列表数据
            mArrayList.clear();
        }
        // When isRefresh is false, the new rows are appended. For example, rows from offset 10
        // follow the ten already shown.
        mArrayList.addAll(equipmentBean.getList());
        mEquipmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteEquipmentSuccess() {
        // This activity is registered for UpdataEquipmentEvent as well, so the post also reaches
        // updataEquipmentListEventBus here. That starts a refresh in addition to the direct reload
        // below, and any other registered subscriber receives it too.
        EventBus.getDefault().post(new UpdataEquipmentEvent(1));
        mPage = 0;
        isRefresh = true;
        mPresenter.getEquipmentListData("", 0);
    }

    @Override
    public void dgenerateEQSuccess(String code) {
        // Only the dialog's generate button leads to this callback, so mView has already been
        // inflated when it runs.
        mView.findViewById(R.id.dialog_ll_shengcheng).setVisibility(View.GONE);
        mView.findViewById(R.id.dialog_ll_xianshi).setVisibility(View.VISIBLE);
        TextView textView = mView.findViewById(R.id.dialog_text);
        textView.setText(code);
        this.mCodeDate = code;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        mPage += 10;
        // The current query is passed again, so a load-more continues the active search at the
        // next offset of 10.
        mPresenter.getEquipmentListData("" + mSearchView.getQuery(), mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 0;
        isRefresh = true;
        mPresenter.getEquipmentListData("", mPage);
        // A refresh reloads without a keyword and then empties the search box without submitting
        // it, so the box matches the unfiltered list.
        mSearchView.setQuery(null, false);
    }


    /**
     * autoRefresh starts the layout's refresh. Its refresh listener is this activity's onRefresh,
     * which reloads from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentListEventBus(UpdataEquipmentEvent updataEquipmentEvent) {
        //自动刷新数据
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void startToScanning() {
        if (!TextUtils.isEmpty(mCompanyId)) {
            Intent intent = new Intent();
            intent.putExtra("companyId", mCompanyId);
            intent.putExtra("data", "equipment");
            startFrom(getContext(), ScanningActivity.class, intent);
        } else {
            ToastUtils.toastShort(R.string.Loading_company_data);
        }
    }


    @Override
    public void equipmentDelete(UserManagerBean.ListBean item) {
        // The delete request is sent only after the confirm button. The company id is passed as a
        // string, and a success reply comes back through deleteEquipmentSuccess.
        EquipmentDialog.newInstance(
                getString(R.string.delete_it),
                new EquipmentDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmClickListener() {
                        mPresenter.deleteEquipment(String.valueOf(item.getCompanyId()));
                    }
                }).show(getSupportFragmentManager(), "");

    }

    @Override
    public void equipmentEdit(UserManagerBean.ListBean item) {
        // A new layout and dialog are built on every call, so nothing typed earlier carries over.
        // The text view shows the row's current disk size, formatted.
        View view = getLayoutInflater().inflate(R.layout.dialog_user_change, null);
        MyDialog mChangeDialog = new MyDialog(this, 0, 0, view, R.style.NoTitleDialog);
        EditText dialog_user_change = view.findViewById(R.id.dialog_user_change_et);
        TextView textView = view.findViewById(R.id.dialog_user_change_text);
        view.findViewById(R.id.dialog_user_change_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeDialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_user_change_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast before any number is parsed.
                if (StringUtils.isEmpty(dialog_user_change.getText().toString())){
                    ToastUtils.toastLong("请输入要修改的数值");
                    return;
                }
                try {
                    // Only values above 200 are refused here: 200 passes and 201 is refused. Text
                    // such as "abc" throws NumberFormatException and lands in the catch.
                    if (Integer.parseInt(dialog_user_change.getText().toString())>200){
                        ToastUtils.toastLong("超过最大值");
                        return;
                    }
                    // The dialog closes only when changeUser returns without throwing. Any
                    // exception inside the try shows the catch's toast and leaves the dialog open.
                    mPresenter.changeUser(item.getCompanyId(),dialog_user_change.getText().toString());
                    mChangeDialog.dismiss();
                }catch (Exception e){
                    ToastUtils.toastLong("请正确输入要修改的数值");
                }
            }
        });
       textView.setText(FileSizeUtils.FormetFileSize2(item.getDiskTmp()));
        mChangeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mChangeDialog.setCancelable(true);
        mChangeDialog.show();
    }


    private Context getContext() {
        return this;
    }

    @Override
    public void equipmentSee(UserManagerBean.ListBean item) {

    }
}
