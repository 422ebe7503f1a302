/*
 * Shows a dialog that tracks an accelerator download on a progress button; outside taps cannot
 * close it. Callers build it through createNewDialog, chain setters for title, content and clicks,
 * then push state by sending messages to the Handler from getHandler. handleMessage stores the
 * status and progress, forwards them to the button, and swaps the content text between running and
 * paused wording. The status and progress fields are the shared state, and getStatus reads back
 * the last status delivered.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.mvp.ui.view.Base64ProgressButton;
import com.xytx.alwzs.R;

/**
 * 加速器下载对话框
 */
public class AcceleratorDialog extends Dialog {

  /**
   * These are the message what codes. REFRESH_STATUS_PROGRESS carries the status in arg1 and the
   * progress in arg2. REFRESH_STATUS carries only the status in arg1 and keeps the last progress.
   */
  public static int REFRESH_STATUS_PROGRESS = 1;
  public static int REFRESH_STATUS = 2;

  private Context mContext;
  private View contentView;

  private TextView tv_title;
  private TextView tv_content;
  private ImageView iv_dialog_close;
  private Base64ProgressButton accelerator_down;

  private int status,progress;

  /**
   * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
   * creates the dialog. That thread must have a looper, normally the main thread.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler(){
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == REFRESH_STATUS_PROGRESS){
        setDownContent(msg.arg1,msg.arg2);
      } else if (msg.what == REFRESH_STATUS){
        setDownContent(msg.arg1);
      }
    }
  };

  /**
   * Reached only through createNewDialog. The transparent window background lets the inflated
   * layout's own shape form the dialog outline. initView must run after setContentView because it
   * looks views up in that content.
   */
  private AcceleratorDialog(@NonNull Context context) {
    super(context);
    this.mContext = context;
    // 去除Dialog默认头bar,放在setContentView()之前
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    contentView = View.inflate(context, R.layout.dialog_accelerator, null);
    setContentView(contentView);
    initView();
  }

  public Base64ProgressButton getBase64Down() {
    return accelerator_down;
  }

  public Handler getHandler() {
    return handler;
  }

  public int getStatus() {
    return status;
  }

  private void setDownContent(int status, int progress){
    this.status = status;
    this.progress = progress;
    accelerator_down.updateStatus( status, progress);
    resetTvContent(status);
  }

  /**
   * Used for status-only messages. It passes the progress stored by the last progress message
   * again, which is 0 if none has arrived yet.
   */
  private void setDownContent(int status){
    this.status = status;
    accelerator_down.updateStatus(status, progress);
    resetTvContent(status);
  }

  // 状态为 4 时提示已暂停，其余状态下从暂停提示恢复为下载中
  private void resetTvContent(int status) {
    // Only the two exact strings are swapped, so content set to any other text is never
    // overwritten by a status change. For example, 加速器下载中... with status 4 becomes the paused
    // text, and it switches back on the next status other than 4.
    if (tv_content != null && "加速器下载中...".equals(tv_content.getText().toString()) &&
            4 == status) {
      tv_content.setText("加速器已暂停下载，您可选择继续");
    } else if (tv_content != null && "加速器已暂停下载，您可选择继续".equals(tv_content.getText().toString()) &&
            4 != status) {
      tv_content.setText("加速器下载中...");
    }
  }

  public static AcceleratorDialog createNewDialog(Context context) {
    return new AcceleratorDialog(context);
  }

  private void initView() {
    tv_title = findViewById(com.torvenix.forum.R.id.tv_title);
    tv_content = findViewById(com.torvenix.forum.R.id.tv_content);
    iv_dialog_close = findViewById(R.id.iv_dialog_close);
    accelerator_down = findViewById(R.id.accelerator_down);
    // The default close action only dismisses the dialog; the toast tells the user the download
    // continues in the background.
    iv_dialog_close.setOnClickListener(view -> {
      dismiss();
      BMToast.show(getContext(), "已为您在后台继续下载中");
    });

    setCanceledOnTouchOutside(false);
  }

  /**
   * Replaces the default close listener entirely, so the dismiss and toast from initView no longer
   * run unless the new listener does them.
   */
  public void setCloseListener(View.OnClickListener onClickListener) {
    iv_dialog_close.setOnClickListener(onClickListener);
  }

  public AcceleratorDialog setContent(int stringRes) {
    tv_content.setText(stringRes);
    return this;
  }

  public AcceleratorDialog setContent(CharSequence charSequence) {
    if (charSequence == null) {
      return this;
    } else {
      tv_content.setText(charSequence);
      return this;
    }
  }

  // 主要用于恢复spanly字符串形式
  public AcceleratorDialog setContent(SpannableStringBuilder adStrs) {
    // Java picks this overload over the CharSequence one for a SpannableStringBuilder argument.
    // LinkMovementMethod makes clickable spans in it respond to taps.
    if (adStrs == null) {
      return this;
    } else {
      tv_content.setText(adStrs);
      tv_content.setHighlightColor(Color.TRANSPARENT); // 关键是加这句，避免在文字中点击时出现背景，很不友好
      tv_content.setMovementMethod(LinkMovementMethod.getInstance());
      return this;
    }

  }

  /**
   * A null listener is ignored, so any listener already on the button stays in place.
   */
  public AcceleratorDialog setOnClickListener(View.OnClickListener onClickListener) {
    if (onClickListener != null) {
      accelerator_down.setOnClickListener(onClickListener);
    }
    return this;
  }

  public AcceleratorDialog setTitleText(String title) {
    if (title == null) {
      return this;
    } else {
      tv_title.setText(title);
      return this;
    }
  }

  public AcceleratorDialog setTitleText(int titleRes) {
    tv_title.setText(titleRes);
    return this;
  }

  @Override
  public void show() {
    // Requests a fresh layout pass before showing, so text changed by the setters is measured
    // again.
    contentView.requestLayout();
    super.show();
  }
}
