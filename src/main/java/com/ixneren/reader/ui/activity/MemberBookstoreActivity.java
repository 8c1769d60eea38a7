package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The member (VIP) bookstore.
 */
public class MemberBookstoreActivity extends PlainScreenActivity {

    public static void start(Context context, Object key, Object value, Object type, Object position, Object showTabs) {
        Intent intent = new Intent(context, MemberBookstoreActivity.class);
        intent.putExtra("key", String.valueOf(key));
        intent.putExtra("value", String.valueOf(value));
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("showTabs", String.valueOf(showTabs));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_member_bookstore_activity;
    }
}
