package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.ui.dialog.community.CreatPostDialog;
import com.ixneren.reader.ui.fragment.ForumPostFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.RequestHelper;
import app.util.ViewClickHelper;

/**
 * A forum: a book's board (bookId) or a group's (forumId). It lists the posts (ForumPostFragment)
 * and opens the post-type sheet (CreatPostDialog) to write one; a post written reloads the list.
 */
public class ForumActivity extends BaseActivity {

    public long mForumId;
    public int mTypeId;
    public long mBookId;
    public ForumPostFragment mPostFragment;

    public static void start(Context context, Object forumId, Object typeId) {
        start(context, forumId, typeId, "");
    }

    public static void start(Context context, Object forumId, Object typeId, Object bookId) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("forumId", String.valueOf(forumId));
        intent.putExtra("typeId", String.valueOf(typeId));
        intent.putExtra("bookId", String.valueOf(bookId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static long number(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mForumId = number(getIntent().getStringExtra("forumId"));
        mTypeId = (int) number(getIntent().getStringExtra("typeId"));
        mBookId = number(getIntent().getStringExtra("bookId"));
    }

    @Override
    public void configViews() {
        // a book's board lists by book; a group's by its id
        mPostFragment = mBookId > 0 ? ForumPostFragment.instance(mBookId, null, 0, true)
                : ForumPostFragment.instance(mForumId, 0, 0, null, mTypeId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_forum_posts, mPostFragment).commitNow();
        ViewClickHelper.setClick(findViewById(R.id.tv_create_post), v -> RequestHelper.request(mContext, () ->
                CreatPostDialog.newInstance(mForumId, null, mTypeId, 0, mBookId).show(getSupportFragmentManager(), "create_post")));
    }

    /** The base activity registers the screen on the event bus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreated(CreatePostSuccessEvent event) {
        mPostFragment.onRefresh();
    }

    /** The view the forum pages' filter popup opens under. */
    public View getSpinner() {
        return findViewById(R.id.tv_forum_title);
    }

    /** Called when the filter popup closes; the title keeps no filter state of its own. */
    public void forumFilterDismiss() {
    }
}
