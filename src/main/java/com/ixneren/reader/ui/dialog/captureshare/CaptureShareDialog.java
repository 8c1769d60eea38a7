/*
 * Shows the share sheet as a bottom-sheet dialog. newInstance stores the caller's parameter map in
 * the arguments, and onCreateView inflates a container layout. onViewCreated then hosts a
 * CaptureShareFragment in that container and hands it the same map. The child fragment dismisses
 * this dialog after a successful share, after a save attempt, on cancel, or when its outer area is
 * tapped.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

import java.util.HashMap;

/**
 * 功能：弹出分享对话框
 */

public class CaptureShareDialog extends FixBottomSheetDialogFragment {

    public int height;

    /**
     * The map is stored under the key "params", which onViewCreated reads back and passes on
     * unchanged.
     */
    public static CaptureShareDialog newInstance(HashMap<String, String> params) {
        CaptureShareDialog fragment = new CaptureShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_capture_share, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap<String, String> params = (HashMap<String, String>) getArguments().getSerializable("params");
        // The tag check stops a second child from being added when the view is recreated and the
        // child fragment manager has already restored the earlier one.
        if (getChildFragmentManager().findFragmentByTag("capture_share") == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, CaptureShareFragment.newInstance(params), "capture_share");
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
