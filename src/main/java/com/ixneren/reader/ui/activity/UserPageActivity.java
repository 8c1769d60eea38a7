package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserPageData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.adapter.UserPageAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.RxUtils;

/**
 * A user's page (getUserPageData), shown by UserPageAdapter: the profile, the books written and
 * the shelf, then the user's posts under their title row.
 */
public class UserPageActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;
    public UserPageAdapter mAdapter;
    public int mUserId;

    public static void startActivity(Context context, Object userId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        intent.putExtra("userId", String.valueOf(userId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_page;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        String userId = getIntent().getStringExtra("userId");
        try {
            mUserId = TextUtils.isEmpty(userId) ? 0 : Integer.parseInt(userId.trim());
        } catch (NumberFormatException e) {
            mUserId = 0;
        }
    }

    @Override
    public void configViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_user_page);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserPageAdapter(this);
        list.setAdapter(mAdapter);
        RxUtils.subscribe(mBookApi.getUserPageData(mUserId, 1), new SampleProgressObserver<UserPageData>() {
            @Override
            public void onNext(UserPageData page) {
                if (page.data != null) showPage(page.data);
            }
        });
    }

    private void showPage(UserPageData.DataBean data) {
        List<Comment> items = new ArrayList<>();
        items.add(row(UserPageAdapter.ItemType.TYPE_USER_INFO, data, null, null));
        if (data.books != null && !data.books.isEmpty()) {
            items.add(row(UserPageAdapter.ItemType.TYPE_USER_WORK, data, "作品(%d)", data.books));
        }
        if (data.shelf != null && !data.shelf.isEmpty()) {
            items.add(row(UserPageAdapter.ItemType.TYPE_USER_BOOKSHELF, data, "书架(%d)", data.shelf));
        }
        items.add(row(UserPageAdapter.ItemType.TYPE_DYNAMIC_TITLE, data, null, null));
        if (data.posts != null) {
            for (Comment post : data.posts) {
                post.itemType = UserPageAdapter.ItemType.TYPE_DYNAMIC;
                items.add(post);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(items);
    }

    private static Comment row(int type, UserPageData.DataBean data, String title, List<Book> books) {
        Comment row = new Comment();
        row.itemType = type;
        row.userInfo = data.userInfo;
        row.title = title;
        row.books = books;
        row.shelf = books;
        return row;
    }
}
