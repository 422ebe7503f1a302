package com.pellanix.forum.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The post body editor: a WebView showing the HTML being written. The HTML is kept here as well,
 * so getHtml answers at once; the page reports its body after each edit typed in it, insertHTML
 * adds at the end (the caret of this editor), setHtml replaces the whole body; each change is
 * handed to the OnTextChangeListener.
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
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "editor");
    }

    /** Called by the page, off the main thread, with its body after an edit typed in it; the page already shows it. */
    @JavascriptInterface
    public void onInput(String contents) {
        post(() -> {
            mContents = contents == null ? "" : contents;
            notifyChange();
        });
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
        // The placeholder shows only while the body is empty, so it is not typed into nor reported with the body.
        loadDataWithBaseURL(null, "<html><head><style>body:empty:before{content:attr(data-placeholder);color:#999}</style></head><body contenteditable=\"true\" data-placeholder=\"" + android.text.TextUtils.htmlEncode(mPlaceholder) + "\" oninput=\"editor.onInput(document.body.innerHTML)\" style=\"font-size:" + mFontSize + "px\">" + mContents + "</body></html>", "text/html", "utf-8", null);
    }
}
