package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small purchase dialog: a title or message, an optional subtitle (the original price, struck
 * through), and a confirm and a cancel button.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence subTitle;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public MessageDialogBuilder setOriginalPrice(CharSequence originalPrice) {
            return setSubTitle(originalPrice);
        }

        public MessageDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);
            addText(root, title, 17);
            addText(root, message, 15);
            TextView sub = addText(root, subTitle, 13);
            if (sub != null) {
                sub.setPaintFlags(sub.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            addButton(root, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(root, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(root);
            return dialog;
        }

        private TextView addText(LinearLayout root, CharSequence text, int sp) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(sp);
            view.setTextColor(Color.DKGRAY);
            view.setGravity(Gravity.CENTER);
            root.addView(view);
            return view;
        }

        private void addButton(LinearLayout root, MessageDialog dialog, CharSequence text,
                               DialogInterface.OnClickListener listener, int which) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            TextView button = addText(root, text, 15);
            button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? 0xFFFF5A5F : Color.GRAY);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
