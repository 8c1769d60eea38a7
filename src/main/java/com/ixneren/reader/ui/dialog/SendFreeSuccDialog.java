/*
 * Shows a full-width centered dialog from a shared instance. It has a button that posts
 * ChangeTabEvent(2) on the default EventBus and a close icon, and both dismiss it. openDialog
 * inflates the view, wires the buttons, then builds and shows a new Dialog on each call. An
 * attach-state listener clears rootView and builder when the view leaves the window, so the
 * instance stops holding the old activity's views.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.support.ChangeTabEvent;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SendFreeSuccDialog {
    public static SendFreeSuccDialog instance;
    public View rootView;
    public Dialog builder;

    /**
     * 获取diglog单例
     *
     * @return diglog实例
     */
    public static SendFreeSuccDialog getInstance() {
        synchronized (SendFreeSuccDialog.class) {
            if (null == instance)
                instance = new SendFreeSuccDialog();
            return instance;
        }
    }

    /**
     * Runs after rootView is inflated; the click handlers reach builder through the field, which
     * openDialog assigns before any click can fire.
     */
    private void init() {
        TextView gotobookstore = (TextView) rootView.findViewById(R.id.tv_gotobookstore);
        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);

        ViewClickHelper.setOnClick(gotobookstore, v -> {
            EventBus.getDefault().post(new ChangeTabEvent(2));
            builder.dismiss();
        });

        ViewClickHelper.setOnClick(iv_close, v -> builder.dismiss());
    }


    /**
     * 打开对话框
     */
    public void openDialog(Activity context, final int from) {
        // Each call replaces rootView and builder with new ones.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_newversion_sendfree_suc, null);
        init();
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The fields are cleared only while they still refer to this view, so detaching an
                // older dialog's view does not wipe a newer one.
                if (rootView == v) {
                    rootView = null;
                    builder = null;
                }
            }
        });
        builder = new Dialog(context, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setContentView(rootView);
        // 设置弹出窗口特征
        Window mWindow = builder.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);  //父容器
        // 设置窗口的相关属性
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mWindow.setAttributes(lp);
        builder.show();
    }


}
