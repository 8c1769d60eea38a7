/*
 * Shows a bottom sheet that hosts OrderBookFragment for buying a whole book, in the same way the
 * chapter order sheet hosts its fragment. newInstance stores the book id, chapter id and an isShow
 * flag. When isShow is false the dim is cleared and the content frame hidden. The flag is also
 * passed on to the child fragment, which then starts the purchase without showing its form.
 */
package com.ixneren.reader.ui.dialog.order.single;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;

/**
 * This class extends the support BottomSheetDialogFragment directly, not the Fix subclass the
 * other order sheet uses.
 */
public class OrderBookDialog extends BottomSheetDialogFragment {
    public String chapterId;
    public String bookId;
    public int height;

    public static OrderBookDialog newInstance(String bookId, String chapterId, boolean isShow) {
        OrderBookDialog orderBookDialog = new OrderBookDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("isShow", isShow);
        orderBookDialog.setArguments(bundle);
        return orderBookDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_order_chapter, null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chapterId = getArguments().getString("chapterId");
        bookId = getArguments().getString("bookId");
        // An absent flag reads as false, which takes the hidden path below.
        boolean isShow = getArguments().getBoolean("isShow",false);
        if (!isShow) {
            getDialog().getWindow().setDimAmount(0);
            View contentLayout = getView().findViewById(R.id.content_frame);
            contentLayout.setVisibility(View.GONE);
        }
        OrderBookFragment orderBookFragment = OrderBookFragment.newInstance(bookId,chapterId,isShow);
        FragmentManager fragmentManager = getChildFragmentManager();
        // A restored child under the "order" tag means the fragment is already present, so no
        // transaction is committed.
        if (fragmentManager.findFragmentByTag("order") != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_frame,orderBookFragment,"order").addToBackStack(null);
        transaction.commit();
    }
}
