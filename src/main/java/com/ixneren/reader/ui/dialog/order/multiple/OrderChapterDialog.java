/*
 * Shows a bottom sheet that hosts OrderChapterFragment for buying chapters. newInstance stores the
 * book id, chapter id and buy-chapter flag, plus the first extra parameter as the auto-buy flag
 * when one is given. onViewCreated reads them back and adds the child fragment to the content
 * frame under the tag "order". In auto-buy mode the dim is removed and the content frame hidden,
 * so the sheet shows nothing on screen while the child fragment is still added.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

/**
 * 订阅章节
 */
public class OrderChapterDialog extends FixBottomSheetDialogFragment {
    public String chapterId;
    public String bookId;
    public boolean buyChapter;
    public boolean autoBuy;
    public int height;

    public static OrderChapterDialog newInstance(String bookId, String chapterId, boolean buyChapter, Object... params) {
        OrderChapterDialog orderBookDialog = new OrderChapterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("buyChapter", buyChapter);
        if (params.length > 0) {
            // Only the first extra parameter is read. It must be a Boolean: another type throws
            // ClassCastException, and null throws NullPointerException on unboxing.
            bundle.putBoolean("autoBuy", (boolean) params[0]);
        }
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
        bookId = getArguments().getString("bookId");
        chapterId = getArguments().getString("chapterId");
        buyChapter = getArguments().getBoolean("buyChapter", false);
        // When newInstance got no extra parameter, the key is absent and autoBuy reads as false.
        autoBuy = getArguments().getBoolean("autoBuy", false);
        if (autoBuy) {
            // A dim amount of 0 leaves the screen behind undimmed; together with the hidden frame,
            // the sheet is not seen.
            getDialog().getWindow().setDimAmount(0);
            View contentLayout = getView().findViewById(R.id.content_frame);
            contentLayout.setVisibility(View.GONE);
        }

        OrderChapterFragment OrderChapterFragment = com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment.newInstance(bookId, chapterId, buyChapter, autoBuy);
        FragmentManager fragmentManager = getChildFragmentManager();
        // After recreation the child manager already holds the restored fragment under "order", so
        // a second copy is not added.
        if (fragmentManager.findFragmentByTag("order") != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_frame, OrderChapterFragment, "order").addToBackStack(null);
        transaction.commit();
    }
}
