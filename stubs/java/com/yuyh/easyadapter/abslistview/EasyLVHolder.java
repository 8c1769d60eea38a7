// Stand-in for the EasyAdapter library (not served by any registry): a ListView row, finding its
// views by id and filling them.
package com.yuyh.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class EasyLVHolder {
    private final SparseArray<View> views = new SparseArray<>();
    public final View convertView;

    public EasyLVHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public EasyLVHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }
}
