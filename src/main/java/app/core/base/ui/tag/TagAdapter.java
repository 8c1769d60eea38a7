package app.core.base.ui.tag;

import android.view.View;

import com.ixneren.reader.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Makes the tags of a TagFlowLayout from a list; notifyDataChanged() has the layout make them again.
 */
public abstract class TagAdapter<T> {

    /** The most tags shown at once. */
    public int maxCount = 10;
    public List<T> mTagDatas;
    private Runnable onDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T data);

    public View getTagView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }

    public void setOnDataChangedListener(Runnable listener) {
        onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.run();
        }
    }
}
