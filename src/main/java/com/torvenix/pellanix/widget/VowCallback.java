package com.torvenix.pellanix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;

/**
 * The state of a search that found nothing: it says so and offers to wish for the game. The wish
 * starts the real-name gate on the search screen, whose result (VOW_SEARCH_REQUEST_CODE) opens the
 * wish exam or the wish screen.
 */
public class VowCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    protected View onBuildView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setBackgroundColor(Color.WHITE);

        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setGravity(Gravity.CENTER);
        text.setText("没有找到相关游戏");
        column.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView vow = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        vow.setPadding(padding * 2, padding, padding * 2, padding);
        vow.setTextColor(Color.parseColor("#FF6600"));
        vow.setText("去许愿");
        vow.setOnClickListener(v -> ((Activity) context).startActivityForResult(new Intent(context, RealAuthenticationPostDialog.class)
                .putExtra("moduleCode", "community_real_name_type"), BmConstants.VOW_SEARCH_REQUEST_CODE));
        column.addView(vow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }
}
