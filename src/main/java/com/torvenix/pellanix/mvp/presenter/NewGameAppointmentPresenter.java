/*
 * Makes and cancels a new game appointment through NewGameAppointmentModel. Each call is an RxJava
 * stream run on the io scheduler and observed on the main thread. Whatever Message the server
 * returns is handed to the view unchanged, with no status check, and an error is reported as null.
 * Both callbacks are skipped when no view is attached.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;
import com.torvenix.pellanix.mvp.model.NewGameAppointmentModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewGameAppointmentPresenter implements NewGameAppointmentContract.Presenter {

    private NewGameAppointmentContract.View mView;
    private Context mContext;
    private NewGameAppointmentContract.Model mModel;

    public NewGameAppointmentPresenter(Context context, NewGameAppointmentContract.View view){
        this.mContext = context;
        this.mView = view;
        mModel = new NewGameAppointmentModel();
    }

    @Override
    public void getNewGameAppointment(Map<String, Object> param) {
        mModel.getNewGameAppointment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    // onSubscribe ignores the Disposable, so the presenter keeps no handle to this
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message message) {
                        if(mView != null){
                            // Success or failure is not checked here; the view gets the Message as
                            // it arrived.
                            mView.getNewGameAppointment(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            // null is the only failure signal, so this call does not tell one kind
                            // of error from another.
                            mView.getNewGameAppointment(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelNewGameAppointment(Map<String, Object> param) {
        // Same handling as getNewGameAppointment, reported through cancelNewGameAppointment on the
        // view.
        mModel.cancelNewGameAppointment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message message) {
                        if(mView != null){
                            mView.cancelNewGameAppointment(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.cancelNewGameAppointment(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
