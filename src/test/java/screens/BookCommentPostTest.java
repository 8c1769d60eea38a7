package screens;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.find;
import static screens.BookJobsTest.started;

/** A book comment is a post on the book's board: tapped on the detail page it opens with its replies, and the board lists it. */
@RunWith(RobolectricTestRunner.class)
public class BookCommentPostTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @Before
    public void login() throws Exception {
        AppReset.leftovers();
        Accounts.logIn("13800000001", "secret01");
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    /** The laid-out view of the list (scrolled down to it) that passes the test, or null. */
    private static View shown(BookDetailActivity page, java.util.function.Predicate<View> test) {
        ShadowLooper.idleMainLooper();
        View found = find(page.mRecyclerView.getRecyclerView(), View.class, test);
        if (found == null || found.getWidth() == 0) page.mRecyclerView.getRecyclerView().scrollBy(0, 300);
        return found != null && found.getWidth() > 0 ? found : null;
    }

    @Test(timeout = 60000)
    public void aBookCommentTappedOnTheDetailPageOpensItsPostAndTheBoardListsIt() throws Exception {
        Activity area = Robolectric.buildActivity(Activity.class).setup().get();
        CommentBookActivity.startActivityForResult(area, 1, 1004L, 0, 0xcb);
        CommentBookActivity editor = started(CommentBookActivity.class);
        ((EditText) editor.findViewById(R.id.et_book_comment)).setText("信写得动人");
        editor.findViewById(R.id.tv_send_comment).performClick();
        assertTrue(Wait.until(editor::isFinishing));

        BookDetailActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1004", "", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        View[] row = new View[1];
        assertTrue(Wait.until(() -> (row[0] = shown(page, v -> v.getParent() instanceof View
                && ((View) v.getParent()).getId() == R.id.comment_recyclerView
                && find(v, View.class, t -> t instanceof TextView && "信写得动人".contentEquals(((TextView) t).getText())) != null)) != null));
        row[0].performClick();
        PostDetailActivity post = started(PostDetailActivity.class);
        TextView content = post.findViewById(R.id.tv_post_content);
        assertTrue(Wait.until(() -> "信写得动人".equals(content.getText().toString())));
        ((EditText) post.findViewById(R.id.et_post_reply)).setText("同感");
        post.findViewById(R.id.tv_send_reply).performClick();
        LinearLayout replies = post.findViewById(R.id.ll_post_replies);
        assertTrue(Wait.until(() -> replies.getChildCount() == 1 && ((TextView) replies.getChildAt(0)).getText().toString().endsWith("同感")));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the tap guard
        View[] more = new View[1];
        assertTrue(Wait.until(() -> (more[0] = shown(page, v -> v.getId() == R.id.comment_0_more)) != null));
        assertEquals("全部1条评论", ((TextView) more[0]).getText().toString());
        more[0].performClick();
        ForumActivity board = started(ForumActivity.class);
        assertTrue(Wait.until(() -> board.mPostFragment.mAdapter != null && board.mPostFragment.mAdapter.getCount() == 1
                && "信写得动人".equals(board.mPostFragment.mAdapter.getItem(0).summary)));
    }
}
