/*
 * A dialog that shows a title, a message, a user name line, a password line and two buttons. It is
 * built only through the static factories. The private constructor gives it a transparent,
 * untitled, full-width window, inflates the layout, binds the views and wires the button clicks.
 * Setters return the dialog so calls can be chained. A left or right click reports LEFT_VIEW or
 * RIGHT_VIEW to the optional listener and then dismisses. saveScreen draws the window's decor view
 * into a PNG under external storage and asks the media scanner to index it.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.BMToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowUserPwDialog extends Dialog {

    /**
     * These constants are passed as the which argument of OnDialogClickListener.OnViewClick, so
     * the listener can tell which button was tapped.
     */
    public static final int LEFT_VIEW = 1;
    public static final int MIDDLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;
    private Context mContext;
    private LinearLayout ll_two_btn;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_left, tv_right;
    private TextView tv_user_name;
    private TextView tv_password;
    private View view_split;
    private boolean canceledOnTouchOutside;
    private View contentView;
    /**
     * Evaluated once when the class loads. It uses the external storage root if storage is
     * mounted, otherwise the fixed fallback path.
     */
    private static final String SAVE_PIC_PATH = android.os.Environment.getExternalStorageState().equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED) ? android.os.Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/bmsq/savePic";//保存的确切位置

    public static ShowUserPwDialog createNewDialog(Context context) {
        return new ShowUserPwDialog(context, false);
    }

    public static ShowUserPwDialog createNewDialog(Context context, boolean canceledOnTouchOutside) {
        return new ShowUserPwDialog(context, canceledOnTouchOutside);
    }

    private ShowUserPwDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before any content is set, so this has to come ahead
        // of setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // MATCH_PARENT width makes the dialog span the screen width instead of wrapping its
        // content.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(wl);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_password, null);
        setContentView(contentView);
        initView();
        setListener();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        ll_two_btn = findViewById(R.id.ll_two_btn);
        view_split = findViewById(R.id.view_split);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_password = findViewById(R.id.tv_password);
        // Applies the flag the constructor stored earlier, so the factory choice takes effect
        // before the dialog is first shown.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    /**
     * 生成截图
     */
    private void saveCustomViewBitmap(Context context, View view, String bitName) {
        // The view must already be laid out. Bitmap.createBitmap throws IllegalArgumentException
        // for a width or height of 0, which is what an unmeasured view reports.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas); // 关键代码，将view画在画布上
        String PIC_PATH = SAVE_REAL_PATH;
        String fileName = bitName;
        File path = new File(PIC_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
        File fileImage = new File(PIC_PATH, fileName);
        // If a file with this name already exists, nothing is written and no toast is shown.
        // saveScreen avoids most clashes by naming files after the current time in milliseconds.
        if (!fileImage.exists()) {
            try {
                fileImage.createNewFile();
                try (FileOutputStream out = new FileOutputStream(fileImage)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                // This broadcast asks the media scanner to index the new file so gallery apps can
                // list it.
                Intent media = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri contentUri = Uri.fromFile(fileImage);
                media.setData(contentUri);
                context.sendBroadcast(media);
                BMToast.show(context, "保存成功");
            } catch (IOException e) {
                e.printStackTrace();
                BMToast.show(context, "保存失败");
            }
        }
    }

    private void setListener() {
        tv_left.setOnClickListener(v -> {
            // The listener runs before dismiss(), so it can still read or change the dialog's
            // views.
            if (listener != null) {
                listener.OnViewClick(ShowUserPwDialog.this, LEFT_VIEW);
            }
            dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnViewClick(ShowUserPwDialog.this, RIGHT_VIEW);
            }
            dismiss();
        });
    }

    //保存截图
    public void saveScreen() {
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            // Names the file by the current time in milliseconds plus ".png".
            saveCustomViewBitmap(getContext(), decorView, System.currentTimeMillis() + ".png");
        }
    }

    /**
     * A null argument leaves the current button text as it is.
     */
    public ShowUserPwDialog setCancel(String text) {
        if (text == null) {
            return this;
        }
        tv_left.setText(text);
        return this;
    }

    public ShowUserPwDialog setCancel(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        tv_left.setText(text);
        return this;
    }


    public ShowUserPwDialog setConfirm(String text) {
        if (text == null) {
            return this;
        }
        tv_right.setText(text);
        return this;
    }

    public ShowUserPwDialog setConfirm(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        tv_right.setText(text);
        return this;
    }


    public ShowUserPwDialog setContent(CharSequence text) {
        if (text == null) return this;
        tv_content.setText(text);
        return this;
    }

    /**
     * Java chooses this overload over the CharSequence one only when the argument's static type is
     * SpannableStringBuilder. The movement method makes clickable spans respond to taps, and the
     * transparent highlight hides the colored flash on tap.
     */
    public ShowUserPwDialog setContent(SpannableStringBuilder text) {
        if (text == null) return this;
        tv_content.setText(text);
        tv_content.setHighlightColor(0x00000000);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ShowUserPwDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * When this is null, button taps only dismiss the dialog.
     */
    OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(ShowUserPwDialog dialog, int which);
    }

    /**
     * Only the view is checked for null. A null text goes through string concatenation and
     * displays as the label followed by "null".
     */
    public ShowUserPwDialog setPassword(String text) {
        if (tv_password == null) {
            return this;
        }
        tv_password.setText("密码：" + text);
        return this;
    }

    public ShowUserPwDialog setTitleText(String text) {
        if (text == null) {
            return this;
        }
        tv_title.setText(text);
        return this;
    }

    /**
     * Same as setPassword: a null name is shown as the literal text "null" after the label.
     */
    public ShowUserPwDialog setUserName(String text) {
        if (tv_user_name == null) {
            return this;
        }
        tv_user_name.setText("用户名：" + text);
        return this;
    }
}
