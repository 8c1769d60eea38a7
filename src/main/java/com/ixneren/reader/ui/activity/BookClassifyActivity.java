/*
 * Hosts a BookRoomFragment in the fl_framelayout container. It reuses a fragment already
 * registered under the tag bookRoomFragment, such as one the fragment manager restored, and
 * creates a new one only when none is found. All the work happens in initDatas; the other hooks
 * are empty.
 */
package com.ixneren.reader.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.BookRoomFragment;

@Deprecated
public class BookClassifyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_classify;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("bookRoomFragment");
        if (null == fragment) {
            fragment = new BookRoomFragment();
        }
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the risk of the change being lost on restore.
        mTransaction.replace(R.id.fl_framelayout, fragment, "bookRoomFragment").commitAllowingStateLoss();
    }
}
