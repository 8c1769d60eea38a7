package com.ixneren.reader.ui.activity;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.adapter.SearchTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.RxUtils;

/**
 * Topic search (getSearchTopic), shown by SearchTopicAdapter with the typed text highlighted.
 * A topic opens its page; when no topic has exactly that name, a last row (TYPE_CREATE) offers
 * to create it by writing the first post under it.
 */
public class SearchTopicActivity extends BaseActivity {
    public static String mSearchText;

    @Inject
    public BookApi mBookApi;
    public SearchTopicAdapter mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mSearchText = null;
    }

    @Override
    public void configViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_search_topic);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchTopicAdapter(this);
        mAdapter.setOnItemClickListener(position -> {
            TopicsResult.DataBean topic = mAdapter.getItem(position);
            if (topic.itemType == SearchTopicAdapter.ItemType.TYPE_CREATE) {
                CreatePostActivity.start(mContext, -1L, 2, 5, null, topic.name);
            } else {
                TopicDetailActivity.startActivity(mContext, topic.name);
            }
        });
        list.setAdapter(mAdapter);
        EditText input = (EditText) findViewById(R.id.et_search_topic);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString().trim());
            }
            return false;
        });
    }

    public void search(String key) {
        mSearchText = key;
        if (TextUtils.isEmpty(key)) return;
        RxUtils.subscribe(mBookApi.getSearchTopic(key), new SampleProgressObserver<TopicsResult>() {
            @Override
            public void onNext(TopicsResult result) {
                List<TopicsResult.DataBean> rows = new ArrayList<>();
                boolean exact = false;
                if (result.data != null) {
                    for (TopicsResult.DataBean topic : result.data) {
                        exact |= key.equals(topic.name);
                        rows.add(topic);
                    }
                }
                if (!exact) {
                    TopicsResult.DataBean create = new TopicsResult.DataBean();
                    create.name = key;
                    create.itemType = SearchTopicAdapter.ItemType.TYPE_CREATE;
                    rows.add(create);
                }
                mAdapter.clear();
                mAdapter.addAll(rows);
            }
        });
    }
}
