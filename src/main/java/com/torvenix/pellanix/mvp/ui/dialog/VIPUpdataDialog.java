/*
 * Announces a VIP level upgrade using the text, picture and jump link held in a VipUnreadSumBean.
 * The constructor sets up the window and inflates the layout, then runs initView, initEvent and
 * initData in that order, because the last two use the views the first looks up. Touching outside
 * does not cancel the dialog. It closes through the close icon, or after the action button opens
 * the bean's jump URL.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

public class VIPUpdataDialog extends Dialog {
    public static boolean isCheck = false;
    private View contentView;
    private Context mContext;
    private ImageView iv_close;
    private TextView tv_vip_title;
    private TextView tv_vip_content;
    private TextView tv_vip_record;
    private TextView tv_go_shop;
    private ImageView iv_vip_upload;
    /**
     * Must be non-null: initData and the action click read it directly.
     */
    private VipUnreadSumBean bean;

    public VIPUpdataDialog(Context context, final VipUnreadSumBean bean) {
        super(context);
        mContext = context;
        this.bean = bean;
        //设置dialog背景为透明，去掉矩形背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(mContext, R.layout.dialog_vip_updata, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setContentView(contentView);
        initView(contentView);
        initEvent();
        initData();
    }

    private void initData() {
        tv_vip_title.setText(bean.getTopic());
        // The VIP level is formatted as a decimal integer after the VIP prefix, so level 3 reads
        // as VIP3.
        tv_vip_content.setText(String.format("恭喜，您已升级至VIP%d",bean.getVipLevel()));
        tv_vip_record.setText(bean.getDescription());
        tv_go_shop.setText(bean.getBtnDesc());
        BmImageLoader.displayImage(mContext,bean.getPicture(),iv_vip_upload,-1);
    }

    private void initEvent() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_go_shop.setOnClickListener(v -> {
            PageJumpUtil.jumpToPage(mContext,bean.getJumpUrl(),null);
            dismiss();
        });
    }

    private void initView(View contentView) {
        setCanceledOnTouchOutside(false);
        iv_close = (ImageView)contentView.findViewById(com.torvenix.forum.R.id.iv_close);
        tv_vip_title = (TextView)contentView.findViewById(R.id.tv_vip_title);
        tv_vip_content = (TextView)contentView.findViewById(R.id.tv_vip_content);
        tv_vip_record = (TextView)contentView.findViewById(R.id.tv_vip_record);
        tv_go_shop = (TextView)contentView.findViewById(R.id.tv_go_shop);
        iv_vip_upload = (ImageView)contentView.findViewById(R.id.iv_vip_upload);
    }
}
