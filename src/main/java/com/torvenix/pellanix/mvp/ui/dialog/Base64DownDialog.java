/*
 * Shows a download dialog for the 64-bit MOD manager that neither the back key nor outside taps
 * can close. Callers build it with createNewDialog, configure it with chained setters, then update
 * it by sending messages to getHandler. The handler stores status and progress, updates the
 * progress button, and swaps the content line between installing and paused text. isLocalGame only
 * chooses the initial content string resource. A second text line can be filled or hidden
 * separately.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
 * 64位管理器容错下载对话框
 */
public class Base64DownDialog extends Dialog {

  // 下载状态
  public static int REFRESH_STATUS_PROGRESS = 1;
  /**
   * arg1 carries the status for both codes. Only REFRESH_STATUS_PROGRESS also carries progress in
   * arg2; REFRESH_STATUS reuses the stored progress.
   */
  public static int REFRESH_STATUS = 2;

  private Context mContext;
  private View contentView;
  /**
   * Set once in the constructor and read only by initView to choose the starting content text.
   */
  private boolean isLocalGame;

  private TextView tv_title;
  private TextView tv_content;
  private TextView tv_content2;
  private ImageView iv_dialog_close;
  private Base64ProgressButton base64_down;

  private int status,progress;

  /**
   * The no-argument Handler binds to the looper of the thread that builds the dialog, so
   * construction must happen on a thread with a looper, normally the main thread.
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
   * isLocalGame is assigned before initView runs, because initView reads it to pick the content
   * text.
   */
  private Base64DownDialog(@NonNull Context context,boolean isLocalGame) {
    super(context);
    this.mContext = context;
    this.isLocalGame = isLocalGame;
    // 去除Dialog默认头bar,放在setContentView()之前
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    contentView = View.inflate(context, R.layout.dialog_base64_down, null);
    setContentView(contentView);
    initView();
  }

  public Base64ProgressButton getBase64Down() {
    return base64_down;
  }

  public Handler getHandler() {
    return handler;
  }

  public int getStatus() {
    return status;
  }

  private void setDownContent(int status,int progress){
    this.status = status;
    this.progress = progress;
    base64_down.updateStatus(status, progress);
    resetTvContent(status);
  }

  /**
   * Status-only updates pass the last stored progress again, which stays 0 until a progress
   * message arrives.
   */
  private void setDownContent(int status){
    this.status = status;
    base64_down.updateStatus(status, progress);
    resetTvContent(status);
  }

  // 状态为 4 时提示已暂停，其余状态下从暂停提示恢复为安装中
  private void resetTvContent(int status) {
    // Only the two exact strings are swapped, so other content is left as it is. The initial text
    // from the string resources takes part only if it equals the installing string exactly.
    if (tv_content != null && "64位MOD管理器安装中...".equals(tv_content.getText().toString()) &&
            4 == status) {
      tv_content.setText("64位MOD管理器已暂停安装，您可选择继续");
    } else if (tv_content != null && "64位MOD管理器已暂停安装，您可选择继续".equals(tv_content.getText().toString()) &&
            4 != status) {
      tv_content.setText("64位MOD管理器安装中...");
    }
  }

  public static Base64DownDialog createNewDialog(Context context) {
    return new Base64DownDialog(context,false);
  }

  public static Base64DownDialog createNewDialog(Context context,boolean isLocalGame) {
    return new Base64DownDialog(context,isLocalGame);
  }

  /**
   * Not calling super means the back key never cancels the dialog; the close icon, or a listener
   * set by the caller, is the way out.
   */
  @Override
  public void onBackPressed() {
    // 禁用返回键
  }

  private void initView() {
    tv_title = findViewById(com.torvenix.forum.R.id.tv_title);
    tv_content = findViewById(com.torvenix.forum.R.id.tv_content);
    tv_content2 = findViewById(R.id.tv_content2);
    iv_dialog_close = findViewById(R.id.iv_dialog_close);
    base64_down = findViewById(R.id.base64_down);
    // The default close action only dismisses the dialog; the toast says the download continues in
    // the background.
    iv_dialog_close.setOnClickListener(view -> {
      dismiss();
      BMToast.show(getContext(), "已为您在后台继续下载中");
    });

    // A local game gets the second content string resource; every other case gets the first.
    if(isLocalGame){
      tv_content.setText(R.string.mod64_redown_content2);
    }else{
      tv_content.setText(R.string.mod64_redown_content);
    }

    setCanceledOnTouchOutside(false);
  }

  /**
   * Replaces the default close listener entirely, so its dismiss and toast no longer run unless
   * the new listener does them.
   */
  public void setCloseListener(View.OnClickListener onClickListener) {
    iv_dialog_close.setOnClickListener(onClickListener);
  }

  public Base64DownDialog setContent(int stringRes) {
    tv_content.setText(stringRes);
    return this;
  }

  public Base64DownDialog setContent(CharSequence charSequence) {
    if (charSequence == null) {
      return this;
    } else {
      tv_content.setText(charSequence);
      return this;
    }
  }

  public Base64DownDialog setContent2(String charSequence) {
    if (charSequence == null) {
      return this;
    } else {
      tv_content2.setText(charSequence);
      return this;
    }
  }

  /**
   * true hides the second line with GONE and false shows it. The null check skips the change when
   * the layout has no tv_content2.
   */
  public Base64DownDialog setContent2Gone(boolean charSequence) {
    if (tv_content2 == null) {
      return this;
    } else {
      if (charSequence) {
        tv_content2.setVisibility(View.GONE);
      } else {
        tv_content2.setVisibility(View.VISIBLE);
      }
      return this;
    }
  }

  /**
   * The text is turned into a plain String before HTML parsing. Any spans already on a
   * CharSequence are dropped, and only the markup in the text styles the result.
   */
  public Base64DownDialog setContentHtml(CharSequence charSequence) {
    if (charSequence == null) {
      return this;
    } else {
      tv_content.setText(Html.fromHtml(String.valueOf(charSequence)));
      return this;
    }
  }

  // 主要用于恢复spanly字符串形式
  public Base64DownDialog setContent(SpannableStringBuilder adStrs) {
    // A null builder is ignored. Otherwise clickable spans become tappable through
    // LinkMovementMethod, and the highlight is cleared.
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
  public Base64DownDialog setOnClickListener(View.OnClickListener onClickListener) {
    if (onClickListener != null) {
      base64_down.setOnClickListener(onClickListener);
    }
    return this;
  }

  public Base64DownDialog setTitleText(String title) {
    if (title == null) {
      return this;
    } else {
      tv_title.setText(title);
      return this;
    }
  }

  public Base64DownDialog setTitleText(int titleRes) {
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
