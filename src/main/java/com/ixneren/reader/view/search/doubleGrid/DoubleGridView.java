package com.ixneren.reader.view.search.doubleGrid;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.List;

/**
 * Two grids of text options, one above the other; choosing an option in either reports it to the
 * listener as the choice of menu tab 2.
 */
public class DoubleGridView extends LinearLayout {

    private final GridView topGrid;
    private final GridView bottomGrid;
    private OnFilterDoneListener listener;

    public DoubleGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        topGrid = grid(context);
        bottomGrid = grid(context);
        addView(topGrid);
        addView(bottomGrid);
    }

    private GridView grid(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                if (listener != null) {
                    listener.onFilterDone(2, text, text);
                }
            }
        });
        return grid;
    }

    public void setOnFilterDoneListener(OnFilterDoneListener listener) {
        this.listener = listener;
    }

    public void setTopGridData(List<String> data) {
        topGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
    }

    public void setBottomGridList(List<String> data) {
        bottomGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
    }
}
