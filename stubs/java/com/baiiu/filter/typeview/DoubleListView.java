// Stand-in for the drop-down filter menu library (not served by any registry): two lists side by
// side. Choosing a left item asks for its children, which fill the right list; a left item with no
// children is a choice by itself. Choosing a right item hands both items to the right listener.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;

import java.util.List;

public class DoubleListView<L, R> extends LinearLayout {

    /** Gives the children of the chosen left item, or an empty list or null when it has none. */
    public interface OnLeftItemChosen<L, R> {
        List<R> a(L leftItem, int position);
    }

    public interface OnRightItemChosen<L, R> {
        void a(L leftItem, R rightItem);
    }

    private final ListView leftList;
    private final ListView rightList;
    private SimpleTextAdapter<L> leftAdapter;
    private SimpleTextAdapter<R> rightAdapter;
    private OnLeftItemChosen<L, R> leftListener;
    private OnRightItemChosen<L, R> rightListener;
    private L chosenLeft;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        leftList = new ListView(context);
        rightList = new ListView(context);
        leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        rightList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(leftList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosenLeft = leftAdapter.getItem(position);
                List<R> children = leftListener == null ? null : leftListener.a(chosenLeft, position);
                b(children, -1);
                rightList.setVisibility(children == null || children.isEmpty() ? GONE : VISIBLE);
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (rightListener != null) {
                    rightListener.a(chosenLeft, rightAdapter.getItem(position));
                }
            }
        });
    }

    public DoubleListView<L, R> a(SimpleTextAdapter<L> adapter) {
        leftAdapter = adapter;
        leftList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> b(SimpleTextAdapter<R> adapter) {
        rightAdapter = adapter;
        rightList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> a(OnLeftItemChosen<L, R> listener) {
        leftListener = listener;
        return this;
    }

    public DoubleListView<L, R> a(OnRightItemChosen<L, R> listener) {
        rightListener = listener;
        return this;
    }

    /** Left items, with the one at checkedPosition chosen (-1: none). */
    public void a(List<L> list, int checkedPosition) {
        leftAdapter.setList(list);
        if (checkedPosition >= 0 && checkedPosition < list.size()) {
            leftList.setItemChecked(checkedPosition, true);
            chosenLeft = list.get(checkedPosition);
        }
    }

    /** Right items, with the one at checkedPosition chosen (-1: none). */
    public void b(List<R> list, int checkedPosition) {
        rightAdapter.setList(list);
        rightList.clearChoices();
        if (checkedPosition >= 0) {
            rightList.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return leftList;
    }
}
