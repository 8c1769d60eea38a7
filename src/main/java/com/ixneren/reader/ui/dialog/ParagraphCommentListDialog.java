/*
 * Shows a paragraph's comment list in a bottom sheet dialog. newInstance packs the book id,
 * chapter id, paragraph id, paragraph text and book name into the arguments. onCreateView sizes
 * the sheet to the screen height minus the status and navigation bars. onViewCreated reads the
 * arguments back and hosts a ParagraphCommentListFragment built from them in content_frame. The
 * child fragment is added only on a fresh creation, because after a restore the child fragment
 * manager already holds it.
 */
package com.ixneren.reader.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ScreenUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;

public class ParagraphCommentListDialog extends FixBottomSheetDialogFragment {

    /**
     * The argument keys here must match the ones read in onViewCreated; a null value is stored as
     * is and reaches the child fragment unchanged.
     */
    public static ParagraphCommentListDialog newInstance(String bookId, String chapterId, String paragraphId, String paragraphContent, String bookName) {
        ParagraphCommentListDialog paragraphListDialog = new ParagraphCommentListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putString("paragraphId", paragraphId);
        bundle.putString("paragraphContent", paragraphContent);
        bundle.putString("bookName", bookName);
        paragraphListDialog.setArguments(bundle);
        return paragraphListDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup inflate = (ViewGroup) View.inflate(getContext(), R.layout.dialog_paragraph_comment, null);
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        int navigationBarHeight = ScreenUtil.getNavigationBarHeight(getContext());
        // The usable height lies between the bars, e.g. 2340 - 80 - 130 = 2130 px. Giving the
        // inflated root this height makes the sheet fill that space instead of wrapping its
        // content.
        int i = screenHeight - statusBarHeight - navigationBarHeight;
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i));
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String bookId = arguments.getString("bookId");
        String chapterId = arguments.getString("chapterId");
        String paragraphId = arguments.getString("paragraphId");
        String paragraphContent = arguments.getString("paragraphContent");
        String bookName = arguments.getString("bookName");
        // On a state restore the child fragment manager recreates the fragment itself, so adding
        // it again here would stack a second copy in content_frame.
        if (savedInstanceState != null) {
            return;
        }

        ParagraphCommentListFragment paragraphListFragment = ParagraphCommentListFragment.newInstance(bookId, chapterId, paragraphId, paragraphContent, bookName);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, paragraphListFragment, "paragrapsh_comment").addToBackStack(null);
        transaction.commit();
    }

}
