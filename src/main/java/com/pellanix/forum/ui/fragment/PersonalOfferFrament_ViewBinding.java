/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it again on unbind;
 * ButterKnife.bind in PersonalOfferFrament creates it, and onDestroyView calls unbind.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class PersonalOfferFrament_ViewBinding implements Unbinder {
    private PersonalOfferFrament target;

    @UiThread
    public PersonalOfferFrament_ViewBinding(PersonalOfferFrament target, View source) {
        this.target = target;

        // Throws if rv_personal_offer is missing or not a RecyclerView; the quoted field name is
        // used in that error message.
        target.mRv_personal_offer = Utils.findRequiredViewAsType(source, R.id.rv_personal_offer, "field 'mRv_personal_offer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalOfferFrament target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv_personal_offer = null;
    }
}
