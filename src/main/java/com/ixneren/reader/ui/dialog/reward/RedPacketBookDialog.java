/*
 * Bottom-sheet dialog that places a RedPacketBookFragment for one book in its content frame.
 * newInstance packs positional arguments into a Bundle, and onViewCreated reads the book id back
 * and adds the child fragment under the tag "redpacket". The back icon reopens the reward dialog
 * for the same book and then dismisses this one.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ViewClickHelper;
import app.util.BookRewardRouter;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

/**
 * 描述：福利
 */
public class RedPacketBookDialog extends FixBottomSheetDialogFragment {

    public int mHeight;
    public String bookId;


    /**
     * Positional params are a String book id, an Integer price and a String chapter id; any can be
     * left out from the end, and a value of the wrong type throws ClassCastException on its cast.
     */
    public static RedPacketBookDialog newInstance(Object... params) {
        RedPacketBookDialog dialog = new RedPacketBookDialog();
        Bundle bundle = new Bundle();
        if (params.length > 0) {
            bundle.putString("bookId", ((String) params[0]));
        }
        if (params.length > 1) {
            bundle.putInt("price", ((Integer) params[1]));
        }
        if (params.length > 2) {
            bundle.putString("chapterId", ((String) params[2]));
        }
        if (params.length > 2) {
            bundle.putString("chapterId", ((String) params[2]));
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_red_packet, null);
        // Opens the reward dialog again for the same book before this sheet is dismissed.
        ViewClickHelper.setOnClick(view.findViewById(R.id.iv_back), v -> {
            //重新弹出打赏弹窗
            BookRewardRouter.showRewardDialog(getContext(), bookId, 0, true);
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bookId is filled only here, so the back icon uses the id from the arguments once the
        // view exists.
        bookId = getArguments().getString("bookId");
        getView().findViewById(R.id.content_frame);
        RedPacketBookFragment userBuyBookTicksFragment = RedPacketBookFragment.newInstance(bookId);
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child fragment manager already holds the "redpacket" fragment, and
        // returning here keeps a second copy from being added.
        if (fm.findFragmentByTag("redpacket") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.content_frame, userBuyBookTicksFragment, "redpacket").addToBackStack(null);
        fragmentTransaction.commit();
    }

}
