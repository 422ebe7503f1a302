/*
 * Shows a dialog that lists rebate gift codes, each with a copy control, plus a confirm button and
 * a link to the rebate record screen. The constructor inflates the layout, initView fills a
 * vertical RecyclerView with the passed list, and setListener wires the two buttons. The dialog
 * itself is the child-click listener and copies the tapped row's card number to the clipboard.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.adapter.NoticeRebateAdapter;
import com.xytx.alwzs.R;

import java.util.List;

public class AppNoticeDialog extends Dialog implements OnItemChildClickListener {

  private Context mContext;
  private RecyclerView recyclerView;
  private TextView tvConfirm, tvRequestRecord;

  private NoticeRebateAdapter adapter;

  private AppNoticeDialog(@NonNull Context mContext, List<RebateGiftCodeBean> data) {
    super(mContext);
    this.mContext = mContext;
    // 去除Dialog默认头bar,放在setContentView()之前
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View alertView = View.inflate(mContext, R.layout.dialog_app_notice, null);
    setContentView(alertView);
    initView(data);
    setListener();
  }

  public static AppNoticeDialog createNewDialog(Context context, List<RebateGiftCodeBean> data) {
    return new AppNoticeDialog(context, data);
  }

  private void initView(List<RebateGiftCodeBean> data) {
    recyclerView = findViewById(R.id.recycler_view);
    tvConfirm = findViewById(com.torvenix.forum.R.id.tv_confirm);
    tvRequestRecord = findViewById(R.id.tv_request_record);


    adapter = new NoticeRebateAdapter(null);
    // Child clicks are reported only for ids registered here, so onItemChildClick fires only when
    // tv_copy exists in the item layout.
    adapter.addChildClickViewIds(R.id.tv_copy);

    LinearLayoutManager layoutManager0 = new LinearLayoutManager(mContext);
    layoutManager0.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager0);
    // The adapter is created empty and receives the list here, before it is attached to the
    // RecyclerView.
    adapter.setNewData(data);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemChildClickListener(this);
  }

  private void setListener(){
    tvConfirm.setOnClickListener(v -> dismiss());

    // The record screen is started from the dialog's stored context before the dialog closes.
    tvRequestRecord.setOnClickListener(v -> {
      mContext.startActivity(new Intent(mContext, RebateActivity.class));
      dismiss();
    });
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    // Reads the bean by position from the adapter's current data, so the copied row matches the
    // tapped position.
    RebateGiftCodeBean data = (RebateGiftCodeBean) adapter.getData().get(position);
    if (view.getId() == R.id.tv_copy) {
      ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
      // The clip label is fixed and only the card number is copied; a toast confirms the copy.
      ClipData mClipData = ClipData.newPlainText("text", data.getCardNo());
      cmb.setPrimaryClip(mClipData);
      BMToast.show(mContext, "复制成功~");
    }
  }

}
