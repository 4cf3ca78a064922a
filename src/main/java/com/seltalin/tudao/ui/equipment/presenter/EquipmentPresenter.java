/*
 * Loads the company's equipment status and the user's company info, deletes a device by stbId, and
 * reads or sets a device's volume by sid. Each request goes through API.instance() on an IO thread
 * and is mapped with ResponseFunc on the main thread. It ends in a view callback unless mView is
 * null. Errors reach onErro as the RequestErrorException message or a fixed network-error text.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.model.VolumeBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.EquipmentContract;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EquipmentPresenter extends BasePresenter<EquipmentContract.View> implements EquipmentContract.Presenter {
	@Override
	public void getEquipmentListData(String companyId) {
		API.instance().getEquipmentListData(companyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new ResponseFunc<EquipmentStatusModel>())
            .subscribe(new Consumer<EquipmentStatusModel>() {
				@Override
				public void accept(EquipmentStatusModel data) throws Exception {
					if (mView == null) return;
					mView.getEquipmentListDataSuccess(data);
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					if (mView == null) return;
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						LogUtil.e(throwable.toString());
						mView.onErro("网络异常");
					}
				}
			});
	}

	@Override
	public void deleteEquipment(String stbId) {
		// Deletion sends only stbId; the response body is ignored.
		API.instance().deleteEquipment(stbId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.map(new ResponseFunc<>())
			.subscribe(data -> {
				if (mView == null) return;
				mView.deleteEquipmentSuccess();

			}, throwable -> {
				if (mView == null) return;
				if (throwable instanceof RequestErrorException) {
					mView.onErro(((RequestErrorException) throwable).getMessage());
				} else {
					mView.onErro("网络异常");
				}
			});
	}

    @Override
    public void setVolume(String sid, String volumeSize) {
        API.instance().setVolume(sid, volumeSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new ResponseFunc<>())
            .subscribe(data -> {
				// Success reuses deleteEquipmentSuccess, so the view handles a volume change as it
				// handles a deletion, and then a toast confirms the change.
				if (mView == null) return;
				mView.deleteEquipmentSuccess();
				ToastUtils.toastLong("修改成功!");

			}, throwable -> {
				if (mView == null) return;
				if (throwable instanceof RequestErrorException) {
					mView.onErro(((RequestErrorException) throwable).getMessage());
				} else {
					mView.onErro("网络异常");
				}
			});

    }

    @Override
	public void getVolume(String sid) {
		API.instance().getVolume(sid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<VolumeBean>())
				.subscribe(data -> {
					if (mView == null) return;
					// sid comes from the method argument captured by the lambda, not from the
					// response, so the volume reaches the view paired with the device that was
					// asked about.
					mView.getVolumeSuccess(sid ,data.getVolumeSize());

				}, throwable -> {
					if (mView == null) return;
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});


	}

	@Override
	public void getUserCompanyId() {
		API.instance().getCompanyInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<Object>())
				.subscribe(data -> {
					if (mView == null) return;

					// The runtime type picks the callback: CompanyInfoModel goes to
					// getUserCompanyIdSuccess, and anything else goes to
					// notUserCompanyInfoSuccess.
					if (data instanceof CompanyInfoModel){
						mView.getUserCompanyIdSuccess((CompanyInfoModel) data);
					}else {
						mView.notUserCompanyInfoSuccess();
					}
				}, throwable -> {
					if (mView == null) return;
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});
	}
}
