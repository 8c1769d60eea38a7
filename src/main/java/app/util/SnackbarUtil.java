/*
 * Shows short messages to the user, preferring a centred Snackbar on an activity's content view
 * and falling back to a custom centred Toast. Callers pass an activity, an activity class name, or
 * nothing, in which case the top of ActivityStack is used; every path ends in showSnackbar or
 * showToastWithGravity. The static currentSnackbar is shared across calls: showSnackbar reuses it
 * for the same activity, and the dismissal callback added by createSnackbar clears it. Empty or
 * null text is ignored at every entry point.
 */
package app.util;

import android.app.Activity;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.orhanobut.logger.Logger;

import java.util.List;

import skin.support.R;

public class SnackbarUtil {

    /**
     * Last Snackbar shown. It is null before the first one is created and again after it is
     * dismissed, so the next message then builds a new one.
     */
    public static Snackbar currentSnackbar;

    /**
     * Returns the value it stores; the dismissal callback calls it with null.
     */
    public static Snackbar setCurrentSnackbar(Snackbar snackbar) {
        currentSnackbar = snackbar;
        return currentSnackbar;
    }

    /**
     * Centred on screen with zero x and y offsets.
     */
    public static void showToast(String content) {
        if (TextUtils.isEmpty(content)) return;
        showToastWithGravity(content, Gravity.CENTER, 0, 0);
    }

    /**
     * Static synchronized, so concurrent calls wait on the class lock. Any exception while finding
     * views or showing, such as a missing content view, is caught and the text is shown as a toast
     * instead.
     */
    public synchronized static void showSnackbar(Activity activity, String content) {
        if (TextUtils.isEmpty(content)) return;
        try {
            View parentView = activity.findViewById(android.R.id.content);
            // 先检查是否有dialog之类的，如果有则只toast
            if (activity instanceof RxAppCompatActivity) {
                List<Fragment> fragments = ((RxAppCompatActivity) activity).getSupportFragmentManager().getFragments();
                if (fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof BottomSheetDialogFragment) {
                            showToast(content);
                            return;
                        }
                    }
                }
            }
            if (parentView.findViewById(R.id.snackbar_text) == null) {
                // Reuse depends on the Snackbar's context being the same object as this activity.
                // For the same activity the text is replaced in place; for another activity a
                // fresh Snackbar is built on that activity's content view.
                if (currentSnackbar!=null && currentSnackbar.getContext() == activity) {
                    currentSnackbar.setText(content);
                }else{
                    currentSnackbar = createSnackbar(parentView, content);
                }
            }else{
                if (currentSnackbar!=null && currentSnackbar.getContext() == activity) {
                    currentSnackbar.setText(content);
                }else {
                    currentSnackbar = createSnackbar(parentView, content);
                }
            }
            currentSnackbar.show();
        } catch (Exception e) {
            showToast(content);
        }
    }

    /**
     * Builds a short-duration Snackbar and reshapes it to sit centred and wrap its text for three
     * host layout types. Any other layout type keeps its default placement.
     */
    public static Snackbar createSnackbar(View parentView, String content) {
        Snackbar snackbar = Snackbar.make(parentView, content, Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        ViewGroup.LayoutParams snackViewParams = snackView.getLayoutParams();
        if (snackViewParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackViewParams;
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            snackView.setLayoutParams(snackViewParams);
        } else if (snackViewParams instanceof android.support.constraint.ConstraintLayout.LayoutParams) {
            android.support.constraint.ConstraintLayout.LayoutParams layoutParams = (android.support.constraint.ConstraintLayout.LayoutParams) snackViewParams;
            // Pinning all four edges to the parent centres the view inside a ConstraintLayout,
            // matching the centre gravity set in the other two branches.
            layoutParams.rightToRight = android.support.constraint.ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = android.support.constraint.ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = android.support.constraint.ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = android.support.constraint.ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width = android.support.constraint.ConstraintLayout.LayoutParams.WRAP_CONTENT;
            snackView.setLayoutParams(layoutParams);
        } else if (snackViewParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackViewParams;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            snackView.setLayoutParams(layoutParams);
        }
        TextView snackTextView = (TextView) snackView.findViewById(R.id.snackbar_text);
        // When ReaderApplication.loggable is set, up to 20 lines are shown; otherwise text is
        // capped at 10 lines.
        if (ReaderApplication.loggable) {
            snackTextView.setMaxLines(20);
        } else {
            snackTextView.setMaxLines(10);
        }
        // The cast expects the text view's parent to be a LinearLayout; any other parent throws
        // ClassCastException, which showSnackbar turns into a toast.
        LinearLayout.LayoutParams txtLayoutParams = (LinearLayout.LayoutParams) snackTextView.getLayoutParams();
        txtLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        txtLayoutParams.gravity = Gravity.CENTER;
        snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
        snackTextView.setLayoutParams(txtLayoutParams);
        snackTextView.setGravity(Gravity.CENTER);
        // Clearing the shared reference on dismissal stops a later showSnackbar from updating a
        // Snackbar that is no longer on screen.
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                setCurrentSnackbar(null);
            }
        });
        return snackbar;
    }

    public static void showSnackbarOnCurrentActivity(String content) {
        if (TextUtils.isEmpty(content)) return;
        // With no activity on the stack, the message still reaches the user as a toast.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            // Passes the class name rather than the instance, so the target activity is looked up
            // again in ActivityStack.
            showSnackbarForActivityClass(activity.getClass().getName(), content);
        } else {
            showToast(content);
        }
    }

    public static void showSnackbarForActivityClass(String clazz, String content) {
        if (TextUtils.isEmpty(content)) return;
        Activity activity = null;
        try {
            // An unknown class name or a failed lookup is logged and leaves activity null, which
            // routes the message to a toast.
            activity = ActivityStack.getInstance().getActivityByClass(Class.forName(clazz));
        } catch (Exception e) {
            Logger.e(e, "");
        }
        if (activity != null) {
            showSnackbar(activity, content);
        } else {
            showToast(content);
        }
    }

    public static void showToastWithGravity(String content, int gravity, int xOffset, int yOffset) {
        if (TextUtils.isEmpty(content)) return;
        // Built on the application context, so it needs no live activity; the inflated
        // custom_toast layout must contain the tv_toast view.
        Toast toast = new Toast(ReaderApplication.getInstance());
        View toastRoot = View.inflate(ReaderApplication.getInstance(), com.ixneren.reader.R.layout.custom_toast, null);
        TextView txt = (TextView) toastRoot.findViewById(com.rallerel.base.R.id.tv_toast);
        txt.setText(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

}
