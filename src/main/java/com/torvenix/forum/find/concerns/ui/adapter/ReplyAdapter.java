/*
 * Binds each ReplyBean to one row of a reply list. BaseQuickAdapter calls convert for every
 * visible row, and LoadMoreModule lets the list append further pages to the same adapter. Each row
 * shows the reply content, a title led by the blue @nick, a relative time, a source line and the
 * praise and reply counts. The source line is built either from fixed text or from the forum-name
 * span that getFromStyleStr returns.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.R;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.mvp.ReplyContract;
import com.torvenix.forum.utils.HtmlParseUtils;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    private ReplyContract.Presenter mPresenter;

    public ReplyAdapter(Context context, int layoutResId,@Nullable List<ReplyBean> data, ReplyContract.Presenter presenter) {
        super(layoutResId, data);
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Builds the fixed prefix + forumName + fixed suffix, colouring the prefix and suffix grey and
     * the forum name blue. Span bounds come from string lengths: for forumName "Cars" the prefix
     * covers 0–4, the name 4–8 and the suffix 8–14.
     */
    private SpannableString getFromStyleStr(String forumName) {
        String prefix = "在版块 ";
        String suffix = " 回复了帖子";

        SpannableString styledText = new SpannableString(prefix + forumName + suffix);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")),
                0, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")),
                prefix.length(), prefix.length() + forumName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")),
                prefix.length() + forumName.length(), prefix.length() + forumName.length() + suffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        styledText.setSpan(new AbsoluteSizeSpan(12, true),
                0, prefix.length() + forumName.length() + suffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // 内容为空时隐藏内容视图
        View emptyView = helper.getViewOrNull(R.id.tv_forum_user_comment_reply_content);
        // Only visibility depends on emptiness; the text is still set below, so an empty value is
        // bound to a hidden view.
        if (TextUtils.isEmpty(item.getComment_content())) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Content goes through HtmlParseUtils rather than straight to the view, so markup in the
        // comment is interpreted.
        helper.setText(R.id.tv_forum_user_comment_reply_content, HtmlParseUtils.parseHtmlTextDeleteImage(mContext, item.getComment_content()));

        // 回复方内容
        String user_nick = item.getUser_nick();
        String sourse = item.getTitle();
        // The @ is added only to a non-empty nick, so an empty nick gives an empty blue run before
        // the title.
        if (!TextUtils.isEmpty(user_nick)) {
            user_nick = "@" + user_nick;
        }

        // Wraps the nick in a font tag so that, once parsed, it shows blue ahead of the plain
        // title.
        String content = "<font color='#0089FF'>" + user_nick + "</font>" + " " + sourse;
        helper.setText(R.id.tv_forum_user_comment_title, HtmlParseUtils.parseHtmlTextDeleteImage(mContext, content));
        // 回复时间
        String timeFormatText = DateUtils.getTimeFormatText(item.getCreate_time());
        helper.setText(R.id.tv_forum_user_comment_time, timeFormatText);

        // 消息来源
        if ("1".equals(item.getState())) {
            // State "1" gets fixed text; state "2" gets the styled forum line; other states leave
            // the view's existing text untouched.
            helper.setText(R.id.tv_forum_user_comment_belongs, "评论了视频");
        } else if ("2".equals(item.getState())) {
            SpannableString styledText = getFromStyleStr(item.getForum_name());
            helper.setText(R.id.tv_forum_user_comment_belongs, styledText);
        }

        // 点赞数和回复数
        CheckBox cbThumbsNum = helper.getViewOrNull(R.id.cb_forum_user_comment_thumbs_num);
        // The praise count is the CheckBox's own label, so its check state and colour below style
        // the number too.
        cbThumbsNum.setText(String.valueOf(item.getPraise_num()));
        TextView tvCommentsNum = helper.getViewOrNull(R.id.tv_forum_user_comment_comment_num);
        tvCommentsNum.setText(String.valueOf(item.getReply_num()));
        // Both branches set both the check state and the colour, so a recycled row never keeps the
        // previous item's praised look.
        if("1".equals(item.getIs_praise())){//已点赞
            cbThumbsNum.setChecked(true);
            cbThumbsNum.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else{//未点赞
            cbThumbsNum.setChecked(false);
            cbThumbsNum.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
        }
    }
}
