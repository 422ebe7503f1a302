/*
 * Runs the screen where a user lists a game sub-account for sale, or edits an existing listing
 * when an "id" extra is passed. Startup asks the presenter for fee and switch parameters; its
 * callback fills the fee label and, when editing, loads the listing into the form. Choosing a game
 * and sub-account goes through other screens whose results arrive as EventBus events, which chain
 * presenter requests that fill the server field. Submitting validates the inputs, may show a
 * verification dialog and then a confirm dialog, and only then builds the request map. The
 * presenter's result opens the details screen and closes this one.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.ImageBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.presenter.AccountTransactionVerifyPresenter;
import com.melvoto.mvp.presenter.WantSellPersenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.BmNotesDialog;
import com.melvoto.weiget.LastInputEditText;
import com.melvoto.weiget.TransactionVerifyCodeDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.PhotoAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我要卖号
 */
public class IWantSellActivity extends AtBaseActivity implements EasyPermissions.PermissionCallbacks, WantSellContract.View, TransactionVerifyCodeDialog.OnTransactionVerifyCodeDialogListener, AccountTransactionVerifyContract.View {
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.title)
    EditText title;//标题
    @BindView(R.id.content)
    EditText content;//内容
    @BindView(R.id.twopwd)
    EditText twopwd;//二级密码

    @BindView(R.id.nine_img)
    MultiPickResultView nineImg;//多张图片控件

    @BindView(R.id.btn_submit)
    Button btnSubmit;//提交申请

    @BindView(R.id.choice_game)
    TextView choiceGame;//选择游戏


    @BindView(R.id.input_price)
    LastInputEditText inputPrice;
    @BindView(R.id.poundage_input)
    TextView poundageInput;//手续费输入框
    @BindView(R.id.poundage_layout)
    LinearLayout poundageLayout;//手续费布局隐藏显
    @BindView(R.id.poundage)
    TextView poundageTv;//手续费


    @BindView(R.id.nestScrollView)
    NestedScrollView mIwantsellparent;//页面滚动容器

    @BindView(R.id.choice_game_minnumber)
    TextView choiceGameminnumber;//选择小号

    @BindView(R.id.input_service_number)
    LastInputEditText inputServiceNumber;

    @BindView(R.id.xlayout)
    RadioGroup xlayout;//自选截图或者客服代传

    @BindView(R.id.btn_kefuimg)
    RadioButton btnKefuimg; //客服代传
    @BindView(R.id.btn_myimg)
    RadioButton btnMyimg; //自定义图片
    @BindView(R.id.kefu_hint)
    TextView kefuHint;//客服代传提示
    @BindView(R.id.top_layout)
    BamenActionBar actionBar;

    WantSellPersenter mPersenter; //网络请求类
    private AccountTransactionVerifyPresenter mAccountTransactionVerifyPresenter; //出售手机号码验证
    private TransactionVerifyCodeDialog mPhoneNumberCheckDialog;

    private int inputMaxPrice = 100000;//出售最高价格
    private int inputMinPrice = 6;//出售最低价格
    private boolean uploadServiceImage = false; //是否上传服务图片
    private boolean uploadbtnShow = false; //是否显示游戏截图位置

    /**
     * Screenshots already stored for the listing; filled only in showTransaction and matched by
     * URL to find the ids of removed images.
     */
    private List<ImageBean> mExistImages;//原始图片集合
    /**
     * Paths or URLs the picker currently shows; it must be non-null before initPhotoPicker,
     * because the selection callback only replaces it when it already exists.
     */
    private ArrayList<String> mSaveImages;//当前显示的图片集合

    LoadService loadService;
    /**
     * Listing loaded in edit mode; transaction() and the edit branch of onVerifySuccess read its
     * id, so they assume showTransaction has already run.
     */
    TransactionDetailsBean mDetails;

    private String gameService;//游戏区服
    private String sellPrice;//出售价格
    private String getAllPrice;//扣除手续费后的价格
    private String mStrTitle;//标题名称
    private String shopDec;//商品描述
    private String strTwoPwd;//二级密码
    private String id_2;

    /**
     * Zero means no game is chosen yet; onSubmit and the sub-account click both treat it that way.
     */
    private int gameId;
    /**
     * Zero means no sub-account is chosen; it is reset whenever the game changes.
     */
    private int minNumberId;//小号ID
    /**
     * Minimum fee in whole platform coins, taken from the user cache and then replaced by the
     * startup parameters.
     */
    private int min_numer_acoount;
    /**
     * Fee as a fraction of the price, e.g. 0.05 for a 5% charge; zero means the net price equals
     * the entered price.
     */
    private double pricePoundage;//手续费
    /**
     * True when an "id" extra was passed; in that case the game and sub-account checks are skipped
     * because both come from the loaded listing.
     */
    private boolean isRestart; //判断是否是重新编辑申请

    private List<TrumpetEntity> mDatas;

    /**
     * Ids of stored screenshots the user removed while editing; sent as deleteScreenshotsIds when
     * an edited listing keeps self-uploaded images.
     */
    List<Integer> mDeletId = new ArrayList<>();//记录重新编辑的时候点击删除的图片的ID
    /**
     * Matches any character in the two surrogate-pair ranges or in the U+2600 to U+27FF block;
     * onSubmit runs it over each text field before sending.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


    private TextView mTvEnablePhoneNumberCheck; //进入出售手机号码认证
    /**
     * Starts from the value saved in preferences and is updated by the EventBus event and by the
     * presenter result; when true, submission first goes through the verification dialog.
     */
    private boolean isEnableTransactionVerify = false; //交易验证开关

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive the
        // results of the game and sub-account pickers and of deleted photos.
        EventBus.getDefault().register(this);
        mPersenter = new WantSellPersenter(this, this);
        mAccountTransactionVerifyPresenter = new AccountTransactionVerifyPresenter(this);
        id_2 = getIntent().getStringExtra("id");
        mTvEnablePhoneNumberCheck = findViewById(R.id.tv_enable_phoneNumber_verification);//进入出售手机号码认证
        isEnableTransactionVerify = DataPreferencesUtil.getBoolean("account_transaction_verify_enable_status");
        // Request the fee and switch parameters first; initparameter() is the callback, and in
        // edit mode it goes on to load the listing.
        mPersenter.initparameter();
        // Must be created before initViewData sets up the picker callbacks that check it for null.
        mSaveImages = new ArrayList<>();
        if (TextUtils.isEmpty(id_2)) {
            isRestart = false;
        } else {
            isRestart = true;
            // The load-state wrapper exists only in edit mode; its retry reruns the whole
            // parameter-then-listing chain, and showTransaction receives it so it can report load
            // state.
            loadService = LoadSir.getDefault().register(this, v -> {
                mPersenter.initparameter();
            });
        }
        onClick();
        initActionBar();
        initViewData();
        // The transaction notes dialog is shown every time the screen opens, before the user can
        // interact with the form.
        BmNotesDialog bmNotesDialog = new BmNotesDialog(this, BmNotesDialog.TRANSACTIONNOTES);
        bmNotesDialog.show();
        setEnablePhoneNumberStyle();

    }


    @Override
    public String getClassName() {
        return getString(R.string.iwant_sell);
    }

    @Override
    public int layoutId() {
        return R.layout.iwant_sell_activity;
    }

    /**
     * Paths of the photos currently held by the picker; onVerifySuccess counts them to enforce the
     * three-image minimum and sends them as the screenshots list.
     */
    private List<String> getCheckedPhotoPathList() {
        List<String> checkedList = nineImg.getPhotos();
        return checkedList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results come back through this activity, so they must be forwarded for the grid
        // to receive the chosen photos.
        nineImg.onActivityResult(requestCode, resultCode, data);

    }


    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.iwant_sell));
        actionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
    }


    private void initPhotoPicker() {
        // Sets up the grid with at most 9 images.
        nineImg.initW(this, 1, null, 9);
        nineImg.setPhotoCallBack(new PhotoAdapter.PhotoAdapterCallBack() {
            @Override
            public void setClickPhotoItem(int position) {
                // Only entries whose URL contains "account-transaction" count as stored images;
                // their ids are recorded so the server can delete them, and local picks are just
                // dropped from the list.
                if (mSaveImages != null && mSaveImages.size() > 0 && position < mSaveImages.size() && mSaveImages.get(position).contains("account-transaction")) {
                    for (int j = 0; j < mExistImages.size(); j++) {
                        if (mSaveImages.get(position).equals(mExistImages.get(j).getImage_url())) {
                            mDeletId.add(mExistImages.get(j).getId());
                        }
                    }
                    mSaveImages.remove(position);
                }
            }

            @Override
            public void setSelcetPhotots(ArrayList<String> files) {
                if (mSaveImages != null) {
                    // Adopts the picker's list as the current image list, so later removals by
                    // position index into the same list the grid shows.
                    mSaveImages = files;
                }
            }
        });
    }

    /**
     * Shows either the picker or the upload-mode radio group, and writes the fee label from a
     * percent string. For example "5" with minimumSum 6 gives pricePoundage 0.05 and the label
     * "(手续费5%，最低6平台币)"; an unparsable or zero string gives "(无手续费)".
     */
    private void initUploadAndPoundage(String chargeProportion, int minimumSum) {
        // When the setting forbids staff upload, the user must upload screenshots, so the radio
        // group is hidden and the picker is shown.
        if (uploadbtnShow) {
            uploadServiceImage = true;
            kefuHint.setVisibility(View.GONE);
            nineImg.setVisibility(View.VISIBLE);
            xlayout.setVisibility(View.GONE);
        } else {
            nineImg.setVisibility(View.GONE);
            xlayout.setVisibility(View.VISIBLE);
            uploadServiceImage = false;
        }

        //手续费
        if (CommonUtils.getStringToInt(chargeProportion, 0) != 0) {
            int charge = CommonUtils.getStringToInt(chargeProportion, 0);
            pricePoundage = 1.0 * charge / 100;
            if (charge == 0) {
                poundageTv.setText("(无手续费)");
            } else if (minimumSum > 0) {
                poundageTv.setText("(手续费" + chargeProportion + "%，最低" + minimumSum + "平台币)");
            } else {
                poundageTv.setText("(手续费" + chargeProportion + "%)");
            }
        } else {
            poundageTv.setText("(无手续费)");
        }

    }

    private void initViewData() {
        // The insteadOfUpload value cached from an earlier session decides the layout until
        // initparameter() brings a fresh one.
        uploadbtnShow = SystemUserCache.getSystemUserCache().insteadOfUpload == 0;
        inputPrice.setInputType(8194);
        initPhotoPicker();
        min_numer_acoount = SystemUserCache.getSystemUserCache().minimum_sum;

        // Lays out the form from cached values right away; initparameter() calls the same method
        // again with server values.
        initUploadAndPoundage(SystemUserCache.getSystemUserCache().chargeProportion, min_numer_acoount);
    }


    @SuppressLint("CheckResult")
    private void onClick() {
        // Each click stream drops repeat taps within the throttle window, so double taps cannot
        // open a screen or submit twice.
        RxView.clicks(choiceGame)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(IWantSellActivity.this, AddGameActivity.class);
                        // The chosen game comes back as an AddGameBus event handled by
                        // setGameName, not through an activity result.
                        startActivity(intent.putExtra("addGame", true));
                    }
                });

        RxView.clicks(choiceGameminnumber).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (gameId == 0) {
                            BMToast.show(mContext, "请先添加游戏");
                        } else {
                            if (inputServiceNumber != null) {
                                // Clears the server field, because picking a new sub-account makes
                                // childServiceName fill it again.
                                inputServiceNumber.setText("");
                            }
                            Intent intent = new Intent(IWantSellActivity.this, SelectTrumpetActivity.class);
                            if (mDatas != null) {
                                // Passes the already loaded sub-account list, if there is one; the
                                // selection returns as a SelectTrumpetBus event.
                                intent.putExtra("gameArry", (Serializable) mDatas);
                            }
                            intent.putExtra("gameId", String.valueOf(gameId));
                            intent.putExtra("selectTrumpet", true);
                            if (minNumberId != 0) {
                                intent.putExtra("childId", String.valueOf(minNumberId));
                            }
                            startActivity(intent);
                        }

                    }
                });
        RxView.clicks(btnSubmit)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The network is checked only once the button is tapped, so validation
                        // does not run while offline.
                        if (BmNetWorkUtils.isNetworkAvailable()) {
                            onSubmit();
                        } else {
                            BMToast.showNetworkErrToastWithImage(mContext, getString(R.string.network_err));
                        }
                    }
                });

        xlayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.btn_myimg) {
                    TCAgent.onEvent(IWantSellActivity.this,"我要卖号","截图-自己上传");
                    // Choosing self-upload shows the picker, and the submit step then requires at
                    // least three images.
                    uploadServiceImage = true;
                    nineImg.setVisibility(View.VISIBLE);
                    // setChecked calls made from showTransaction also fire this listener; only a
                    // real tap scrolls, so loading a listing does not jump to the bottom.
                    if (!btnMyimg.isPressed()) {
                        return;
                    }
                    // Posted so the scroll runs after the newly visible picker has been laid out;
                    // scrolling at once would stop short of it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mIwantsellparent.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else if (checkedId == R.id.btn_kefuimg) {
                    TCAgent.onEvent(IWantSellActivity.this,"我要卖号","截图-客服代传");
                    uploadServiceImage = false;
                    nineImg.setVisibility(View.GONE);
                }
            }
        });

        // Updates the net-price field 500 ms after typing stops, with results handled on the main
        // thread so the views can be changed. Example with a 5% fee and minimum 6: 200 gives fee
        // 10 and net 190; 100 gives fee 5, below the minimum, so net is 100 − 6 = 94; 3 gives −3,
        // shown as 0.
        RxTextView.textChanges(inputPrice)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(inputPrice.getText())) {
                            // Reads the field's current text rather than the emitted value; text
                            // that does not parse counts as 0.
                            String money = inputPrice.getText().toString();
                            int price = CommonUtils.getStringToInt(money, 0);
                            if (pricePoundage == 0) {
                                poundageInput.setText(String.valueOf(price));
                            } else {
                                // The fee is truncated to an int before subtracting, so the net
                                // price is always a whole number.
                                int pricePoundages = (int) (price * pricePoundage);
                                if (pricePoundages < SystemUserCache.getSystemUserCache().minimum_sum) {
                                    int pricePoundagePrice = price - SystemUserCache.getSystemUserCache().minimum_sum;
                                    if (pricePoundagePrice >= 0) {
                                        poundageInput.setText(String.valueOf(pricePoundagePrice));
                                    } else {
                                        poundageInput.setText(String.valueOf(0));
                                    }
                                } else {
                                    poundageInput.setText(String.valueOf(price - pricePoundages));
                                }
                            }
                        } else {
                            poundageInput.setText("");
                        }
                    }
                });

        RxView.clicks(mTvEnablePhoneNumberCheck)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Without a bound phone number, the user is asked to bind one first; the
                    // confirm button posts an IntentMainBus event and leaves navigation to its
                    // subscriber.
                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        BMDialogUtils.getDialogTwoBtn(this, "温馨提示", "账号出售需要绑定手机号码，以便在出售出现问题时核实角色信息。", getString(R.string.cancel), "立即绑定", (dialog, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                            }
                        }).show();
                    } else {
                        ARouter.getInstance().build("/app/AccountAndSafeActivity").navigation();
                    }

                });
    }


    /**
     * Checks the fields in screen order and stops at the first failure with a toast, saving the
     * trimmed-free text values into the fields that onVerifySuccess later sends.
     */
    private void onSubmit() {
        if (gameId == 0 && !isRestart) {
            BMToast.show(this, R.string.please_addgame);
            return;
        }
        if (minNumberId == 0 && !isRestart) {
            BMToast.show(this, R.string.please_minnumber);
            return;
        }
        gameService = inputServiceNumber.getText().toString();
        if (TextUtils.isEmpty(gameService)) {
            BMToast.show(this, R.string.please_input_minnumber);
            return;
        }
        if (emoji.matcher(gameService).find()) {
            BMToast.show(IWantSellActivity.this, "游戏区服不支持表情");
            return;
        }
        // The server field must be 2 to 20 characters long, counted in UTF-16 units.
        if (gameService.length() < 2 || gameService.length() > 20) {
            BMToast.show(IWantSellActivity.this, "游戏区服字数超过限制，需2-20字");
            inputServiceNumber.requestFocus();
            return;
        }
        sellPrice = inputPrice.getText().toString();

        if (TextUtils.isEmpty(sellPrice)) {
            BMToast.show(this, R.string.please_sellprice);
            return;
        }

        // Takes the net price as currently shown, which may still be stale if the debounce has not
        // fired yet.
        getAllPrice = poundageInput.getText().toString();

        mStrTitle = title.getText().toString();
        if (TextUtils.isEmpty(mStrTitle)) {
            BMToast.show(this, R.string.please_title);
            return;
        }
        if (emoji.matcher(mStrTitle).find()) {
            BMToast.show(IWantSellActivity.this, "交易标题不支持表情");
            return;
        }
        // Title must have at least 5 characters; the description is optional but must have at
        // least 10 when it is filled.
        if (mStrTitle.length() < 5) {
            BMToast.show(this, R.string.pleas_title_size);
            return;
        }
        shopDec = content.getText().toString();
        if (!TextUtils.isEmpty(shopDec)) {
            if (shopDec.length() < 10) {
                BMToast.show(this, R.string.please_shopdec_size);
                content.requestFocus();
                return;
            }
            if (emoji.matcher(shopDec).find()) {
                BMToast.show(IWantSellActivity.this, "商品描述不支持表情");
                return;
            }
        }


        strTwoPwd = twopwd.getText().toString();
        if (!TextUtils.isEmpty(strTwoPwd)) {
            if (emoji.matcher(strTwoPwd).find()) {
                BMToast.show(IWantSellActivity.this, "二级密码不支持表情");
                return;
            }
        }
        // With verification on, the dialog's listener calls onVerifySuccess after a successful
        // check; otherwise the confirm step runs directly.
        if (isEnableTransactionVerify) {
            showVerifyCodeDialog();
        } else {
            onVerifySuccess();
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the EventBus unregister and the base-class teardown.
        if (mPersenter != null) {
            mPersenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once permission is granted, the picker's pending action is retried so the user does not
        // have to tap again.
        nineImg.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Result of the eligibility check started by the sub-account selection; status 1 means the
     * sub-account can be sold, and the server name for the game and sub-account pair is requested
     * next.
     */
    @Override
    public void childCheckSupport(AtDataObject atDataObject) {
        if (atDataObject == null) return;
        if (atDataObject.getStatus() == 1) {
            if (mPersenter != null) {
                Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                publicParams.put("gameId", gameId);
                publicParams.put("childUserId", minNumberId);
                mPersenter.childServiceName(publicParams);
            }
        } else {
            BMToast.show(mContext, atDataObject.getMsg());
        }
    }

    @Override
    public void childServiceName(ServiceNameBean bean) {
        // An empty or missing name clears the field, so the user has to type the server by hand.
        if (bean != null && !TextUtils.isEmpty(bean.getServiceName())) {
            inputServiceNumber.setText(bean.getServiceName());
        } else {
            inputServiceNumber.setText("");
        }
    }

    /**
     * Called after a successful submit; a new listing returns its id, while an empty id means an
     * edit, so the loaded listing's id is used and an EditPriceBus tells other screens the listing
     * changed.
     */
    @Override
    public void transaction(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess", "applySuccess");
            intent.putExtra("transactionIn", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", String.valueOf(mDetails.getId()));
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess", "applySuccess");
            intent.putExtra("transactionIn", true);
            startActivity(intent);
            EventBus.getDefault().post(new EditPriceBus());
        }
        finish();
    }

    @Subscribe
    public void setAccountTransactionVerifyEnable(AccountTransactionVerifyBean bean) {
        if (bean != null) {
            // Only a switch value of 1 enables verification; a null event keeps the current flag
            // but still refreshes the entry point.
            isEnableTransactionVerify = bean.getRecycleSwitch() == 1;
        }

        setEnablePhoneNumberStyle();
    }

    @Override
    public void enableAccountTransactionVerifyResult(boolean isEnable) {
        isEnableTransactionVerify = isEnable;
        // Saved under the same key initView reads, so the next visit starts with this value.
        DataPreferencesUtil.putBoolean("account_transaction_verify_enable_status", isEnable);
        setEnablePhoneNumberStyle();
    }

    @Subscribe
    public void setGameName(AddGameBus mAddGameBus) {
        if (choiceGame != null) {
            choiceGame.setText(mAddGameBus.gameName);
            if (gameId != mAddGameBus.gameId) {
                gameId = mAddGameBus.gameId;
                choiceGameminnumber.setText("");
                minNumberId = 0;
                mDatas = null;
                mPersenter.selectTrumpet(String.valueOf(gameId));
            }
        }
    }

    @Subscribe
    public void delPosition(PhotoPosition position) {
        if (mSaveImages != null) {
            if (mSaveImages.size() > position.position) {
                if (mSaveImages.get(position.position).contains("account-transaction")) {
                    for (int j = 0; j < mExistImages.size(); j++) {
                        if (mSaveImages.get(position.position).equals(mExistImages.get(j).getImage_url()))
                            mDeletId.add(mExistImages.get(j).getId());
                    }
                }
                mSaveImages.remove(position.position);
                // Redraws the grid from the updated list so the grid positions stay in line with
                // mSaveImages.
                nineImg.showPics(mSaveImages);
            }
        }

    }

    @Subscribe
    public void setSelectTrump(SelectTrumpetBus mSelectTrumpet) {
        if (choiceGameminnumber != null) {
            choiceGameminnumber.setText(mSelectTrumpet.name);
            minNumberId = mSelectTrumpet.childUserId;
            // Starts the eligibility check whose result arrives in childCheckSupport.
            mPersenter.childCheckSupport(String.valueOf(minNumberId));
        }
    }

    /**
     * Auto-selects only when the game has exactly one sub-account; with several, the list is kept
     * for the picker screen. A single one is rejected when its source type is 3, or when its
     * availableness is not 1.
     */
    @Override
    public void selectTrumpet(List<TrumpetEntity> strings) {
        if (strings != null && strings.size() != 0) {
            mDatas = strings;
            if (mDatas.size() == 1) {
                if (mDatas.get(0).getSourceType() == 3) {
                    BMToast.show(this, "夺宝获得的小号不可交易，可进行回收，如有疑问可联系客服处理！");
                    return;
                }
                if (mDatas.get(0).getAvailableness() == 1) {
                    choiceGameminnumber.setText(strings.get(0).getName());
                    minNumberId = mDatas.get(0).getChildUserId();
                    mPersenter.childCheckSupport(String.valueOf(minNumberId));
                } else {
                    BMToast.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
                }
            }
        }
    }

    @Override
    public void initparameter(InitParametersBean initParameters) {
        if (initParameters != null) {
            if (!TextUtils.isEmpty(initParameters.getChargeMinAmount())) {
                // The minimum amount arrives in hundredths, e.g. "600" becomes 6 platform coins,
                // and is cached for the live net-price calculation, which reads the cache.
                min_numer_acoount = CommonUtils.getStringToInt(initParameters.getChargeMinAmount(), 0) / 100;
                SystemUserCache.putMinimum_sum(min_numer_acoount);
            }
            SystemUserCache.putChargeProportion(initParameters.getChargeProportion());

            if (initParameters.getSwitchVo() != null) {
                SystemUserCache.putAccountRecycle(initParameters.getSwitchVo().getAccountRecycle());
                SystemUserCache.putInsteadOfUpload(initParameters.getSwitchVo().getInsteadOfUpload());
                uploadbtnShow = initParameters.getSwitchVo().getInsteadOfUpload() == 0;
            }
            initUploadAndPoundage(initParameters.getChargeProportion(), min_numer_acoount);
        }

        // In edit mode the listing is loaded only after the parameters are in, so showTransaction
        // can use the fresh minimum fee.
        if (isRestart) {
            mPersenter.showTransaction(id_2, loadService);
        }
    }


    @Override
    public void showTransaction(TransactionDetailsBean bean) {
        // Fills the form from a stored listing and locks the game and sub-account choices. The
        // price arrives in hundredths, e.g. 12000 becomes 120. A stored proportion of "500" gives
        // the label 5% and a fee fraction of 0.05.
        if (bean != null) {
            mDetails = bean;
            choiceGame.setText(mDetails.getGameName());
            choiceGame.setEnabled(false);
            choiceGameminnumber.setEnabled(false);
            choiceGameminnumber.setText(TextUtils.isEmpty(mDetails.getChildName()) ? "小号*" : mDetails.getChildName());
            inputServiceNumber.setText(mDetails.getGameServiceInfo());
            //价格
            int minPrice = (int) (mDetails.getPrice() / 100);

            //手续费
            initUploadAndPoundage(String.valueOf(CommonUtils.getStringToInt(mDetails.getServiceChargeProportion(), 0) / 100), min_numer_acoount);
            pricePoundage = 1.0 * CommonUtils.getStringToInt(mDetails.getServiceChargeProportion(), 0) / 10000;

            // Setting the price also fires the debounced watcher, which recomputes the net price
            // from cached values; the line below fills it at once.
            inputPrice.setText(String.valueOf(minPrice));
            if (pricePoundage == 0) {
                poundageInput.setText(String.valueOf(minPrice));
            } else {
                int pricePoundages = (int) (minPrice * pricePoundage);
                if (pricePoundages < min_numer_acoount) {
                    int pricePoundagePrice = minPrice - min_numer_acoount;
                    if (pricePoundagePrice >= 0) {
                        poundageInput.setText(String.valueOf(pricePoundagePrice));
                    } else {
                        poundageInput.setText(String.valueOf(0));
                    }
                } else {
                    poundageInput.setText(String.valueOf(minPrice - pricePoundages));
                }
            }

            title.setText(mDetails.getTradeTitle());
            content.setText(mDetails.getProductDesc());
            twopwd.setText(mDetails.getGameInfo());


            // Repeats the layout choice from initUploadAndPoundage; the checked radio below can
            // still switch uploadServiceImage through the listener.
            if (uploadbtnShow) {
                xlayout.setVisibility(View.GONE);
                kefuHint.setVisibility(View.GONE);
                nineImg.setVisibility(View.VISIBLE);
                uploadServiceImage = true;
            } else {
                nineImg.setVisibility(View.GONE);
                xlayout.setVisibility(View.VISIBLE);
                uploadServiceImage = false;
            }
            // "yes" means staff upload; any other value selects self-upload, which shows the
            // picker through the radio listener.
            if ("yes".equals(mDetails.getScreenshotsEntrust())) {
                btnKefuimg.setChecked(true);
            } else {
                btnMyimg.setChecked(true);
            }

            if (mDetails.getGoodsScreenshotsList() != null && mDetails.getGoodsScreenshotsList().size() != 0) {
                mExistImages = new ArrayList<>();
                mSaveImages = new ArrayList<>();
                mExistImages.addAll(mDetails.getGoodsScreenshotsList());
                for (int i = 0; i < mDetails.getGoodsScreenshotsList().size(); i++) {
                    if (TextUtils.isEmpty(mDetails.getGoodsScreenshotsList().get(i).getUrl())) {
                        // Missing URLs are kept as empty entries, so positions in mSaveImages
                        // still match the order of mExistImages.
                        mSaveImages.add("");
                    } else {
                        mSaveImages.add(mDetails.getGoodsScreenshotsList().get(i).getUrl());
                    }

                }
                nineImg.showPics(mSaveImages);
            }

        }
    }

    @Override
    public void getUploadInfo(UploadInfo serviceInfo) {

    }


    private void setEnablePhoneNumberStyle() {
        // The entry to turn on phone verification is visible only while verification is off.
        if (!isEnableTransactionVerify) {
            mTvEnablePhoneNumberCheck.setVisibility(View.VISIBLE);
        } else {
            mTvEnablePhoneNumberCheck.setVisibility(View.GONE);
        }
    }


    private void showVerifyCodeDialog() {
        // The dialog is built once and reused; later calls only refresh the title and the content,
        // e.g. "【game name】sub-account name".
        if (null == mPhoneNumberCheckDialog) {
            mPhoneNumberCheckDialog = new TransactionVerifyCodeDialog(this);
            Window dialogWindow = mPhoneNumberCheckDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mPhoneNumberCheckDialog.getWindow().setAttributes(lp);
            mPhoneNumberCheckDialog.getWindow().setBackgroundDrawable(null);
            mPhoneNumberCheckDialog.setTransactionVerifyCodeDialog(this);
        }
        mPhoneNumberCheckDialog
                .setTitle("出售小号")
                .setContent(String.format("【%s】%s", choiceGame.getText().toString(), choiceGameminnumber.getText().toString()))
                .show();
    }


    /**
     * Shows the confirm dialog; only the right button builds and sends the request. Edit mode
     * sends the listing id, new listings send childUserId, and self-upload with fewer than three
     * images stops with a toast.
     */
    @Override
    public void onVerifySuccess() {
        BmCommonDialog.createNewDialog(this, 1)
                .setTitleText("申请交易")
                .setContent(Html.fromHtml(CopyWriteBean.setDefaultData(ACache.get(mContext).getAsString("copyWrite"), ChannelUtils.getAppName(this)).getApplyTransaction()))
                .setConfirm(getString(R.string.submit_transaction))
                .setCancel(getString(R.string.cancel))
                .setOnClickListener((dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        Map<String, Object> applyMap = new HashMap<>();
                        if (isRestart) {
                            applyMap.put("id", mDetails.getId());
                            if (uploadServiceImage) {//判断用户是否上传服务图片
                                if (getCheckedPhotoPathList().size() >= 3) {
                                    applyMap.put("screenshotsEntrust", "no");
                                    // Deleted ids are sent only when the listing had stored
                                    // images; otherwise there is nothing to delete.
                                    if (mExistImages != null && mExistImages.size() > 0) {
                                        applyMap.put("screenshots", getCheckedPhotoPathList());
                                        applyMap.put("deleteScreenshotsIds", mDeletId);
                                    } else {
                                        applyMap.put("screenshots", getCheckedPhotoPathList());
                                    }
                                } else {
                                    BMToast.show(mContext, "请至少上传三张以上的图片");
                                    return;
                                }

                            } else {
                                applyMap.put("screenshotsEntrust", "yes");
                            }
                        } else {
                            applyMap.put("childUserId", minNumberId);
                            if (uploadServiceImage) {//判断用户是否上传服务图片
                                applyMap.put("screenshotsEntrust", "no");
                                if (getCheckedPhotoPathList().size() >= 3) {
                                    applyMap.put("screenshots", getCheckedPhotoPathList());
                                } else {
                                    BMToast.show(mContext, "请至少上传三张以上的图片");
                                    return;
                                }
                            } else {
                                applyMap.put("screenshotsEntrust", "yes");
                            }
                        }
                        applyMap.put("gameInfo", strTwoPwd);
                        applyMap.put("gameServiceInfo", gameService);//游戏区服
                        // The price is sent in hundredths of whole yuan, e.g. "12" and "12.5" both
                        // become 1200.
                        long sellPriceLong = CommonUtils.getStringToLong(sellPrice, 0);//商品价格
                        // The whole-number price is converted to the server's hundredths unit,
                        // e.g. 120 becomes 12000.
                        applyMap.put("price", sellPriceLong * 100);
                        applyMap.put("tradeTitle", mStrTitle);
                        applyMap.put("productDesc", shopDec);
                        // The progress dialog stays up until the presenter responds; on success
                        // transaction() ends the screen.
                        showProgressDialog("正在提交申请中");
                        if (isRestart) {
                            mPersenter.restartTransaction(applyMap);
                        } else {
                            mPersenter.applyTransaction(applyMap);
                        }
                    }
                }).show();
    }

}
