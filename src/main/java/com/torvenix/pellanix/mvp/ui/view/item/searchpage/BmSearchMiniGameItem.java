/*
 * A search-page entry view that inflates the mini-game item layout and, on tap, opens the URL held
 * in the static BmConstants.PlayOfMiniGameURL through PageJumpUtil.jumpToPage. The URL is read
 * once when the view is built, to decide whether to install a click listener, and read again when
 * the click happens.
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

public class BmSearchMiniGameItem extends RelativeLayout{

    public BmSearchMiniGameItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_mini_game_item,this);
        // The listener is only installed if the URL is non-empty at construction; if it is empty
        // then, the view never responds to taps.
        if (!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)) {
            setOnClickListener(v -> {
                // Read again at click time, so an empty value at that moment means no navigation.
                if (!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)) {

                    Bundle bundle = new Bundle();
                    // The bundle goes to PageJumpUtil with the URL and carries jumpType 4 plus the
                    // same fixed text for name and title.
                    bundle.putInt("jumpType", 4);
                    bundle.putString("name", "小游戏");
                    bundle.putString("title", "小游戏");

                    PageJumpUtil.jumpToPage(getContext(),BmConstants.PlayOfMiniGameURL,bundle);
                }
            });
        }
    }
}
