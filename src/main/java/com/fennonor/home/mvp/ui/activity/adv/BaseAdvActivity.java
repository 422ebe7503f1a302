/*
 * Splash-style base activity that starts a package inside the VirtualCore environment. launch()
 * builds an intent for the concrete subclass carrying the package, its virtual launch intent, user
 * id, delay and position. onCreate() waits the requested number of seconds, or not at all, and
 * then runs init(), which starts the app on a background step and finishes this screen. A
 * FinishInfo event or the callback's onAppOpened also closes the activity, and onDestroy() undoes
 * the EventBus registration and the pending timer set up in onCreate().
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bamen.FinishInfo;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.bamen.utils.PackageAppDataStorage;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.forum.R;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.ipc.VActivityManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAdvActivity extends BamenActivity {

	/**
	 * Registered for the launch intent in init(). It closes this screen once the virtual app
	 * reports it has opened, and on failure it only logs, leaving the screen open.
	 */
	private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {

		@Override
		public void onAppOpened(String packageName, int userId) throws RemoteException {
			finish();
		}

		@Override
		public void onOpenFailed(String packageName, int userId) throws RemoteException {
			//App打开失败
			Log.i("janus_test", "onOpenFailed: packageName " + packageName);
		}
	};

	/**
	 * Extra keys shared by launch() and init(). The string values, not the constant names, must
	 * match between writer and reader.
	 */
	public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
	public static final String KEY_INTENT = "KEY_INTENT";
	public static final String KEY_USER = "KEY_USER";
	public static final String KEY_SKIPTIME = "KEY_SKIPTIME";
	public static final String KEY_POSITION = "KEY_POSITION";

	private PackageAppData appModel;
	private Disposable mSkipTimer;
	@Nullable
	@BindView(R.id.app_icon)
	CircleImageView appIcon;

	/**
	 * Returns without starting anything when VirtualCore has no launch intent for pkg and userId.
	 * Any exception along the way is swallowed, so a failed launch is silent to the caller.
	 */
	public static void launch(Context context, String pkg, int userId, int id,Class<?> clazz, Bundle bundle, int skipTime, int accelerator) {
		try {
			Intent launchIntent = VirtualCore.get().getLaunchIntent(pkg, userId);
			if (launchIntent == null) {
				return;
			}
			launchIntent.putExtra("KEY_ACCELERATOR", String.valueOf(accelerator));
			Intent intent = new Intent(context, clazz);
			// NEW_TASK lets context be a non-activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(PKG_NAME_ARGUMENT, pkg);
			intent.putExtra(KEY_INTENT, launchIntent);
			intent.putExtra(KEY_USER, userId);
			intent.putExtra(KEY_SKIPTIME, skipTime);
			intent.putExtra(KEY_POSITION, id);
			if (bundle!=null){
				// Bundle extras are copied after the keys above, so a bundle entry with the same
				// key overrides them. Subclass-specific extras, such as the "advOpen" entry that
				// ShaheAdvOpenActivity reads, can travel this way.
				intent.putExtras(bundle);
			}
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * app打开失败
	 */
	@Subscribe
	public void finishEvent(FinishInfo info) {
		BMToast.show(this, com.torvenix.shahe.R.string.appstartfail);
		finish();
	}

	@Override
	@SuppressLint("CheckResult")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注册eventBus事件
		EventBus.getDefault().register(this);

		// Despite the variable name, this is a delay in seconds: 0 or a missing extra runs init()
		// at once, while 3 runs it after a 3-second timer on the main thread.
		int type = getIntent().getIntExtra(KEY_SKIPTIME, 0);
		if (type == 0) {
			init();
		} else {
			//通过RxJavaAPI实现delay(n秒后执行)功能
			mSkipTimer = Flowable.timer(type, TimeUnit.SECONDS)
					.onBackpressureBuffer()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(aLong -> {//消费处理
						init();
					});
		}
	}

	protected void init() {
		Intent launchIntent = getIntent().getParcelableExtra(KEY_INTENT);
		if (launchIntent == null) {
			return;
		}
		String pkg = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
		// Falls back to -1 when KEY_USER is absent.
		int userId = getIntent().getIntExtra(KEY_USER, -1);
		appModel = PackageAppDataStorage.get().acquire(pkg, this);
		VirtualCore.get().setUiCallback(launchIntent, mUiCallback);
		VUiKit.defer().when(() -> {
			long time = System.currentTimeMillis();
			// preOpt is skipped for apps marked fastOpen. Its failures are only logged, so the
			// launch still proceeds.
			if (!appModel.fastOpen) {
				try {
					VirtualCore.get().preOpt(appModel.packageName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			long deTime = System.currentTimeMillis() - time;
			// Pads the background step to at least 500 ms. If preOpt took 120 ms the thread sleeps
			// 380 ms; if it took 700 ms it does not sleep at all.
			if (deTime < 500) {
				try {
					Thread.sleep(500 - deTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Tags the launch intent with the host's package name before handing it to
			// VActivityManager.
			launchIntent.putExtra("bmPackageName", getPackageName());
			VActivityManager.get().startActivity(launchIntent, userId);
			finish();
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// mSkipTimer is null when no delay was requested. Disposing it stops init() from running
		// after the activity is gone.
		if (mSkipTimer != null) {
			mSkipTimer.dispose();
		}
		super.onDestroy();
	}
}
