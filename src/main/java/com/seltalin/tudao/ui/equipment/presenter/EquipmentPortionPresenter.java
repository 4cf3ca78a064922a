/*
 * Loads what a view needs to pair equipment with employees, and submits the pairing. The equipment
 * list (full or filtered by query), the employee list and the user's company info are fetched
 * separately. portionEquipment then sends the chosen stbIds together with memberContactIds. Every
 * request runs on an IO thread, maps through ResponseFunc on the main thread and returns early if
 * mView is null. Failures go to onErro with the server's message or a fixed network-error text.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.EquipmentPortionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EquipmentPortionPresenter extends BasePresenter<EquipmentPortionContract.View> implements EquipmentPortionContract.Presenter {
	@Override
	public void getEquipmentListData(String companyId) {
		API.instance().getEquipmentListData(companyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new ResponseFunc<EquipmentStatusModel>())
            .subscribe(data -> {
				if (mView == null) return;
				mView.getEquipmentListDataSuccess(data);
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
	public void getCompanyEmployeeListData() {
		API.instance().getEmployeeListData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<>())
				.subscribe(data -> {
					if (mView == null) return;
					// The employee list arrives untyped and is cast to a raw ArrayList, so its
					// element type depends on what ResponseFunc produced.
					mView.getCompanyEmployeeListSuccess((ArrayList) data);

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
	public void portionEquipment(String stbIds, String memberContactIds ) {
		// Both id strings are passed through exactly as the caller formatted them. On success only
		// portionEquipmentSuccess fires, without the response body.
		API.instance().portionEquipment(stbIds, memberContactIds)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<>())
				.subscribe(data -> {
					if (mView == null) return;
					mView.portionEquipmentSuccess();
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
					// A CompanyInfoModel response goes to getUserCompanyIdSuccess; any other
					// runtime type calls notUserCompanyInfoSuccess.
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

	@Override
	public void getEquipmentListDataByQuery(String companyId, String query) {
		// Filtered results use the same getEquipmentListDataSuccess callback as the full list. The
		// view therefore gets responses in whatever order they complete and cannot tell the two
		// apart.
		API.instance().getEquipmentListDataByQuery(companyId, query)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<EquipmentStatusModel>())
				.subscribe(data -> {
					if (mView == null) return;
					mView.getEquipmentListDataSuccess(data);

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
