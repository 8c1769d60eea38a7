/*
 * Shows a teenager-mode prompt that cannot be cancelled: the OK button only dismisses it, while
 * the other button dismisses it and starts TeenageModeActivity. onCreate sets the layout and the
 * handlers and keeps the window centred and 288 dp wide.
 */
package com.ixneren.reader.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.TeenageModeActivity;

public class TeenagerModeDialog extends AlertDialog {
    public TeenagerModeDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenager_mode);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled above, so these two buttons are the only ways to
        // close the dialog.
        ViewClickHelper.setOnClick((TextView) findViewById(R.id.tv_ok), view -> dismiss());
        ViewClickHelper.setOnClick((TextView) findViewById(R.id.tv_open_teenager_mode), view -> {
            dismiss();
            TeenageModeActivity.start(getContext());
        });
        Window window = getWindow();
        // getWindow can return null, in which case the default size and position are kept.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Converting 288 dp to pixels keeps the same physical width across screen densities.
            layoutParams.width = DensityUtil.dp2px(getContext(), 288.0F);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }
}
