// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): a component for the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    private final TextView titleText;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        // Only a centred title is built, where the library's footer also shows an arrow and a
        // progress image beside the text.
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText("上拉加载更多");
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                titleText.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                titleText.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            titleText.setText(success ? "加载完成" : "加载失败");
        }
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        titleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}
