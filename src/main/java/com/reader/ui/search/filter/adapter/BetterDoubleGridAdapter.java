package com.reader.ui.search.filter.adapter;

import android.content.Context;
import android.view.View;

import com.ixneren.reader.utils.Constant;

import java.util.Arrays;
import java.util.List;

/**
 * Category, status and word-count tags in one grid; the grid view keeps the chosen cells. With no
 * status tags, the word counts follow the status title directly.
 */
public class BetterDoubleGridAdapter extends FilterGroupGridAdapter {

    public BetterDoubleGridAdapter(Context context, List<String> firstTags, List<String> secondTags,
                                   List<String> extraTags, View.OnClickListener listener) {
        super(context, listener);
        setGroups(Constant.sClassifyOptions, Arrays.asList(firstTags, secondTags, extraTags));
    }

    @Override
    boolean hasTitle(int i, List<? extends List<?>> groups) {
        return i < 2 || !groups.get(1).isEmpty();
    }

    @Override
    String textOf(Object option) {
        return (String) option;
    }
}
