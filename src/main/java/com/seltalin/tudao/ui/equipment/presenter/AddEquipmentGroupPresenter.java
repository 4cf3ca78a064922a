/*
 * Loads a company's equipment list, the user's company info and a custom group's details, and
 * creates or modifies equipment groups. Each method starts a request from API.instance() on an IO
 * thread, switches to the Android main thread, and maps the response through ResponseFunc there,
 * because map follows observeOn. It then calls a success method on the view held in mView, or
 * onErro.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.AddEquipmentGroupContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddEquipmentGroupPresenter extends BasePresenter<AddEquipmentGroupContract.View> implements AddEquipmentGroupContract.Presenter {
	@Override
	public void getEquipmentListData(String companyId) {
		API.instance().getEquipmentListData(companyId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<EquipmentStatusModel>())
				.subscribe(data -> {
					// A null mView drops the result instead of calling the view.
					if (mView == null) return;
					mView.getEquipmentListDataSuccess(data);

				}, throwable -> {
					if (mView == null) return;
					// RequestErrorException messages go to the view unchanged; any other failure
					// is reported with the fixed text for a network error.
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});
	}

	@Override
	public void addEquipmentGroup(String companyId, String name) {
		API.instance().addEquipmentGroup(companyId, name)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<>())
				.subscribe(data -> {
					mView.addEquipmentGroupSuccess();

				}, throwable -> {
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

					// The response is typed as Object, so its runtime class chooses the callback:
					// a CompanyInfoModel is passed on, and anything else triggers
					// notUserCompanyInfoSuccess.
					if (data instanceof CompanyInfoModel) {
						mView.getUserCompanyIdSuccess((CompanyInfoModel) data);
					} else {
						mView.notUserCompanyInfoSuccess();
					}

				}, throwable -> {
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});
	}

	/**
	 * Unlike addEquipmentGroup, this also sends the existing group id. In both methods the
	 * response body is ignored and success only notifies the view.
	 */
	@Override
	public void modifyEquipmentGroup(String id, String companyId, String name) {
		API.instance().modifyEquipmentGroup(id, companyId, name)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<>())
				.subscribe(data -> {
					mView.modifyEquipmentGroupSuccess();

				}, throwable -> {
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});
	}

	/**
	 * extra is never sent to the server. The lambda captures it and hands it back unchanged beside
	 * the result, and the data is cast to a raw List before delivery.
	 */
	@Override
	public void getCustomEquipmentGroupDetailList(String id, Object extra) {
		API.instance().getCustomEquipmentGroupDetailList(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<>())
				.subscribe(data -> {
					mView.getCustomEquipmentGroupDataSuccess((List) data, extra);

				}, throwable -> {
					if (throwable instanceof RequestErrorException) {
						mView.onErro(((RequestErrorException) throwable).getMessage());
					} else {
						mView.onErro("网络异常");
					}
				});
	}

}
