package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.support.GetCategoryIdEvent;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of one second-level category: the category name over BookRoomTwoLevelFragment, which
 * gets the category (id, site, sub-categories for its filter menu) by a GetCategoryIdEvent.
 */
public class BookRoomTwoLevelActivity extends BaseActivity {
    public static final String INTENT_CLASS_ID = "classId";
    public static final String INTENT_NAME = "name";
    public static final String INTENT_PARENT_ID = "parentId";
    public static final String INTENT_CHILD = "child";

    public static void startActivity(Context context, String classId, String name, int parentId, List<CategoryThree> child) {
        Intent intent = new Intent(context, BookRoomTwoLevelActivity.class);
        intent.putExtra(INTENT_CLASS_ID, classId);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_PARENT_ID, parentId);
        if (child != null) {
            intent.putExtra(INTENT_CHILD, new ArrayList<>(child));
        }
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
        return R.layout.activity_plain_host;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getIntent().getStringExtra(INTENT_NAME));
        if (getSupportFragmentManager().findFragmentById(R.id.fl_screen_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_screen_content, new BookRoomTwoLevelFragment())
                    .commitNow();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment registers with the bus as its view is made (at the activity's start), so
        // the category is posted once it is in place.
        EventBus.getDefault().post(new GetCategoryIdEvent(getIntent().getStringExtra(INTENT_CLASS_ID),
                getIntent().getIntExtra(INTENT_PARENT_ID, 0),
                (List<CategoryThree>) getIntent().getSerializableExtra(INTENT_CHILD)));
    }
}
