package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;

/**
 * Edits the words of a shared app being updated (its features and its introduction), kept on the
 * user's share record of that package; the result tells the update screen that they changed.
 */
public class EditSharingInfoActivity extends AppCompatActivity {

    private EditText features;
    private EditText introduction;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("packageName");
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xffffffff);
        root.addView(label("应用特色"));
        features = input(getIntent().getStringExtra("features"));
        root.addView(features);
        root.addView(label("应用简介"));
        introduction = input(getIntent().getStringExtra("introduction"));
        root.addView(introduction);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        root.addView(save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private TextView label(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xff333333);
        return view;
    }

    private EditText input(String text) {
        EditText view = new EditText(this);
        view.setText(text);
        view.setMinLines(3);
        return view;
    }

    private void save() {
        String featuresText = features.getText().toString().trim();
        String introductionText = introduction.getText().toString().trim();
        if (TextUtils.isEmpty(featuresText) || TextUtils.isEmpty(introductionText)) {
            BMToast.show(this, "请填写应用特色和简介");
            return;
        }
        AppShareInfoDao dao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        AppShareInfo info = TextUtils.isEmpty(packageName) ? null : dao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (info != null) {
            info.setFeatures(featuresText);
            info.setIntroduction(introductionText);
            dao.update(info);
        }
        setResult(RESULT_OK, new Intent().putExtra("features", featuresText).putExtra("introduction", introductionText));
        finish();
    }
}
