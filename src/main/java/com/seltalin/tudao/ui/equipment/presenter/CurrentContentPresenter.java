/*
 * Requests the current content for an int id on an IO thread and hands the resulting
 * CurrentContentModel to the view on the main thread. Failures reach onErro with the exception's
 * message or a fixed network-error text.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CurrentContentModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.CurrentContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CurrentContentPresenter extends BasePresenter<CurrentContentContract.View> implements CurrentContentContract.Presenter {
	@Override
	public void getCurrentContent(int id) {
		API.instance().getCurrentContent(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseFunc<CurrentContentModel>())
				.subscribe(data -> {
					// Both callbacks return early when mView is null, so nothing is delivered in
					// that case.
					if (mView == null) return;
					mView.getCurrentContentSuccess(data);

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
