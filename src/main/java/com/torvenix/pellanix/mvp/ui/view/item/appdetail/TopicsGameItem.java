/*
 * Shows one game as a rounded icon card with corner marks and a name. The constructors inflate the
 * layout and bind both children, and callers then fill them through the three setters in any
 * order.
 */
package com.torvenix.pellanix.mvp.ui.view.item.appdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.xytx.alwzs.R;

import java.util.List;

public class TopicsGameItem extends ConstraintLayout {
    private BmRoundCardImageView topicsGameIcon;
    private TextView topicsGameName;

    public TopicsGameItem(Context context) {
        super(context);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        ViewGroup.inflate(getContext(), R.layout.topics_game_item , this);
        topicsGameName = findViewById(R.id.topics_game_name);
        topicsGameIcon = findViewById(R.id.topics_game_icon);
    }

    public void setTagGameIcon(List<AppCornerMarkEntity> iconMarks){
        // The list is passed to the icon card unchanged, so the marks and the icon image are set
        // independently of each other.
        topicsGameIcon.setTagImage(iconMarks);

    }



    public void setTopicsGameIcon(String url) {
        // A null or empty URL falls back to the bundled default icon, so a reused item never keeps
        // the previous game's icon.
        if(!TextUtils.isEmpty(url)){
            topicsGameIcon.setIconImage(url);

        }else {
            topicsGameIcon.setIconImage(R.drawable.default_icon);
        }
    }

    public void setTopicsGameName(String name) {
        // Unlike the icon, an empty or null name leaves the previous text in place rather than
        // clearing it.
        if(!TextUtils.isEmpty(name)){
            topicsGameName.setText(name);
        }
    }
}
