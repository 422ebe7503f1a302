/*
 * Loads the data behind a personal account page: card details, channel switches, a peas balance
 * and page switches, each through BmAppMybmbModel, with results passed to the view from the
 * constructor. The first two use Retrofit callbacks, and the last two use RxJava streams
 * subscribed on io and observed on the Android main thread. Outcomes differ per call. Card details
 * always answer, and peas answer with null on failure. Channel switches and myMine send nothing to
 * the view when the request fails.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.mvp.contract.BmAppMybmbContract;
import com.torvenix.pellanix.mvp.model.BmAppMybmbModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmAppMybmbPresenter extends BasePresenter implements BmAppMybmbContract.Presenter {

	private BmAppMybmbContract.View mView;
	private BmAppMybmbContract.Model mModel;

	public BmAppMybmbPresenter(BmAppMybmbContract.View mView) {
		this.mView = mView;
		this.mModel = new BmAppMybmbModel();
	}

	@Override
	public void bmbCarddateils(Map<String, String> map) {
		mModel.bmbCarddateils(map).enqueue(new Callback<DataObject<BmCardBean>>() {
			@Override
			public void onFailure(Call<DataObject<BmCardBean>> call, Throwable t) {
				mView.cardDetails(new BmCardBean(false));
			}

			@Override
			public void onResponse(Call<DataObject<BmCardBean>> call, Response<DataObject<BmCardBean>> response) {
				// Success is signalled inside the bean. The server copy is marked with
				// setRequestSuccess(true), and every failure gets a fresh BmCardBean(false), so
				// the view always receives one bean.
				if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
					BmCardBean cardBean = response.body().getContent();
					cardBean.setRequestSuccess(true);
					mView.cardDetails(cardBean);
				} else {
					mView.cardDetails(new BmCardBean(false));
				}
			}
		});

	}

	@Override
	public void channelSwitch(Map<String, String> map) {
		// Network failures are ignored. Any status-1 reply is passed on even with null content, so
		// the view may receive a null list.
		mModel.channelSwitch(map).enqueue(new Callback<DataObject<List<ChannelBean>>>() {
			@Override
			public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {

			}

			@Override
			public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {
				if (response.body() != null && response.body().getStatus() == 1) {
					List<ChannelBean> channelBeanList = response.body().getContent();
					mView.channelSwitch(channelBeanList);
				}
			}
		});
	}

		@Override
		public void getNewBamenPeas() {
			mModel.getNewBamenPeas()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MySubscriber<DataObject<BamenPeas>>() {
						@Override
						public void onError(Throwable t) {
							mView.bamenPeas(null);
						}

						@Override
						public void onNext(DataObject<BamenPeas> bean) {
							if(bean!=null && bean.getContent() !=null&&bean.getStatus()==1){
								mView.bamenPeas(bean.getContent());
							}else{
								mView.bamenPeas(null);
							}
						}
					});
		}

		@Override
		public void myMine() {
			mModel.myMine()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MySubscriber<DataObject<PageSwitchBean>>() {
						@Override
						public void onError(Throwable t) {
							super.onError(t);
						}

						@Override
						public void onNext(DataObject<PageSwitchBean> pageSwitchBeanDataObject) {
							if(pageSwitchBeanDataObject !=null){
								// If checkTokenFail returns true, the reply is dropped. Otherwise
								// only status 1 with content reaches the view, and errors go to
								// MySubscriber's own handling.
								if(checkTokenFail(pageSwitchBeanDataObject.getStatus(),
										pageSwitchBeanDataObject.getMsg())){
									return;
								}
							}
							if(pageSwitchBeanDataObject.getContent() != null && pageSwitchBeanDataObject.getStatus() == 1){
								mView.myMine(pageSwitchBeanDataObject.getContent());
							}
						}
					});
		}
}
