/*
 * Shows the username and password from a one-key registration and lets the user either close the
 * dialog or save a screenshot of it. The credentials are read from the Bundle under KEY_USERNAME
 * and KEY_PASSWORD. The constructor inflates the layout, binds the fields with ButterKnife and
 * wires the two buttons in initView. Saving draws the window's decor view into a PNG in a fixed
 * folder, then broadcasts a media scan so the gallery can list it. Finally it plays an animation
 * on the container and dismisses the dialog when the animation ends.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.base.BamenAbsDialog;
import com.torvenix.forum.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyRegisterDialog extends BamenAbsDialog {

    /**
     * Callers must put the credentials into the args Bundle under these two keys.
     */
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_PASSWORD = "key_password";

    @BindView(com.xytx.alwzs.R.id.id_tv_dialog_onekeyRegister_showUsername)
    TextView showUsernameTv;
    @BindView(com.xytx.alwzs.R.id.id_tv_dialog_onekeyRegister_showPassword)
    TextView showPasswordTv;
    @BindView(R.id.id_ll_dialog_onekeyRegister_container)
    LinearLayout containerLl;

    @BindView(com.xytx.alwzs.R.id.tv_i_know)
    TextView tvIKnow;
    @BindView(com.xytx.alwzs.R.id.tv_save_to_album)
    TextView tvSaveToAlbum;
    private Context context;
    private Bundle args;
    public OnekeyRegisterDialog(Context context, Bundle args) {
        super(context);
        this.args = args;
        View view = View.inflate(context, com.xytx.alwzs.R.layout.dialog_onekey_register, null);
        this.context = context;
        // Binding has to happen before initView, which reads the bound text views and buttons.
        ButterKnife.bind(this,view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        initView();
    }

    protected void initView() {
        // With null args the two text views keep their layout text, and only the button listeners
        // are set.
        if(args!=null){
            String username = args.getString(KEY_USERNAME);
            String password = args.getString(KEY_PASSWORD);
            Log.d("gl","username ="+username);
            // Each credential is substituted into its own string resource before display.
            showUsernameTv.setText(String.format(mResource.getString(com.xytx.alwzs.R.string.register_success_username), username));
            showPasswordTv.setText(String.format(mResource.getString(com.xytx.alwzs.R.string.register_success_password), password));
        }

        tvIKnow.setOnClickListener(view -> dismiss());

        tvSaveToAlbum.setOnClickListener(view -> saveScreen());
    }


    // 获取SD path 一般是：storage/emulated/0/
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)? Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";
    /**
     * Computed once when the class loads, so the storage state at that moment decides the root. If
     * external storage is not mounted, the root falls back to "/mnt/sdcard".
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/bmsq/savePic";

    /**
     * The screenshot is taken before the animation starts, so it shows the dialog unchanged.
     * Dismissal waits for the animation's end callback.
     */
    private void saveScreen() {
        View view = this.getWindow().getDecorView();
        saveCustomViewBitmap(context, view,System.currentTimeMillis() +".png");
        Animation saveAnim = AnimationUtils.loadAnimation(context, com.xytx.alwzs.R.anim.save_pic_anim);
        saveAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerLl.startAnimation(saveAnim);
    }

    // 指定目录，生成图片
    private void saveCustomViewBitmap(Context context,View customView,String picName) {
        // 创建新的缓存的View
        Bitmap bitmap = Bitmap.createBitmap(customView.getWidth(), customView.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out with a non-zero size.
        Canvas c = new Canvas(bitmap);
        customView.draw(c);

        File cacheFile = null;
        cacheFile = new File(SAVE_REAL_PATH);
        // 如果文件夹不存在的话，创建它
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The name comes from saveScreen as the current time in milliseconds plus ".png".
        cacheFile = new File(SAVE_REAL_PATH, picName);
        // If a file with that name already exists, nothing is written and no toast is shown.
        if(!cacheFile.exists()){
            try {
                cacheFile.createNewFile();
                // Try-with-resources closes the stream even if compress or flush throws. The
                // quality value has no effect on PNG, which is lossless.
                try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                // 创建成功，广播之，更新图库
                Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(cacheFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                BMToast.show(context, com.xytx.alwzs.R.string.save_success);
            } catch (IOException e) {
                e.printStackTrace();
                BMToast.show(context, com.xytx.alwzs.R.string.save_failed);
            }
        }
    }
}
