package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.support.MonthPaymentCategoryIdEvent;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A VIP library (month-payment) book list: its name over MonthPaymentTwoLevelFragment, which gets
 * the list's query (key = value) and sub-categories for its filter menu by a
 * MonthPaymentCategoryIdEvent.
 */
public class MontPaymentTwoLevelActivity extends BaseActivity {
    public static final String INTENT_KEY = "key";
    public static final String INTENT_VALUE = "value";
    public static final String INTENT_NAME = "name";
    public static final String INTENT_CHILD = "extra";

    public static void startActivity(Context context, String key, String value, String name,
                                     List<MonthPaymentBookStoreData.ChildNode> child) {
        Intent intent = new Intent(context, MontPaymentTwoLevelActivity.class);
        intent.putExtra(INTENT_KEY, key);
        intent.putExtra(INTENT_VALUE, value);
        intent.putExtra(INTENT_NAME, name);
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
                    .add(R.id.fl_screen_content, new MonthPaymentTwoLevelFragment())
                    .commitNow();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // posted once the fragment's view (and its bus registration) is in place
        List<MonthPaymentBookStoreData.ChildNode> child =
                (List<MonthPaymentBookStoreData.ChildNode>) getIntent().getSerializableExtra(INTENT_CHILD);
        EventBus.getDefault().post(new MonthPaymentCategoryIdEvent(getIntent().getStringExtra(INTENT_KEY),
                getIntent().getStringExtra(INTENT_VALUE), child == null ? new ArrayList<>() : child));
    }
}
