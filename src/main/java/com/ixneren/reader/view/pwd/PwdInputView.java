/*
 * A four-slot PIN entry view. An EditText holds the typed text, and each change is mirrored into
 * four slots. When showPwd is true the slots are four TextViews that show the characters; when it
 * is false they are four dot images inside pointLayout. The TextWatcher is attached only while the
 * view is in a window. It copies the new text into content and chooses refreshAfterInput or
 * refreshAfterDelete by comparing lengths. Both refreshes redraw the slots and then pass content
 * to the OnChangedListener.
 */
package com.ixneren.reader.view.pwd;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityInitHelper;
import app.util.LogUtils;

import com.ixneren.reader.R;

public class PwdInputView extends LinearLayout
{
    public static final String TAG = "PwdInputView";
    public EditText inputEdit;
    public ImageView pointView1;
    public ImageView pointView2;
    public ImageView pointView3;
    public ImageView pointView4;
    public TextView pointText1;
    public TextView pointText2;
    public TextView pointText3;
    public TextView pointText4;

    public LinearLayout pointLayout;
    /**
     * True draws the typed characters in the text slots and hides pointLayout; false shows the dot
     * images instead. The flag is read on each refresh, not when it is set.
     */
    public boolean showPwd = true;

    /**
     * Optional; it is notified after every refresh with the whole current content, not just the
     * changed character.
     */
    public OnChangedListener listener;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PwdInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * This runs from the constructor, before the view is attached, so the TextWatcher is not
     * registered yet and setText here triggers no refresh. The explicit refreshAfterDelete call
     * below draws the empty state instead.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pwd_view, this);
        pointView1 = findViewById(R.id.point1);
        pointView2 = findViewById(R.id.point2);
        pointView3 = findViewById(R.id.point3);
        pointView4 = findViewById(R.id.point4);
        pointText1 = findViewById(R.id.text_point1);
        pointText2 = findViewById(R.id.text_point2);
        pointText3 = findViewById(R.id.text_point3);
        pointText4 = findViewById(R.id.text_point4);
        pointLayout = findViewById(R.id.pointLayout);
        inputEdit = findViewById(R.id.et_input);
        inputEdit.requestFocus();
        inputEdit.setText("");
        // With long click and click turned off, no long-press text menu opens on the field, so
        // text arrives through the keyboard.
        inputEdit.setLongClickable(false);
        inputEdit.setClickable(false);
        // content must be set before the refresh below, which reads its length; with length 0
        // every slot is cleared or hidden.
        content = "";
        refreshAfterDelete();

        // The keyboard helper takes an Activity, so the keyboard is requested only when the view's
        // context is one.
        if(getContext() instanceof Activity)
        {
            ActivityInitHelper.showSoftInput((Activity) getContext(),inputEdit);
        }
    }

    private void notifyListener()
    {
        if(listener != null)
        {
            listener.onChange(getContent());
        }
    }

    /**
     * Clears only the slots past the current length: length 3 clears slot 4, and length 0 clears
     * all four. Lengths of 4 or more clear nothing. The four checks test different lengths, so at
     * most one branch runs, and the listener is notified afterwards.
     */
    public void refreshAfterDelete()
    {
        pointLayout.setVisibility(showPwd ? GONE : VISIBLE);
        if(content.length() == 3)
        {
            if(showPwd)
            {
                pointText4.setText("");
            }
            else
            {
                pointView4.setVisibility(INVISIBLE);
            }
        }
        if(content.length() == 2)
        {
            if(showPwd)
            {
                pointText3.setText("");
                pointText4.setText("");
            }
            else
            {
                pointView3.setVisibility(INVISIBLE);
                pointView4.setVisibility(INVISIBLE);
            }
        }
        if(content.length() == 1)
        {
            if(showPwd)
            {
                pointText2.setText("");
                pointText3.setText("");
                pointText4.setText("");
            }
            else
            {
                pointView2.setVisibility(INVISIBLE);
                pointView3.setVisibility(INVISIBLE);
                pointView4.setVisibility(INVISIBLE);
            }
        }
        if(content.length() == 0)
        {
            if(showPwd)
            {
                pointText1.setText("");
                pointText2.setText("");
                pointText3.setText("");
                pointText4.setText("");
            }
            else
            {
                pointView1.setVisibility(INVISIBLE);
                pointView2.setVisibility(INVISIBLE);
                pointView3.setVisibility(INVISIBLE);
                pointView4.setVisibility(INVISIBLE);
            }
        }
        notifyListener();
    }

    /**
     * Last text seen by the watcher. Its length before a change decides which refresh runs, and it
     * is the value listeners receive.
     */
    public String content = "";

    /**
     * Fills slots 1 to n, where n is the content length, rewriting all of them rather than only
     * the newest one. With showPwd on, "123" puts 1, 2 and 3 in the first three text slots.
     * Lengths above 4 change no slot but still notify the listener.
     */
    public void refreshAfterInput()
    {
        pointLayout.setVisibility(showPwd ? GONE : VISIBLE);
        if(content.length() == 1)
        {
            if(showPwd)
                pointText1.setText(content.substring(0, 1));
            else pointView1.setVisibility(VISIBLE);
        }

        else if(content.length() == 2)
        {
            if(showPwd)
            {
                pointText1.setText(content.substring(0, 1));
                pointText2.setText(content.substring(1, 2));
            }
            else
            {
                pointView1.setVisibility(VISIBLE);
                pointView2.setVisibility(VISIBLE);
            }
        }
        else if(content.length() == 3)
        {
            if(showPwd)
            {
                pointText1.setText(content.substring(0, 1));
                pointText2.setText(content.substring(1, 2));
                pointText3.setText(content.substring(2, 3));
            }
            else
            {
                pointView1.setVisibility(VISIBLE);
                pointView2.setVisibility(VISIBLE);
                pointView3.setVisibility(VISIBLE);
            }
        }
        else if(content.length() == 4)
        {
            if(showPwd)
            {
                pointText1.setText(content.substring(0, 1));
                pointText2.setText(content.substring(1, 2));
                pointText3.setText(content.substring(2, 3));
                pointText4.setText(content.substring(3, 4));
            }
            else
            {
                pointView1.setVisibility(VISIBLE);
                pointView2.setVisibility(VISIBLE);
                pointView3.setVisibility(VISIBLE);
                pointView4.setVisibility(VISIBLE);
            }
        }
        notifyListener();
    }

    /**
     * This goes through the EditText, so while the view is attached the watcher sees length 0, and
     * refreshAfterDelete clears all slots and notifies. Before attach it only empties the field.
     */
    public void clearInput() {
        inputEdit.setText("");
    }

    public TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if(s == null)
                return;
            // The old length decides the branch. Longer or equal non-empty text goes to
            // refreshAfterInput, which redraws every slot; shorter or empty text goes to
            // refreshAfterDelete.
            int oriLength = content.length();
            // only lengths are logged, the typed password stays out of the log
            LogUtils.log(TAG,(Object) ("ori length: "+oriLength+", new length: "+s.length()));
            content = s.toString();

            // Example: content "12" becomes "123"; 3 >= 2 and 3 > 0, so the input refresh runs. A
            // change to an empty field has length 0 and always falls to the delete refresh.
            if(s.length() >= oriLength && s.length() > 0)
                refreshAfterInput();
            else refreshAfterDelete();
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    public EditText getInputView()
    {
        return inputEdit;
    }
    public String getContent()
    {
        return content;
    }

    /**
     * The watcher is added on attach and removed on detach, so text changes reach the slots only
     * while the view is in a window.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if(inputEdit != null)
            inputEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if(inputEdit != null)
            inputEdit.removeTextChangedListener(textWatcher);
    }

    public void setOnChangedListener(OnChangedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only stores the flag; slots already drawn keep their form until the next text change or
     * refresh call.
     */
    public void setShowPwdText(boolean showPwd)
    {
        this.showPwd = showPwd;
    }

    public interface OnChangedListener
    {
        void onChange(String content);
    }
}
