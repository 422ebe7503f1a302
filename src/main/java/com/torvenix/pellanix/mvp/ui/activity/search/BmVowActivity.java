/*
 * Shows a wish form: the user picks a content class, enters a game name, an optional description
 * and a contact, and submits. initView first configures the action bar, prefills the contact saved
 * for the current user and wires the listeners. It then asks the presenter for class options and
 * pinned posts. classList turns each class into a radio button whose view id is the numeric class
 * id, so checking one sets classId. Submit stays enabled only while a class is chosen and a name
 * is entered. addVow receives the server reply, saves the contact and closes the screen on
 * success.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.ui.TopicActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.mvp.presenter.BmVowActivityPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我要许愿
 */
@Route(path = "/app/BmVowActivity")
public class BmVowActivity extends BamenActivity implements BmVowActivityContract.View {

    @BindView(R.id.id_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.et_game_name)
    EditText etGameName;
    @BindView(R.id.et_description_content)
    EditText etDescriptionContent;
    @BindView(R.id.et_vow_phone)
    EditText etVowPhone;
    @BindView(R.id.id_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.linear_sticky_notes)
    LinearLayout stickyNotes;
    @BindView(R.id.linear_vow_notice)
    LinearLayout linearVowNotice;

    private BmVowActivityPresenter presenter;
    /**
     * Stores the last contact under the user id, so the next visit can prefill it.
     */
    private ListDataSaveUtils listSave;// 记录保存的联系方式
    /**
     * Holds the checked radio button's id as a string; it stays empty until a class is picked,
     * which blocks submission.
     */
    private String classId;
    private String vowPhone;
    /**
     * Matches the same character ranges as the search screen; a hit in the game name or the
     * description stops submission.
     */
    private Pattern emoji = Pattern.compile ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return R.layout.bm_vow_activity;
    }

    @Override
    public void initView() {
        init();
        initData();
    }

    @SuppressLint("CheckResult")
    private void init() {

        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.vow, "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> this.finish());

        listSave = new ListDataSaveUtils(this, "contact");

        RxView.clicks(btnSubmit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    /** 允许用户连续点击 按钮的间隔为 3 秒 */
                    String gameName = etGameName.getText().toString().replace(" ", "");
                    String describe = etDescriptionContent.getText().toString().replace(" ", "");
                    vowPhone = etVowPhone.getText().toString();
                    final Matcher emojiGN = emoji.matcher (gameName);
                    final Matcher emojiDB = emoji.matcher (describe);
                    // 游戏名或者描述存在 emoji 表情，不提交
                    if(emojiGN.find () == true  || emojiDB.find () == true){
                        BMToast.show(this, R.string.not_support_emoji);
                        return;
                    }
                    if (TextUtils.isEmpty(classId)) {
                        BMToast.show(this, "请选择许愿内容类型");
                    } else if (TextUtils.isEmpty(gameName)) {
                        BMToast.show(this, "游戏名不能为空");
                    } else {
                        // The common request map is extended with forum id "1", matching the forum
                        // used by initData.
                        Map<String, String> addVowMap = RequestHelperUtils.getRequestMap(this);
                        addVowMap.put("b_forum_id", "1");
                        addVowMap.put("post_name", gameName);
                        addVowMap.put("post_content", describe);
                        addVowMap.put("class_id", classId);
                        addVowMap.put("contact_information", vowPhone);
                        presenter.addVow(addVowMap);
                    }
                });

        //  监听 EditText 游戏名变化
        RxTextView.textChanges(etGameName)
                .debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
                    // After 500 ms without typing, a non-empty name enables submit only if a class
                    // is already picked; an empty name disables it whatever the class. Whitespace
                    // counts as content here.
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        if (!TextUtils.isEmpty(classId)) {
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
                        }
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_hui_bg));
                    }
                });

        //判断游戏联系方式此用户是否输出过
        if (!TextUtils.equals("-1", listSave.getId((int) SystemUserCache.getSystemUserCache().id))) {
            //有的话填写上次填写的联系方式
            etVowPhone.setText(listSave.getId((int) SystemUserCache.getSystemUserCache().id));
        }
        // 动态获取 RadioButton 按钮
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked id equals a class id, because classList assigns it as the button's view
            // id: class_id "7" gives id 7, so classId becomes "7".
            classId = String.valueOf(i);
            // This is the other half of the enable rule: picking a class enables submit once a
            // name with non-space characters exists.
            if (!TextUtils.isEmpty(etGameName.getText().toString().replace(" ", ""))) {
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
            }
        });
    }

    private void initData() {

        presenter = new BmVowActivityPresenter(this);
        Map<String, String> url = new HashMap<>();
        url.put("forum_id", "1");
        presenter.classList(url); //获取许愿内容分类
        presenter.getTopPostList(url); // 获取许愿话题置顶贴子
    }

    @Override
    public String getClassName() {
        return this.getString(R.string.vow);
    }

    @Override
    public void addVow(GVDataObject state) {
        if (ObjectUtils.isEmpty(state)) {
            return;
        }
        // A state of "1" means success. The contact is saved only when non-empty, so a blank
        // submit keeps the earlier one. Any other state shows the server message and leaves the
        // form open.
        if (TextUtils.equals(String.valueOf(1), state.getState())){
            if (!TextUtils.isEmpty(vowPhone)) {
                listSave.putId(String.valueOf(SystemUserCache.getSystemUserCache().id), vowPhone);
            }
            BMToast.show(this, "您的许愿已提交，会由海量社区玩家为您提供资源~");
            this.finish();
        } else {
            BMToast.show(this, state.getMsg());
        }
    }

    @Override
    public void classList(List<ClassListInfo> classListInfoList) {
        if (ObjectUtils.isEmpty(classListInfoList)) {
            return;
        }
        for (ClassListInfo info : classListInfoList) {
            // Entries without a class id are skipped. Any remaining id must parse as an int or
            // parseInt throws.
            if (TextUtils.isEmpty(info.getClass_id())) {
                continue;
            }
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(addRadioButton(Integer.parseInt(info.getClass_id()), info.getClass_name(), lp), lp);
        }
    }

    private RadioButton addRadioButton(int id, String name, RadioGroup.LayoutParams lp) {
        // Adds a 15 dp right margin; the same params object is set on the button and passed to
        // addView.
        lp.setMargins(0, 0, ConvertUtils.dip2px(this, 15.0F), 0);
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.bm_vow_radiobutton, null);
        radioButton.setLayoutParams(lp);
        radioButton.setText(name);
        radioButton.setId(id);
        return radioButton;
    }

    @Override
    public void getTopPostList(List<StickyNotesBean> stickyNotesBeanList) {
        // An empty or null list hides the notice block. Otherwise old rows are removed first, so a
        // repeated callback does not duplicate them.
        if (stickyNotesBeanList != null && stickyNotesBeanList.size() > 0) {
            linearVowNotice.setVisibility(View.VISIBLE);
            stickyNotes.removeAllViews();
            for (StickyNotesBean stickyNotesBean : stickyNotesBeanList) {
                TextView stickyText = (TextView) LayoutInflater.from(this).inflate(R.layout.sticky_vow_item, null);
                stickyText.setText(stickyNotesBean.getPost_name());
                stickyNotes.addView(stickyText);
                stickyText.setOnClickListener(view -> {
                    // Each row opens the topic screen with its post id, passed as a string under
                    // "topicId".
                    Intent intent = new Intent(this, TopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(stickyNotesBean.getId()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }
        } else {
            linearVowNotice.setVisibility(View.GONE);
        }
    }
}
