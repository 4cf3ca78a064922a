/*
 * Edits an existing equipment type or creates a new one from a name, a resolution typed as two
 * parts, and a direction chosen in a spinner. initData fills the spinner first; then, if the
 * intent carries an EquipmentManagerMultipleItem under "data", it pre-fills the fields and the
 * spinner from that item. Save checks the inputs and calls the presenter's updataEquipment when an
 * item was passed, or createEquipment when none was. The presenter reports back through
 * updataEquipmentSuccess, createEquipmentSuccess or onErro. The direction field is shared between
 * the spinner listener and the save handler.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.contract.EquipmentTypeEditContract;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentTypeEditPresenter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EquipmentTypeEditActivity extends BaseActivity<EquipmentTypeEditContract.View, EquipmentTypeEditPresenter>
  implements EquipmentTypeEditContract.View {
  @BindView(R.id.et_name)
  EditText                    mEtName;
  /**
   * Holds the part of the resolution before the '*'.
   */
  @BindView(R.id.eru_type_on)
  EditText eru_type_on;
  /**
   * Holds the part of the resolution after the '*'.
   */
  @BindView(R.id.eru_type_ve)
  EditText eru_type_ve;
  /**
   * Position 0 is the vertical entry and position 1 the transverse entry, following the array
   * built in ChangeSpinner.
   */
  @BindView(R.id.eru_type_spinner)
  Spinner mSpinnerSimple;    //select

  private String                    mEara;
  /**
   * Null when creating. Set from the "data" extra in initData, and it decides between update and
   * create on save.
   */
  private EquipmentManagerMultipleItem mEquipment;
  /**
   * Spinner position sent as the direction. The selection listener and an edited item's direction
   * overwrite it.
   */
  int direction=1;

  @Override
  protected EquipmentTypeEditPresenter bindPresenter() {
    return new EquipmentTypeEditPresenter();
  }

  @Override
  protected void initView() {

  }



  @Override
  protected void initData() {
    // The adapter has to be set before the setSelection call below, so the spinner has entries to
    // select.
    ChangeSpinner(mSpinnerSimple);
    mEquipment = getIntent().getParcelableExtra("data");
    if (mEquipment != null) {
      mEtName.setText(mEquipment.getName());
      // Spaces are removed, then the text is split on a literal '*' (the brackets make it a
      // character class). For example, "1920 * 1080" becomes "1920*1080", then ["1920", "1080"].
      String strRe=mEquipment.getResolution().replaceAll(" ", "");
      String datas[] = strRe.split("[*]");
      // A value with no '*' gives a single part, so both resolution fields are left empty.
      if(datas.length>1){
        eru_type_on.setText(datas[0]);
        eru_type_ve.setText(datas[1]);
      }
     
      direction=mEquipment.getDirection();
      // The stored direction is used directly as a spinner position, so only 0 or 1 selects an
      // entry.
      mSpinnerSimple.setSelection(direction);
    }
  }


  @OnClick({R.id.save_button})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.save_button:
        // Both resolution parts are required before the name is checked.
        if(TextUtils.isEmpty(eru_type_ve.getText().toString().trim())||TextUtils.isEmpty(eru_type_on.getText().toString().trim())){
          ToastUtils.showShortToast(EquipmentTypeEditActivity.this,getString(R.string.enter_resolution));
        }else {
          // save date
          if (!TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            if (mEquipment != null) {
              // The resolution is rebuilt as first part, then '*', then second part; "1920" and
              // "1080" give "1920*1080". The direction goes as the string "0" or "1".
              mPresenter.updataEquipment(
                      direction+"", eru_type_on.getText().toString()+"*"+ eru_type_ve.getText().toString(), mEquipment.getId(),
                      mEtName.getText().toString().trim()
              );
            } else {
              mPresenter.createEquipment(
                    direction+"",eru_type_on.getText().toString()+"*"+ eru_type_ve.getText().toString(),
                      "","", mEtName.getText().toString().trim()
              );

            }
          }else {
            ToastUtils.showShortToast(EquipmentTypeEditActivity.this,getString(R.string.name_cannot_empty));
          }
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void getAdressDataSuccess(List<ProvinceModel> provinces) { }

  @Override
  public void updataEquipmentSuccess() {
    // Only reached after an update, so mEquipment is set. The event makes
    // EquipmentTypeManagerActivity, which subscribes to it, refresh its list.
    EventBus.getDefault().post(new UpdataEquipmentEvent(mEquipment.getEquipmentId()));
    finish();
  }

  @Override
  public void createEquipmentSuccess() {
    finish();
  }

  @Override
  public void onErro(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_manager_equ_type_edit;
  }

  @Override
  protected int setStatusBarColor() {
    return getCompatColor(R.color.colorWhite);
  }


  /**
   * Sets the dropdown's size and offsets, fills it with the two localized direction labels, and
   * stores each selected position in direction.
   */
  public void ChangeSpinner(View view){

    //下拉的宽度
    mSpinnerSimple.setDropDownWidth(400);
    //下拉的偏移X
    mSpinnerSimple.setDropDownHorizontalOffset(100);

    //下拉的偏移Y
    mSpinnerSimple.setDropDownVerticalOffset(100);

    // 第三个参数为要展示的数据。
    String []year={getString(R.string.vertical),getString(R.string.transverse)};


    // item_select is used both for the closed spinner and, below, for the dropdown rows.
    ArrayAdapter arr_adapter= new ArrayAdapter(this, R.layout.item_select, year);
    // 设置下拉时数据的布局
    arr_adapter.setDropDownViewResource(R.layout.item_select);

    //设置下啦spinner的数据适配器
    mSpinnerSimple.setAdapter(arr_adapter);
    //设置下拉事件
    mSpinnerSimple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                 long arg3) {

        // The position index is stored as is: 0 for vertical, 1 for transverse.
        direction=arg2;

      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {

      }
    });

  }
}
