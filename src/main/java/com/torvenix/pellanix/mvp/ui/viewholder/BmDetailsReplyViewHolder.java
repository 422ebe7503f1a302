/*
 * Renders one reply in a details comment list as a single TextView. setCustomerReply fills a fixed
 * string template. setTvReplyContent builds HTML from a ReplyListInfo: it picks the comment or the
 * reply template depending on whether a replied-to name exists. It then decides, from the author
 * and the tag, whether to draw an icon over the first character or drop the first two characters.
 * Each constructor stores mContext before initView runs, and that context later supplies the
 * templates and drawables.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CenterAlignImageSpan;
import com.torvenix.pellanix.data.comment.ReplyListInfo;
import com.xytx.alwzs.R;

public class BmDetailsReplyViewHolder extends LinearLayout {

    private TextView tvReplyContent;

    /**
     * Constructor context, used to load string templates and icon drawables.
     */
    private Context mContext;

    public BmDetailsReplyViewHolder(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BmDetailsReplyViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmDetailsReplyViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    // Replaces the first character of the text with the given icon
    private void mixedPicturesTexts(Spanned str, int icon, TextView text) {
        SpannableString spanText = new SpannableString(str);
        Drawable drawable = mContext.getResources().getDrawable(icon);
        // The bounds are set to the drawable's minimum size; an image span draws the drawable
        // within its bounds, so without this it would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // The span covers index 0 to 1, so the icon is drawn in place of the first character.
        // Every caller checks for a length above zero first.
        spanText.setSpan(span, 0, 1, 1);
        text.setText(spanText);
    }

    public void initView() {
        inflate(getContext(), R.layout.bm_details_reply, this);
        tvReplyContent = findViewById(R.id.tv_reply_content);
    }

    /**
     * Formats customer_reply with the content and parses the result as HTML, so any markup inside
     * replyContent is interpreted too.
     */
    public void setCustomerReply(String replyContent) {
        String format = String.format(mContext.getString(R.string.customer_reply),
                replyContent);
        tvReplyContent.setText(Html.fromHtml(format));
    }


    public void setTvReplyContent(int userId, ReplyListInfo replyContent) {
        // Input that ObjectUtils reports as empty changes nothing, so the TextView keeps the text
        // it showed before.
        if (!ObjectUtils.isEmpty(replyContent)) {

            String format;
            Spanned fromHtml;

            // With no replied-to name, game_comment gets two arguments (author and content).
            // Otherwise game_reply gets three (author, replied-to user and content). Each name
            // gets a full-width colon appended.
            if (TextUtils.isEmpty(replyContent.getReplayUserName())) {
                 format = String.format(mContext.getString(R.string.game_comment),
                        replyContent.getUserName() + "：",
                        replyContent.getContent());
                 fromHtml = Html.fromHtml(format);
            } else {
                 format = String.format(mContext.getString(R.string.game_reply),
                         replyContent.getUserName() + "：",
                         replyContent.getReplayUserName() + "：",
                         replyContent.getContent());
                 fromHtml = Html.fromHtml(format);
            }

                // If the viewer's userId matches the reply author, a landlord icon replaces the
                // first character; tag 3 selects the chosen variant of that icon.
                if (userId == replyContent.getUserId()) {

                    if (replyContent.getTag() == 3) {
                        if (fromHtml != null && fromHtml.length() > 0) {
                            mixedPicturesTexts(fromHtml, R.drawable.landlord_chosen_icon, tvReplyContent);
                        }
                    } else {
                        if (fromHtml != null && fromHtml.length() > 0) {
                            mixedPicturesTexts(fromHtml, R.drawable.landlord_icon, tvReplyContent);
                        }
                    }
                } else {
                    // For other authors, tag 3 puts the chosen icon over the first character. Any
                    // other tag cuts off the first two characters instead.
                    if (replyContent.getTag() == 3) {
                        if (fromHtml != null && fromHtml.length() > 0) {
                            mixedPicturesTexts(fromHtml, R.drawable.chosen_icon, tvReplyContent);
                        }
                    } else {
                        // The text must be longer than 2; for example, "xyhello" becomes "hello".
                        // Shorter text leaves the previous content in place, just as empty text
                        // does in the icon branches.
                        if (fromHtml != null && fromHtml.length() > 2) {
                            tvReplyContent.setText(fromHtml.subSequence(2, fromHtml.length()));
                        }
                    }
                }
        }
    }
}
