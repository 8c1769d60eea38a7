/*
 * Shows a bottom sheet dialog built as FixHeightBottomSheetDialog and, once started, hooks its
 * BottomSheetBehavior so that any drag snaps the sheet back to the collapsed state. onStart posts
 * this work to the content view because the behavior can only be found through the sheet parent
 * after the view is attached. mBottomSheetBehavior stays null until that posted runnable runs, and
 * the callback reads it.
 */
package com.ixneren.reader.ui.dialog.order.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

public class FixBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public BottomSheetBehavior<View> mBottomSheetBehavior;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FixHeightBottomSheetDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        final View contentView = getView();
        // Posted so it runs after the content view is attached; its parent is the sheet view that
        // carries the behavior.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) contentView.getParent();
                mBottomSheetBehavior = BottomSheetBehavior.from(parent);
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        });
    }


    public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Because collapsed is set again on every drag start, the user cannot drag the sheet
            // open or shut.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
