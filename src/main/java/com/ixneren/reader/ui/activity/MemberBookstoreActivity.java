package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.view.ContentRows;

import javax.inject.Inject;

import app.util.RxUtils;

/**
 * The member (VIP) bookstore (getMonthPaymentBookStore): its rows of books, each book opening its
 * detail page. Opened from a row's "more" (a key and value), it shows that row alone.
 */
public class MemberBookstoreActivity extends BaseActivity {

    @Inject
    public BookApi bookApi;

    public static void start(Context context, Object key, Object value, Object type, Object position, Object showTabs) {
        Intent intent = new Intent(context, MemberBookstoreActivity.class);
        intent.putExtra("key", key == null ? null : String.valueOf(key));
        intent.putExtra("value", value == null ? null : String.valueOf(value));
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("showTabs", String.valueOf(showTabs));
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
        return R.layout.activity_content_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_content_title)).setText(R.string.screen_member_bookstore_activity);
        String key = getIntent().getStringExtra("key");
        String value = getIntent().getStringExtra("value");
        RxUtils.subscribe(bookApi.getMonthPaymentBookStore(), new SampleProgressObserver<MonthPaymentBookStoreData>() {
            @Override
            public void onNext(MonthPaymentBookStoreData data) {
                LinearLayout rows = (LinearLayout) findViewById(R.id.ll_content_rows);
                rows.removeAllViews();
                if (data.data == null) return;
                for (MonthPaymentBookStoreData.OuterList row : data.data) {
                    if (!TextUtils.isEmpty(key) && !(key.equals(row.key) && TextUtils.equals(value, row.value))) continue;
                    TextView name = new TextView(mContext);
                    name.setPadding(0, 32, 0, 8);
                    name.setTextSize(17);
                    name.setText(row.name);
                    rows.addView(name);
                    for (WellChosenData.Book book : row.list) {
                        ContentRows.add(rows, book.bookName + "　" + book.authorPenName,
                                v -> BookDetailActivity.startActivity(mContext, "" + book.bookId, book.bookName, 1));
                    }
                }
            }
        });
    }
}
