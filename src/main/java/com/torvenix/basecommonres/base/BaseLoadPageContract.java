package com.torvenix.basecommonres.base;

/**
 * The states of a paged list screen that its presenter drives.
 */
public interface BaseLoadPageContract {

    interface View {

        void loadMoreEnd();

        void loadMoreFail();

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();
    }
}
