package com.reader.ui.search.filter.adapter;

import android.content.Context;
import android.view.View;

import com.ixneren.reader.view.search.entity.FilterData;

import java.util.Arrays;
import java.util.List;

/**
 * Three groups of options under the given titles; a cell is selected while its option is checked.
 * With no second options, the third group follows the second title directly.
 */
public class FilterDoubleGridAdapter extends FilterGroupGridAdapter {

    public FilterDoubleGridAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
    }

    public void setData(List<String> tags, List<FilterData> first, List<FilterData> second, List<FilterData> third) {
        setGroups(tags, Arrays.asList(first, second, third));
    }

    @Override
    boolean hasTitle(int i, List<? extends List<?>> groups) {
        return i < 2 || !groups.get(1).isEmpty();
    }

    @Override
    String textOf(Object option) {
        return ((FilterData) option).tag;
    }

    @Override
    boolean isChosen(Object option) {
        return ((FilterData) option).isChecked;
    }
}
