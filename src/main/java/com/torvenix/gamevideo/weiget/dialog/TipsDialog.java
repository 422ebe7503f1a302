/*
 * Shows a fixed block of text in the given theme; a tap anywhere on it closes the dialog.
 */
package com.torvenix.gamevideo.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The rules of releasing a video; a tap closes it.
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText("1. 发布的视频需与游戏相关，审核通过后展示；\n2. 请勿发布违规、侵权内容；\n3. 视频大小不超过上传限制。");
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        // The padding sits inside the white background, so the whole block, margins included,
        // closes it.
        text.setPadding(pad, pad, pad, pad);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
