package com.ixneren.reader.ui.dialog.captureshare;

import android.app.Activity;
import android.app.Application;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import screens.AppReset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The share card's holders and the shelf's empty view get their views, as the screens fill them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHoldersTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void holdersBindTheirCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureShareFragment.CommentViewHolder comment = new CaptureShareFragment.CommentViewHolder(
                View.inflate(activity, R.layout.layout_share_comment, null));
        comment.mTvParagraphContent.setText("p");
        assertNotNull(comment.mIvQrcode);
        CaptureShareFragment.ParagraphViewHolder paragraph = new CaptureShareFragment.ParagraphViewHolder(
                View.inflate(activity, R.layout.layout_share_paragraph, null));
        paragraph.mTvBookname.setText("b");
        assertNotNull(paragraph.mIvCover);
    }

    @Test
    public void shelfAttentionEmptyViewHoldsIconAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = View.inflate(activity, R.layout.fragment_bookshelf_attention, null);
        View empty = ((EasyRecyclerView) root.findViewById(R.id.recyclerView)).getEmptyView();
        assertNotNull(empty.findViewById(R.id.iv_empty_icon));
        assertTrue(empty.findViewById(R.id.tv_empty_text).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
    }
}
