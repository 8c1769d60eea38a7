package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit anywhere below it (in nested rows), not only as
 * direct children: checking one unchecks the others and tells the listener, unless checked
 * through setCheckWithoutNotif.
 */
public class MyRadioGroup extends LinearLayout {

    public interface CheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    private int checkedId = View.NO_ID;
    private boolean updating;
    private boolean notify = true;
    private CheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (updating || !isChecked) {
            return;
        }
        setCheckedId(button.getId());
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        attach(child);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            if (((RadioButton) view).isChecked()) {
                setCheckedId(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        updating = true;
        uncheckOthers(this, id);
        View view = id == View.NO_ID ? null : findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
        updating = false;
        if (notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(int id) {
        setCheckedId(id);
    }

    public void checkById(int id) {
        check(id);
    }

    public void checkItem(int id) {
        check(id);
    }

    /** Checks the button without telling the listener. */
    public void setCheckWithoutNotif(int id) {
        notify = false;
        setCheckedId(id);
        notify = true;
    }

    public void clearCheck() {
        setCheckedId(View.NO_ID);
    }

    /** Unchecks every button without telling the listener. */
    public void resetCheck() {
        setCheckWithoutNotif(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public int getCheckId() {
        return checkedId;
    }
}
