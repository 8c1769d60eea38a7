package app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * The bookshelf's "more" menu: the home screen's menu (R.menu.main) as a drop-down; a tap hands the
 * item to the activity's onOptionsItemSelected, as the action bar would.
 */
public class MenuPopupUtil {

    public static PopupWindow createMenuPopup(final Activity activity) {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.getMenuInflater().inflate(R.menu.main, menu);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int padding = DensityUtil.dp2px(activity, 12);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView entry = new TextView(activity);
            entry.setText(item.getTitle());
            entry.setTextColor(0xFF333333);
            entry.setPadding(padding * 2, padding, padding * 2, padding);
            entry.setOnClickListener(v -> {
                popup.dismiss();
                activity.onOptionsItemSelected(item);
                entry.setText(item.getTitle()); // an item may retitle itself (the shelf mode)
            });
            list.addView(entry);
        }
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
