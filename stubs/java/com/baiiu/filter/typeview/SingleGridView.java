// Stand-in for the drop-down filter menu library (not served by any registry): a single-choice
// grid of four columns; a tap checks the cell and hands its item to the listener.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baiiu.filter.adapter.SimpleTextAdapter;

import java.util.List;

public class SingleGridView<D> extends GridView implements AdapterView.OnItemClickListener {

    /** Told the item the user chose. */
    public interface OnItemChosen<D> {
        void a(D item);
    }

    private SimpleTextAdapter<D> adapter;
    private OnItemChosen<D> listener;

    public SingleGridView(Context context) {
        super(context);
        setNumColumns(4);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    public SingleGridView<D> a(SimpleTextAdapter<D> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<D> a(OnItemChosen<D> listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the items with the cell at checkedPosition checked (-1: none). */
    public void a(List<D> list, int checkedPosition) {
        adapter.setList(list);
        if (checkedPosition >= 0) {
            setItemChecked(checkedPosition, true);
        } else {
            clearChoices();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.a(adapter.getItem(position));
        }
    }
}
