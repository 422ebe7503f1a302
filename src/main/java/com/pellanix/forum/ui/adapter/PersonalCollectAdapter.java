package com.pellanix.forum.ui.adapter;

import android.content.Context;

import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicUserCollectPresenter;

/**
 * The posts a user collected: the same rows as the user's own posts.
 */
public class PersonalCollectAdapter extends PersonalPostAdapter {

    public PersonalCollectAdapter(Context context, PersonalPresenter presenter) {
        super(context, presenter);
    }

    public PersonalCollectAdapter(Context context, TopicUserCollectPresenter presenter) {
        super(context, (PersonalPresenter) null);
    }
}
