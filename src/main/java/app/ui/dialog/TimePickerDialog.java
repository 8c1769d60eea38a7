package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A year and month picker. Years start at 2017; the confirm listener gets the picked indices
 * (year index 0 is 2017, month index 0 is January).
 */
public class TimePickerDialog {

    public interface OnTimeConfirmListener {
        void onConfirm(DialogInterface dialog, int year, int month);
    }

    public final AlertDialog mDialog;

    private TimePickerDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class TimePickerDialogBuilder {
        private final Context context;
        private String cancelText;
        private DialogInterface.OnClickListener cancelListener;
        private String confirmText;
        private OnTimeConfirmListener confirmListener;
        private int yearIndex;
        private int monthIndex;
        private int mode;

        public TimePickerDialogBuilder(Context context) {
            this.context = context;
        }

        public TimePickerDialogBuilder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            cancelText = text;
            cancelListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setConfirmButton(String text, OnTimeConfirmListener listener) {
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setSelection(int yearIndex, int monthIndex) {
            this.yearIndex = yearIndex;
            this.monthIndex = monthIndex;
            return this;
        }

        /** 1 picks a year and a month. */
        public TimePickerDialogBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public TimePickerDialog create() {
            final NumberPicker year = new NumberPicker(context);
            year.setMinValue(0);
            year.setMaxValue(Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - 2017));
            String[] years = new String[year.getMaxValue() + 1];
            for (int i = 0; i < years.length; i++) {
                years[i] = (2017 + i) + "年";
            }
            year.setDisplayedValues(years);
            year.setValue(Math.min(Math.max(0, yearIndex), year.getMaxValue()));
            final NumberPicker month = new NumberPicker(context);
            month.setMinValue(0);
            month.setMaxValue(11);
            String[] months = new String[12];
            for (int i = 0; i < 12; i++) {
                months[i] = (i + 1) + "月";
            }
            month.setDisplayedValues(months);
            month.setValue(Math.min(Math.max(0, monthIndex), 11));
            LinearLayout content = new LinearLayout(context);
            content.addView(year);
            content.addView(month);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(content)
                    .setNegativeButton(cancelText, cancelListener)
                    .setPositiveButton(confirmText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm(d, year.getValue(), month.getValue());
                        }
                    })
                    .create();
            return new TimePickerDialog(dialog);
        }
    }
}
