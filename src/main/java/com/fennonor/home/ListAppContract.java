package com.fennonor.home;

import android.app.Activity;

import com.fennonor.vs.AppInfo;

import java.util.List;

/**
 * Contract of the screen that lists the apps that can be added to the sandbox.
 */
public interface ListAppContract {

    interface ListAppView {
        void setPresenter(ListAppPresenter presenter);

        void startLoading();

        void loadFinish(List<AppInfo> data);

        Activity getActivity();
    }

    interface ListAppPresenter {
        void start();
    }
}
