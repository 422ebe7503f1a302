package com.pellanix.forum.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.ImgInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.ui.presenter.impl.PostInfoPresenter;
import com.pellanix.forum.ui.view.MsgView;
import com.pellanix.forum.utils.PostUtil;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import top.zibin.luban.c_2;
import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of AddPostActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class AddPostActivity_ViewBinding implements Unbinder {
  private AddPostActivity target;
  private View viewadd_post_bold;
  private View viewadd_post_img;
  private View viewadd_discuss_apps;
  private View viewtv_discuss_send;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bold = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_post_bold, "field 'iv_bold'", ImageView.class);
    target.iv_addapps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_apps, "field 'iv_addapps'", ImageView.class);
    target.mContentEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_post_content, "field 'mContentEdit'", RichEditor.class);
    target.mTvDraftsHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drafts_hint, "field 'mTvDraftsHint'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_post_bold, "method 'onSetBold'");
    viewadd_post_bold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBold();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_post_img, "method 'postImg'");
    viewadd_post_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postImg();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_discuss_apps, "method 'addApps'");
    viewadd_discuss_apps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addApps();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_discuss_send, "method 'submit'");
    viewtv_discuss_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bold = null;
    target.iv_addapps = null;
    target.mContentEdit = null;
    target.mTvDraftsHint = null;

    viewadd_post_bold.setOnClickListener(null);
    viewadd_post_bold = null;
    viewadd_post_img.setOnClickListener(null);
    viewadd_post_img = null;
    viewadd_discuss_apps.setOnClickListener(null);
    viewadd_discuss_apps = null;
    viewtv_discuss_send.setOnClickListener(null);
    viewtv_discuss_send = null;
  }
}
