/*
 * Lists gift codes as text rows, each with a copy button that puts the bare code on the system
 * clipboard and shows a toast.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class GiftCodeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public GiftCodeListAdapter(@Nullable List<String> data) {
        super(R.layout.gift_code_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label adds a prefix for display, but the copy handler below copies only the raw
        // code.
        helper.setText(R.id.tv_gift_code, String.format("礼包码：%s", item));
        // A fresh listener is set on every bind, so a recycled row copies the code of the entry it
        // now shows.
        helper.getViewOrNull(R.id.tv_copy_code).setOnClickListener(view -> {
            ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("text", item);
            manager.setPrimaryClip(myClip);
            BMToast.show(view.getContext(), "复制成功");
        });
    }
}
