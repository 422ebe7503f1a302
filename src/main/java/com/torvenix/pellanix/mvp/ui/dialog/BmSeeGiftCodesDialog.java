/*
 * Shows a list of gift code strings in a vertical RecyclerView inside a dialog with no title,
 * which the tv_sure button or a touch outside closes. The constructor stores the list, removes the
 * window title and sets the layout, and then initView looks up the views and hands the list to
 * GiftCodeListAdapter.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.adapter.GiftCodeListAdapter;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * desc:   查看礼包码弹窗
 */

public class BmSeeGiftCodesDialog extends Dialog {
    private Context mContext;
    private TextView tv_title,tv_sure;
    private RecyclerView rv_gift_codes;
    private GiftCodeListAdapter adapter;
    private List<String> cdksBeans;
    private View contentView;

    public BmSeeGiftCodesDialog(Context context,  List<String> cdksBeans) {
        super(context);
        mContext = context;
        this.cdksBeans = cdksBeans;
        // requestWindowFeature has to run before setContentView; once the content is set, the
        // window decor is already built and the request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.dialog_see_gift_codes, null);
        setContentView(contentView);
        // initView runs after setContentView because findViewById searches the content that was
        // just set.
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        tv_title = findViewById(com.torvenix.forum.R.id.tv_title);
        tv_sure = findViewById(R.id.tv_sure);
        rv_gift_codes = findViewById(R.id.rv_gift_codes);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_gift_codes.setLayoutManager(linearLayoutManager);
        adapter = new GiftCodeListAdapter(cdksBeans);
        rv_gift_codes.setAdapter(adapter);

        tv_sure.setOnClickListener(view -> dismiss());
    }
}
