package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * A dialog with an optional title, a message and up to two buttons (cancel, confirm), built with
 * CommonDialogBuilder. A button's listener gets the dialog and BUTTON_NEGATIVE / BUTTON_POSITIVE.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.dialog_noboder);
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean showTitle = true;
        private String cancelText;
        private String confirmText;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener confirmListener;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public CommonDialogBuilder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public CommonDialogBuilder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(R.layout.dialog_common);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);
            tvTitle.setVisibility(showTitle && title != null ? View.VISIBLE : View.GONE);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            bind(dialog, (TextView) dialog.findViewById(R.id.tv_dialog_cancel), cancelText, cancelListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, (TextView) dialog.findViewById(R.id.tv_dialog_confirm), confirmText, confirmListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void bind(final CommonDialog dialog, TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
