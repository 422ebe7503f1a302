package com.pellanix.forum.ui.adapter;

import android.content.Context;

import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;

/**
 * Posts found by the forum search, shown like a user's posts.
 */
public class SearchTopicAdapter extends PersonalPostAdapter {
    private final String mType;

    public SearchTopicAdapter(Context context, String type) {
        super(context, (PersonalPresenter) null);
        mType = type;
    }
}
