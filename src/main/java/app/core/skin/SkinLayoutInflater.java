/*
 * LayoutInflater factory that hands every view creation to a SkinInflater created on first use. It
 * computes whether the delegate should inherit the parent's context, which only happens below
 * Lollipop, and passes that with the pre-Lollipop flag, a constant true, and whether vector tint
 * resources are in use.
 */
package app.core.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.widget.VectorEnabledTintResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * skin layout inflater
 */
public class SkinLayoutInflater implements LayoutInflaterFactory {

    public SkinInflater inflaterDelegate;

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(final View parentView, final String name, Context context, final AttributeSet attrs) {
        // Created once on the first view and reused for every later one.
        if (inflaterDelegate == null) {
            inflaterDelegate = new SkinInflater();
        }
        final boolean isPreLollipop =  Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        // Both conditions are needed, e.g. API 19 with a parent gives true, while API 21 gives
        // false even with a parent.
        final boolean inheritContext = isPreLollipop && hasParent((ViewParent) parentView);
        return inflaterDelegate.createView(parentView, name, context, attrs, inheritContext,
            isPreLollipop, /* 只在BUILD version < L的时候用 */
            true,
            VectorEnabledTintResources.shouldBeUsed()
        );
    }

    private boolean hasParent(final ViewParent viewParent) {
        return viewParent != null;
    }
}
