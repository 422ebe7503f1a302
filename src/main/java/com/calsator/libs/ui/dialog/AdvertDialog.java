/*
 * A two-button dialog with a title. create stores the title and a ButtonListener, and onCreate
 * binds the views the first time the dialog is shown, so both values must be set before showing.
 * Each button dismisses the dialog and then tells the listener which side was pressed.
 */
package com.calsator.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsator.libs.R;

public class AdvertDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;

    private ButtonListener listener;

    private String title;

    /**
     * Built directly rather than through create, the dialog has no listener and no title, so the
     * buttons only dismiss and the default title shows.
     */
    public AdvertDialog(Context context) {
        super(context, R.style.qys_transparent_style_dialog);
    }

    public static AdvertDialog create(Context context, String title, ButtonListener listener) {
        AdvertDialog dialog = new AdvertDialog(context);
        dialog.listener = listener;
        dialog.title = title;

        return dialog;
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the listener runs, and with a null listener a press just
        // closes it.
        if (v.getId() == R.id.bn_left) {
            dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (v.getId() == R.id.bn_right) {
            dismiss();
            if (listener != null) {
                listener.onRightClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.qys_dialog_advert_normal);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        leftButton = (TextView) findViewById(R.id.bn_left);
        rightButton = (TextView) findViewById(R.id.bn_right);

        // A null or empty title falls back to the qys_dialog_video string.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.qys_dialog_video);
        } else {
            titleView.setText(title);
        }

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public interface ButtonListener {
        void onLeftClick();

        void onRightClick();
    }

}
