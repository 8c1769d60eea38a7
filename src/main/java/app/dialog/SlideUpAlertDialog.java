/*
 * Shows an alert laid out as a full-window backdrop and a bottom panel, with a message, an
 * optional image and up to two buttons. Entrance animations run in onStart(). dismiss() is
 * overridden to play a fade and slide-out first and close the window only when the fade ends,
 * notifying dismissHandler once if it is set. A button given no listener gets one that runs this
 * animated dismiss. A backdrop tap closes only while the cancelable field is true. Three of the
 * four constructors always show as soon as the views are bound.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SlideUpAlertDialog extends Dialog {
	public Context context;
	public Button leftButton, rightButton;
	public TextView contentText;
	public ImageView downloadImage;
	public View backgroundView, divider;
	public RelativeLayout bottomLayout;
	/**
	 * Copy of the cancelable state used by the backdrop tap. It starts false and changes only
	 * through setCancelable() or the three-argument constructor.
	 */
	public boolean cancelable = false;

	public SlideUpAlertDialog(Context context) {
		// Shows immediately.
		this(context, true);
	}

	/**
	 * Pass false to set text and buttons first and call show() yourself.
	 */
	public SlideUpAlertDialog(Context context, boolean showImmediately) {
		super(context, R.style.MGTransparentDialog);
		this.context = context;
		this.initViews();
		if (showImmediately)
			this.show();
	}

	public SlideUpAlertDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
		super(context, flag, listener);
		this.context = context;
		// Without this line the field would stay false, since field initializers run after super()
		// returns.
		this.cancelable = flag;
		this.initViews();
		this.show();
	}

	public SlideUpAlertDialog(Context context, int styleRes) {
		super(context, styleRes);
		this.context = context;
		this.initViews();
		this.show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every show, so reopening replays the entrance. Needs the views bound by
		// initViews().
		this.backgroundView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in));
		this.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_up));
	}

	@Override
	public void dismiss() {
		// Returns at once. The real close, super.dismiss(), runs only when the fade-out ends, and
		// the panel's slide-out is not waited on separately.
		Animation alphaAnim = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottomLayout.setVisibility(View.INVISIBLE);
				backgroundView.setVisibility(View.INVISIBLE);
				// Sends one empty Message and then nulls the handler, so a repeated dismiss does
				// not notify again.
				if (dismissHandler != null) {
					Message message = new Message();
					dismissHandler.sendMessage(message);
					dismissHandler = null;
				}
				SlideUpAlertDialog.super.dismiss();
			}
		});
		this.backgroundView.startAnimation(alphaAnim);
		this.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_down));
	}

	/**
	 * Creates a new listener on each call. It runs the overridden animated dismiss(), not an
	 * immediate close.
	 */
	private View.OnClickListener createDismissListener() {
		return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		this.cancelable = flag;
	}

	public void setContentText(String content) {
		this.contentText.setText(content);
	}

	public void setContentTextRes(int res) {
		this.contentText.setText(res);
	}

	public void setImageVisible(boolean visible) {
		this.downloadImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLeftButtonText(int res) {
		this.setLeftButton(res, null);
	}

	public void setLeftButtonVisible(boolean visible) {
		this.leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		this.updateDividerVisibility();
	}

	public void setLeftButton(int res, View.OnClickListener listener) {
		this.leftButton.setText(res);
		// A null listener means close on tap. A given listener replaces that behaviour entirely.
		this.leftButton.setOnClickListener(listener == null ? this.createDismissListener() : listener);
	}

	public void setRightButtonText(int res) {
		this.setRightButton(res, null);
	}

	public void setRightButtonVisible(boolean visible) {
		this.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		this.updateDividerVisibility();
	}

	public void setRightButton(int res, View.OnClickListener listener) {
		this.rightButton.setText(res);
		this.rightButton.setOnClickListener(listener == null ? this.createDismissListener() : listener);
	}

	/**
	 * The divider shows only when both buttons are VISIBLE, and INVISIBLE counts as hidden.
	 * Example: left GONE and right VISIBLE gives a GONE divider.
	 */
	private void updateDividerVisibility() {
		boolean leftVisible = leftButton.getVisibility() == View.VISIBLE;
		boolean rightVisible = rightButton.getVisibility() == View.VISIBLE;
		if (leftVisible && rightVisible) {
			this.divider.setVisibility(View.VISIBLE);
		} else {
			this.divider.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		// Must precede setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mgtv_alert_dialog_layout);
		this.backgroundView = this.findViewById(R.id.dialogBgOfBaseExtend);
		this.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the field at tap time, so setCancelable() after construction takes effect.
                if (cancelable) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
		this.bottomLayout = (RelativeLayout) this.findViewById(R.id.bottomLayout);
		this.contentText = (TextView) this.findViewById(R.id.tvContent);
		this.downloadImage = (ImageView) this.findViewById(R.id.download_image);
		this.leftButton = (Button) this.findViewById(R.id.btnLeft);
		this.rightButton = (Button) this.findViewById(R.id.btnRight);
		this.divider = this.findViewById(R.id.btnDivider);
	}

	// 关闭动画结束时收到一条消息, 之后清空
	public Handler dismissHandler;

}
