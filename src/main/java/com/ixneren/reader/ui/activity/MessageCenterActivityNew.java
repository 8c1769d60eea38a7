package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;

/**
 * Message centre: the announcements (type 1) and notifications (type 2) of MessageCenterFragment,
 * one tab each, and "mark all read" for the tab shown.
 */
public class MessageCenterActivityNew extends BaseActivity {

    private static final int[] TYPES = {1, 2};
    private static final int[] TABS = {R.id.tv_message_announcements, R.id.tv_message_notifications};
    public int mType = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageCenterActivityNew.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center_new;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        for (int i = 0; i < TABS.length; i++) {
            final int type = TYPES[i];
            findViewById(TABS[i]).setOnClickListener(v -> showType(type));
        }
        findViewById(R.id.tv_message_mark_all_read).setOnClickListener(v -> {
            MessageCenterFragment page = page(mType);
            if (page != null) page.markAllRead(mType);
        });
        showType(mType);
    }

    /** The list of the given type, made when first shown. */
    public MessageCenterFragment page(int type) {
        return (MessageCenterFragment) getSupportFragmentManager().findFragmentByTag("messages" + type);
    }

    public void showType(int type) {
        mType = type;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TYPES.length; i++) {
            findViewById(TABS[i]).setSelected(TYPES[i] == type);
            Fragment page = page(TYPES[i]);
            if (TYPES[i] == type) {
                if (page == null) {
                    transaction.add(R.id.fl_screen_content, MessageCenterFragment.newInstance(type), "messages" + type);
                } else {
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        transaction.commitNow();
    }
}
