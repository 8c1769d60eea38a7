/*
 * Hosts a RechargeFragment in a bottom sheet. newInstance packs an optional height, price and
 * chapter id from its varargs. onCreateView wires the back icon to dismiss. onViewCreated sizes
 * content_frame from the height and adds the fragment once under the tag "recharge".
 */
package com.ixneren.reader.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.DensityUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.utils.ScreenUtils;

public class RechargeDialog extends FixBottomSheetDialogFragment {

    public int mHeight;

    /**
     * Arguments are positional: objects[0] must be an Integer height and objects[1] an Integer
     * price, or the casts throw. Missing values read back as 0.
     */
    public static RechargeDialog newInstance(Object... objects) {
        RechargeDialog dialog = new RechargeDialog();
        Bundle bundle = new Bundle();
        if (objects.length > 0) {
            bundle.putInt("height", (int) objects[0]);
        }

        if (objects.length > 1) {
            bundle.putInt("price", (int) objects[1]);
        }

        if (objects.length > 2) {
            bundle.putString("chapterId", (String) objects[2]);
        }

        if (objects.length > 2) {
            bundle.putString("chapterId", (String) objects[2]);
        }

        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_recharge, null);
        ViewClickHelper.setOnClick(view.findViewById(R.id.iv_back), v -> dismiss());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeight = getArguments().getInt("height");
        int price = getArguments().getInt("price");

        View contentView = getView().findViewById(R.id.content_frame);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // A positive height leaves 50dp for the header, e.g. 1200 px minus 150 px at density 3
        // gives 1050. Otherwise the content takes 60% of the screen, computed as height / 100 *
        // 60, so integer division drops the remainder first (1918 gives 19 * 60 = 1140).
        if (mHeight > 0) layoutParams.height = mHeight - DensityUtil.dp2px(getContext(), 50.0F);
        else layoutParams.height = ScreenUtils.getScreenHeight() / 100 * 60;
        contentView.setLayoutParams(layoutParams);

        RechargeFragment rechargeFragment = RechargeFragment.newInstance(price, mHeight);
        // If a fragment with this tag already exists, as after a state restore, no second one is
        // added.
        if (getChildFragmentManager().findFragmentByTag("recharge") != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, rechargeFragment, "recharge").addToBackStack(null);
        transaction.commit();
    }
}
