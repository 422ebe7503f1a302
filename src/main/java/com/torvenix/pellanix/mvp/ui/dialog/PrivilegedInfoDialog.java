package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.mvp.ui.adapter.PrivilegedPagerAdapter;
import com.torvenix.pellanix.widget.ScaleCircleNavigator;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class PrivilegedInfoDialog extends Dialog {


    private MagicIndicator indicator;
    private ViewPager viewPager;
    private ImageView iv_close;
    private int sum = 0;
    private PrivilegedPagerAdapter adapter;

    private View contentView;
    private Context mContext;
    /**
     * A separate list filled by initData; the caller's list is only read.
     */
    private List<VipPricilegeBean.UserVipPrivilegeVoEntity> entities;

    public PrivilegedInfoDialog(Context context, List<VipPricilegeBean.UserVipPrivilegeVoEntity> Entities) {
        super(context);
        mContext = context;

        entities = new ArrayList<>();

        // The transparent background lets the layout's own shape show, and the title feature must
        // be dropped before setContentView or Android throws. Width fills the screen, while height
        // wraps the content.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE );

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        contentView = View.inflate(context, R.layout.dialog_privileged_info, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);


        initView(contentView);
        initEvent();
        initData(Entities);
    }

    private void initData(List<VipPricilegeBean.UserVipPrivilegeVoEntity> Entities) {
        // A null list throws here from the for-each. Entries with any other jump URL are left out,
        // so they get no page and no indicator dot.
        for(VipPricilegeBean.UserVipPrivilegeVoEntity enity : Entities){
            if("bm://vip.privilege.open".equals(enity.getJumpUrl())){
                this.entities.add(enity);
            }
        }

        adapter = new PrivilegedPagerAdapter();

        for (int i = 0; i < entities.size(); i++) {
            VipPricilegeBean.UserVipPrivilegeVoEntity entity = entities.get(i);

            if (entity != null) {

                View pagerView = View.inflate(mContext, R.layout.page_privileged, null);
                ImageView iv_privileged_pic =  pagerView.findViewById(R.id.iv_privileged_pic);
                TextView tv_privileged_title = pagerView.findViewById(R.id.tv_privileged_title);
                TextView tv_privileged_content = pagerView.findViewById(R.id.tv_privileged_content);
                View ll_item_bg = pagerView.findViewById(R.id.ll_item_bg);

                // Backgrounds repeat every five pages. For example, the seventh entry has i=6, so
                // 6 % 5 = 1 and it gets bg_privileged_info2.
                switch (i % 5) {
                    case 0:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1);
                        break;
                    case 1:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info2);
                        break;
                    case 2:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info3);
                        break;
                    case 3:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info4);
                        break;
                    case 4:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info5);
                        break;
                    default:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1);
                        break;
                }

                BmImageLoader.displayImage(mContext, entity.getDetailsImage(), iv_privileged_pic, -1);
                tv_privileged_title.setText(entity.getPrivilegeName());
                tv_privileged_content.setText(entity.getIntroduce());
                adapter.addView(pagerView);
            }
        }
        viewPager.setAdapter(adapter);


        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setLineSelectWidth(12);
        scaleCircleNavigator.setRadius(6);
        scaleCircleNavigator.setLineNormalWidth(6);
        // The dot count equals the filtered entry count and so matches the number of pages.
        // Selected dots are opaque white; normal dots are a translucent gray.
        scaleCircleNavigator.setViewPagerCount(entities.size());
        scaleCircleNavigator.setSelectColor(0xffffffff);
        scaleCircleNavigator.setNormalColor(0x66d8d8d8);

        indicator.setNavigator(scaleCircleNavigator);


        // The cast requires the indicator's parent to be a RelativeLayout. The indicator is pinned
        // to the parent's bottom with a 16 dp bottom margin, converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 16));
        indicator.setLayoutParams(layoutParams);
        // Binding happens after the adapter and navigator are set, so page changes move the
        // selected dot.
        ViewPagerHelper.bind(indicator, viewPager);

    }

    private void initEvent() {
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView(View view) {
        setCanceledOnTouchOutside(false);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        iv_close = view.findViewById(com.torvenix.forum.R.id.iv_close);
    }

    @Override
    public void show() {
        // The check uses the filtered list, so a caller's list with no matching jump URL ends with
        // the toast instead of the dialog.
        if(entities!=null && entities.size()>0){
            super.show();
        }else{
            BMToast.show(getContext(),"数据为空");
        }


    }

    /**
     * The page is selected before show runs. ViewPager clamps an out-of-range index to the valid
     * pages, and the selection is made even when show then refuses to open.
     */
    public void showPosition(int position) {
        this.sum = position;
        viewPager.setCurrentItem(sum);
        show();
    }
}
