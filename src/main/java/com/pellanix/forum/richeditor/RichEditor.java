package com.pellanix.forum.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The post body editor: a WebView showing the HTML being written. The HTML is kept here as well,
 * so getHtml answers at once; insertHTML adds at the end (the caret of this editor), setHtml
 * replaces the whole body; each change is handed to the OnTextChangeListener.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private String mContents = "";
    private String mPlaceholder = "";
    private int mFontSize = 3;
    private boolean mBold;
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
        // A device's page reports its body once loaded, after the screen set its listener: a body put in before is handed on too.
        if (!mContents.isEmpty()) notifyChange();
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        render();
        notifyChange();
    }

    public String getHtml() {
        return mContents;
    }

    public void insertHTML(String html) {
        if (html == null) return;
        mContents = mContents + html;
        render();
        notifyChange();
    }

    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder == null ? "" : placeholder;
        render();
    }

    public void setEditorFontSize(int px) {
        mFontSize = px;
        render();
    }

    public void setBold() {
        mBold = !mBold;
    }

    public void focusEditor() {
        requestFocus();
    }

    private void notifyChange() {
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private void render() {
        String body = mContents.isEmpty() ? "<span style=\"color:#999\">" + android.text.TextUtils.htmlEncode(mPlaceholder) + "</span>" : mContents;
        loadDataWithBaseURL(null, "<html><body contenteditable=\"true\" style=\"font-size:" + mFontSize + "px\">" + body + "</body></html>", "text/html", "utf-8", null);
    }
}
