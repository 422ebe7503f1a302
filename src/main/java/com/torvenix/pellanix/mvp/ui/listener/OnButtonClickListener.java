package com.torvenix.pellanix.mvp.ui.listener;

import android.view.View;

/**
 * The click listener of a download button: a click calls onButtonClick.
 */
public abstract class OnButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onButtonClick(view);
    }

    public abstract void onButtonClick(View view);
}
