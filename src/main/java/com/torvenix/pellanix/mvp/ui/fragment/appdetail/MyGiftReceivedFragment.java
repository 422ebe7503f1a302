/*
 * Hosts two record lists, a collection list and an application list, in one frame, and lets the
 * user switch between them with two tab-like rows. onViewCreated calls onClick, which registers
 * for EventBus, shows the collection list first and binds throttled click streams to both rows.
 * Each click recolors the rows and swaps the visible child fragment. Child fragments are created
 * on first use, added once to frame_layout and afterwards only hidden or shown. Counts arrive as
 * GiftReceiveCountEvent, are written into both rows and are summed into a ReceiveEvent.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.GiftReceiveCountEvent;
import com.torvenix.pellanix.data.eventbus.ReceiveEvent;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.ApplicationRecordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.CollectionRecordsFragment;
import com.xytx.alwzs.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGiftReceivedFragment extends BamenFragment {

    @BindView(R.id.linear_collection_records)
    LinearLayout mLinearCollectionRecords;
    @BindView(R.id.tv_collection_records)
    TextView mTvCollectionRecords;
    @BindView(R.id.tv_collection_records_count)
    TextView mTvCollectionRecordsCount;//已领取

    @BindView(R.id.linear_application_record)
    LinearLayout mLinearApplicationRecord;

    @BindView(R.id.tv_application_record)
    TextView mTvApplicationRecord;
    @BindView(R.id.tv_application_record_count)
    TextView mTvApplicationRecordCount;

    /**
     * These are created lazily by initFragment1 and initFragment2. A non-null value means the
     * child was already added, so later calls only show or hide it.
     */
    private CollectionRecordsFragment collectionRecordsFragment;
    private ApplicationRecordFragment applicationRecordFragment;

    public static MyGiftReceivedFragment newInstance() {
        return new MyGiftReceivedFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_gift_received;
    }

    /**
     * Registering here pairs with unregistering in onDestroyView.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        EventBus.getDefault().register(this);
        // The collection list is shown before any click, so the frame starts with it visible.
        initFragment1();
        // throttleFirst passes the first click and drops further clicks for AtConstants.COMMON_ONE
        // seconds, so rapid taps start only one transaction.
        RxView.clicks(mLinearCollectionRecords).
                throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).
                subscribe(o -> {
                    // The selected row gets a main_color background with white and light text, and
                    // the other row returns to white with grey text. The second stream mirrors
                    // this.
                    mLinearCollectionRecords.setBackgroundColor(getResources().getColor(R.color.main_color));
                    mTvCollectionRecords.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvCollectionRecordsCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearApplicationRecord.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvApplicationRecord.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvApplicationRecordCount.setTextColor(getResources().getColor(R.color.color_909090));
                    initFragment1();
                });
        RxView.clicks(mLinearApplicationRecord).
                throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).
                subscribe(o -> {
                    mLinearApplicationRecord.setBackgroundColor(getResources().getColor(R.color.main_color));
                    mTvApplicationRecord.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvApplicationRecordCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearCollectionRecords.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvCollectionRecords.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvCollectionRecordsCount.setTextColor(getResources().getColor(R.color.color_909090));
                    initFragment2();

                });
    }
    @Subscribe
    public void getReceiveCount(GiftReceiveCountEvent event) {
        // The collection row shows event.getCount() and the application row shows
        // event.getNoCdkTotal(). The posted ReceiveEvent carries their sum with first argument 1;
        // for example, 3 and 2 post 5.
        mTvCollectionRecordsCount.setText(String.valueOf(event.getCount()));
        mTvApplicationRecordCount.setText(String.valueOf(event.getNoCdkTotal()));
        EventBus.getDefault().post(new ReceiveEvent(1,event.getCount()+event.getNoCdkTotal()));
    }
    private void initFragment1() {
        // Without a FragmentManager, as when the fragment is not attached, the switch is skipped.
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (collectionRecordsFragment == null) {
            collectionRecordsFragment = new CollectionRecordsFragment();
            // The child is added only on first use; later calls reuse the same instance rather
            // than adding a second one.
            transaction.add(R.id.frame_layout, collectionRecordsFragment);
        }
        // This hides every existing child, including the one about to be shown. The show call
        // later in the same transaction leaves only the target visible.
        hideFragment(transaction);
        transaction.show(collectionRecordsFragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // where commit would throw. In that case, the change can be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initFragment2() {
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (applicationRecordFragment == null) {
            applicationRecordFragment = new ApplicationRecordFragment();
            transaction.add(R.id.frame_layout, applicationRecordFragment);
        }
        hideFragment(transaction);
        transaction.show(applicationRecordFragment);
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (collectionRecordsFragment != null) {
            transaction.hide(collectionRecordsFragment);
        }
        if (applicationRecordFragment != null) {
            transaction.hide(applicationRecordFragment);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
