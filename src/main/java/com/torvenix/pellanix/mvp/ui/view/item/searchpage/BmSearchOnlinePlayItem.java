/*
 * A search-page entry view that inflates the online-play layout and, on tap, opens the URL in the
 * static BmConstants.PlayOfOnlineURL through PageJumpUtil.jumpToPage. The URL is checked when the
 * view is built, to decide whether it is clickable, and checked again inside the click handler
 * before the jump.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

public class BmSearchOnlinePlayItem extends RelativeLayout {

    public BmSearchOnlinePlayItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchOnlinePlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchOnlinePlayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_online_play_list,this);
        // If the URL is empty at construction, no listener is set and the view stays unclickable
        // for its lifetime.
        if (!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)) {
            setOnClickListener(v -> {
                // Rechecked at click time, so an empty value then skips the jump.
                if (!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)) {
                    Bundle bundle = new Bundle();
                    // Same bundle shape as the mini-game item: jumpType 4 with identical name and
                    // title strings.
                    bundle.putInt("jumpType", 4);
                    bundle.putString("name", "在线玩");
                    bundle.putString("title", "在线玩");

                    PageJumpUtil.jumpToPage(getContext(),BmConstants.PlayOfOnlineURL,bundle);
                }
            });
        }
    }
}
