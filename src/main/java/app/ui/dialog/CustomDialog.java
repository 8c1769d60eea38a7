package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * A dialog in the app's dialog theme. Its Builder makes the confirm dialog: a title and a message
 * (each left out when empty), an optional check box, and a positive and a negative button (each
 * left out when it has no text). A button calls its listener (if it has one) with the dialog and
 * BUTTON_POSITIVE / BUTTON_NEGATIVE, then dismisses the dialog, as Android's own dialogs do.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private String checkboxText;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCheckboxText(String text) {
            this.checkboxText = text;
            return this;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            this.checkedChangeListener = listener;
            return this;
        }

        public CustomDialog build() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            setText((TextView) view.findViewById(R.id.tv_custom_dialog_title), title);
            setText((TextView) view.findViewById(R.id.tv_custom_dialog_message), message);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_custom_dialog);
            setText(checkBox, checkboxText);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
            bind(dialog, (TextView) view.findViewById(R.id.tv_custom_dialog_positive), positiveText, positiveListener, BUTTON_POSITIVE);
            bind(dialog, (TextView) view.findViewById(R.id.tv_custom_dialog_negative), negativeText, negativeListener, BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private static void setText(TextView view, CharSequence text) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static void bind(final CustomDialog dialog, TextView button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
        }
    }
}
