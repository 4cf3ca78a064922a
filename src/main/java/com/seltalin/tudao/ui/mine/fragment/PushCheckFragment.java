/*
 * Lists push entries awaiting review and lets the user tick rows, then approve or refuse all
 * ticked rows in one request. The presenter delivers the list to getPushCheckListSuccess, which
 * copies it into mList and binds a new adapter over the same list. Ticking a row toggles a flag on
 * the shared model objects, and onClick gathers the ticked ids from mList. After an approve or
 * refuse succeeds, the list is requested again.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.PushCheckModel;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.mine.adapter.PushCheckAdapter;
import com.seltalin.tudao.ui.mine.contract.PushCheckContract;
import com.seltalin.tudao.ui.mine.presenter.PushCheckPresenter;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推流-待审核
 */
public class PushCheckFragment extends BaseFragment<PushCheckContract.View, PushCheckPresenter>
    implements PushCheckContract.View, View.OnClickListener {

  @BindView(R.id.rv_push_check) RecyclerView mRecyclerView;
  @BindView(R.id.push_check_refuse) TextView mRefuseView;
  @BindView(R.id.push_check_agree) TextView mAgreeView;

  /**
   * Holds the same model objects the adapter shows, so checked flags set by row clicks are visible
   * when the buttons collect ids.
   */
  private List<PushCheckModel> mList = new ArrayList<>();

  private PushCheckAdapter mAdapter;

  @Override protected PushCheckPresenter bindPresenter() {
    return new PushCheckPresenter();
  }

  @Override protected void initView(View view) {
    mPresenter.getPushCheckList();
  }

  @Override protected void initData() {
  }

  @Override protected int setLayoutId() {
    return R.layout.fragment_push_check;
  }

  @Override public void getPushCheckListSuccess(List<PushCheckModel> list) {
    mList.clear();
    mList.addAll(list);
    mAdapter = new PushCheckAdapter(R.layout.item_push_check, list);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      PushCheckModel pushCheckModel = list.get(position);
      switch (view.getId()) {

        case R.id.item_push_check_content:
          Intent intent = new Intent();
          intent.putExtra("pushSeeId", pushCheckModel.getId());
          BaseActivity.startFrom(getContext(), PushContentActivity.class, intent);
          break;

        case R.id.item_push_check_box:
          // Flips the model's flag and swaps the checkbox image directly, without rebinding the
          // row.
          pushCheckModel.setChecked(!pushCheckModel.isChecked());
          ((ImageView) view).setImageResource(
              pushCheckModel.isChecked() ? R.mipmap.icon_checked : R.mipmap.icon_checkbox);
          break;
      }
    });
    // Listeners are attached on each list load; onClick tells the two buttons apart by view id.
    mAgreeView.setOnClickListener(this);
    mRefuseView.setOnClickListener(this);
  }

  @Override public void sendListPushPassSuccess() {
    mPresenter.getPushCheckList();
    mAdapter.notifyDataSetChanged();
  }

  @Override public void onErro(String reason) {
    LogUtil.e(reason);
  }

  @Override public void onClick(View view) {
    StringBuilder result = new StringBuilder();
    String status = null;
    switch (view.getId()) {
      case R.id.push_check_refuse:
        // Refuse sends status 0 and agree sends status 1.
        status = "0";
        break;
      case R.id.push_check_agree:
        status = "1";
        break;
    }
    // Joins the ticked ids, each followed by a comma; for example, ticked ids 3 and 7 give "3,7,".
    for (PushCheckModel check : mList) {
      if (check.isChecked()) result.append(check.getId() + ",");
    }
    // With nothing ticked, no request is sent and a toast is shown instead.
    if (result.length() > 0) {
      mPresenter.sendListPushPass(result.toString(), status);
    } else {
      ToastUtils.toastShort(R.string.No_selected);
    }
  }
}
