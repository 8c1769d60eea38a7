package app.core.base.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The sort filter of a forum list: its options in key order, the chosen one marked. Choosing an
 * option posts a ChangeForumFilterValueEvent with the screen, the category and the option's filter
 * value, then closes the popup.
 */
public class FilterPopupWindow extends PopupWindow {
    private final Context context;
    private final SparseArray<FilterItem> items;
    private final LinearLayout list;
    private int selectedKey;
    private int categoryId;

    public FilterPopupWindow(Context context, SparseArray<FilterItem> items, int selectedKey) {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedKey = selectedKey;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fill();
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private void fill() {
        list.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int key = items.keyAt(i);
            final FilterItem item = items.valueAt(i);
            TextView option = new TextView(context);
            option.setText(item.name);
            option.setPadding(pad * 2, pad, pad * 2, pad);
            option.setTextColor(key == selectedKey ? Color.RED : Color.DKGRAY);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedKey = key;
                    fill();
                    EventBus.getDefault().post(new ChangeForumFilterValueEvent(context.hashCode(), categoryId, item.value));
                    dismiss();
                }
            });
            list.addView(option);
        }
    }

    /** Opens the popup under anchor. */
    public static void show(FilterPopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
