package app.common.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * The loading dialog the screens show while a request runs: a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {
    public TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Builds a ready dialog for the given screen.
     */
    public LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.tvMessage = (TextView) dialog.findViewById(R.id.tv_loading_msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setMessage(String message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the dialog with this message.
     */
    public void showLoading(String message) {
        setMessage(message);
        show();
    }
}
