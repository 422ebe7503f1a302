/*
 * Shortcuts that configure a BmCommonDialog through its chained setters. One takes a title, styled
 * content, cancel text and confirm text; the other takes a plain-string title, content and confirm
 * text. Neither method shows the dialog, so the caller calls show on the result.
 */
package com.pellanix.basecommonlib.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Builds common dialogs. A two-button dialog reports cancel as MIDDLE_VIEW (2) and confirm as
 * RIGHT_VIEW (3); a one-button dialog has only confirm.
 */
public class DialogFactory {

    public static BmCommonDialog createTwoButtonDialog(Context context, String title, SpannableStringBuilder content,
                                                       SpannableStringBuilder cancel, SpannableStringBuilder confirm,
                                                       BmCommonDialog.OnDialogClickListener listener) {
        // The content and both labels are SpannableStringBuilder here, so callers can style them;
        // the one-button variant takes plain strings.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setCancel(cancel)
                .setConfirm(confirm)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog createOneButtonDialog(Context context, String title, String content, String confirm,
                                                       BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setOnClickListener(listener);
    }
}
