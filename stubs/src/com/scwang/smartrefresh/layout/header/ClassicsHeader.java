// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): a component for the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends SimpleComponent implements RefreshHeader {
    private final TextView titleText;

    public ClassicsHeader(Context context) {
        super(context, null, 0);
        // Only a centred title is built, where the library's header also shows an arrow, a
        // progress image and the last update time.
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText("下拉可以刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        titleText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
