/*
 * A bottom bar of font choices. It inflates a MyRadioGroup, and when a button is checked it turns
 * the button's id into a font name, records a click statistic, and compares that name with the
 * font stored in ReaderSettings. The FontTypeCallback is called only when the choice differs from
 * the stored font. The bar never writes the setting itself.
 */
package com.ixneren.reader.view.reader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.reader.sdk.engine.config.ReaderSettings;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.view.MyRadioGroup;

public class BottomFontTypeBar extends FrameLayout {
    public MyRadioGroup fontTypeGroup;
    public FontTypeCallback callback;

    public BottomFontTypeBar(@NonNull Context context) {
        this(context, null);
    }

    public MyRadioGroup getFontTypeView() {
        return fontTypeGroup;
    }

    public void setCallBack(FontTypeCallback callback) {
        this.callback = callback;
    }

    public BottomFontTypeBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomFontTypeBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_reader_font_type_bar, this, true);
        fontTypeGroup = findViewById(R.id.rl_txt_type);
        fontTypeGroup.setOnCheckedChangeListener(new FontTypeCheckedListener());
    }

    public class FontTypeCheckedListener implements MyRadioGroup.CheckedChangeListener {

        public FontTypeCheckedListener() {}

        @Override
        public void onCheckedChanged(MyRadioGroup group, int checkedId) {

            // The stored font is read at each check, so the comparison always follows what the
            // setting holds at that moment.
            String fontType = ReaderSettings.getInstance().getFontType();
            // The system-font case never assigns this variable, so it reaches the callback as
            // "sans". For example, a stored "hyqh.ttf" followed by checking the system button
            // yields "sans".
            String newFontType = "sans";
            switch (checkedId) {
                case R.id.rb_alibaba_font:
                    // The statistic is sent before the same-font check, so re-checking the current
                    // font still records a click but returns without calling back.
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("选择字体", "普惠体"));
                    if ("alibabapht.otf".equals(fontType)) {
                        return;
                    }
                    newFontType = "alibabapht.otf";
                    break;
                case R.id.rb_hyqh_font:
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("选择字体", "汉仪旗黑"));
                    if ("hyqh.ttf".equals(fontType)) {
                        return;
                    }
                    newFontType = "hyqh.ttf";
                    break;
                case R.id.rb_hyzs_font:
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("选择字体", "汉仪中宋"));
                    if ("hyzs.ttf".equals(fontType)) {
                        return;
                    }
                    newFontType = "hyzs.ttf";
                    break;
                case R.id.rb_system_font:
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("选择字体", "系统字体"));
                    if ("sans".equals(fontType)) {
                        return;
                    }
                    break;
                // Ids other than the four font buttons send no statistic and no callback.
                default:
                    return;
            }
            // The callback is optional; without one, a change is only recorded as a statistic.
            if (callback != null)
                callback.onFontTypeChanged(newFontType);
        }
    }

    public interface FontTypeCallback {
        void onFontTypeChanged(String fontType);
    }
}
