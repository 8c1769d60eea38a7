package com.ixneren.reader.ui.dialog.order.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The bottom sheet dialog of FixBottomSheetDialogFragment; the fragment fixes its behaviour once
 * it starts.
 */
public class FixHeightBottomSheetDialog extends BottomSheetDialog {

    public FixHeightBottomSheetDialog(Context context) {
        super(context);
    }
}
