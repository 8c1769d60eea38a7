package com.reader.ui.search.filter.adapter;

import android.content.Context;
import android.view.View;

import com.ixneren.reader.view.search.entity.FilterData;

import java.util.Arrays;
import java.util.List;

/**
 * Four groups of options, each under its title; a cell is selected while its option is checked.
 */
public class FilterFourItemGridAdapter extends FilterGroupGridAdapter {

    public FilterFourItemGridAdapter(Context context, List<String> tags, List<FilterData> first,
                                     List<FilterData> second, List<FilterData> third, List<FilterData> fourth,
                                     View.OnClickListener listener) {
        super(context, listener);
        setGroups(tags, Arrays.asList(first, second, third, fourth));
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
