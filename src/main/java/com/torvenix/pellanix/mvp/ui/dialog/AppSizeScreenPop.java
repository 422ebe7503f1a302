/*
 * Presents a full-width popup with six size filter options and reports the choice through
 * TypeSelecterListener. Each option click maps the view id to a type code, 0 for all and 1 to 5
 * for the numbered options, and passes it with the option's visible text. The popup then dismisses
 * and highlights the clicked option while greying the others. Tapping the empty area dismisses
 * without a selection. showAsDropDown with a height lets the caller size the popup before it
 * opens.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xytx.alwzs.R;

public class AppSizeScreenPop extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_type1;
    private TextView tv_type2;
    private TextView tv_type3;
    private TextView tv_type4;
    private TextView tv_type5;
    private TextView tv_type_all;
    private View view_empty;
    private TypeSelecterListener listener;


    public AppSizeScreenPop(Context context, TypeSelecterListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;

        View view = View.inflate(context, R.layout.app_size_screen_dialog, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not dismiss the popup; the view_empty area serves as the tap-to-close
        // region instead.
        setOutsideTouchable(false);
        initView(view);
        initEvent();

    }

    private void initEvent() {
        tv_type_all.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type4.setOnClickListener(this);
        tv_type5.setOnClickListener(this);
        view_empty.setOnClickListener(v -> dismiss());

    }

    private void initView(View v) {
        tv_type_all = v.findViewById(R.id.tv_type_all);
        tv_type1 = v.findViewById(R.id.tv_type1);
        tv_type2 = v.findViewById(R.id.tv_type2);
        tv_type3 = v.findViewById(R.id.tv_type3);
        tv_type4 = v.findViewById(R.id.tv_type4);
        tv_type5 = v.findViewById(R.id.tv_type5);
        view_empty = v.findViewById(R.id.view_empty);
    }

    /**
     * Exactly one option ends up selected when v is one of the six. A view that is none of them
     * would leave all six unselected.
     */
    private void resetView(View v) {
        selectView(v == tv_type_all, tv_type_all);
        selectView(v == tv_type1, tv_type1);
        selectView(v == tv_type2, tv_type2);
        selectView(v == tv_type3, tv_type3);
        selectView(v == tv_type4, tv_type4);
        selectView(v == tv_type5, tv_type5);

    }

    private void selectView(boolean b, TextView tv) {
        if (b) {
            tv.setTextColor(context.getResources().getColor(R.color.main_color));
            tv.setBackgroundResource(R.drawable.shap_apk_size_selected);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_909090));
            tv.setBackgroundResource(R.drawable.shap_apk_size_unselected);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, the popup still dismisses and moves the highlight, so a choice is
        // shown but never reported.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_type1:
                    listener.typeSelect(1, tv_type1.getText().toString());
                    break;

                case R.id.tv_type2:
                    listener.typeSelect(2, tv_type2.getText().toString());
                    break;
                case R.id.tv_type3:
                    listener.typeSelect(3, tv_type3.getText().toString());
                    break;
                case R.id.tv_type4:
                    listener.typeSelect(4, tv_type4.getText().toString());
                    break;
                case R.id.tv_type5:
                    listener.typeSelect(5, tv_type5.getText().toString());
                    break;
                case R.id.tv_type_all:
                    // The all option reports type 0, unlike the numbered options, which each
                    // report their own digit.
                    listener.typeSelect(0, tv_type_all.getText().toString());
                    break;
            }
        }
        // The highlight is applied after dismissing, so it appears the next time the popup opens.
        dismiss();
        resetView(v);
    }


    //随意更新popupWindow的大小
    public void showAsDropDown(View anchor, int height) {
        // The new height persists on the window, so later plain showAsDropDown calls keep it.
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * type is 0 for all or 1 to 5. name is the option's current text, so it follows the layout
     * strings.
     */
    public interface TypeSelecterListener {
        void typeSelect(int type, String name);
    }
}
