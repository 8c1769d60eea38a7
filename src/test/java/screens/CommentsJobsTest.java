package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndBlock;
import com.ixneren.reader.view.reader.internal.writechaptercomment.WriteChapterCommentBlock;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.dialog.captureshare.CaptureShareDialog;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.ui.activity.BookCommentArea1Activity;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments (chapter, paragraph, book comment lists, likes), the message centre and sharing a
 * paragraph as an image, each opened as the app opens it and run against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.stop(); // a fresh store from the seed data
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
        AppReset.glideTagId();
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    /** Logs the seed reader (user 9001) in as the login screen does. */
    static void login() throws Exception {
        // the device id that form posts carry (Robolectric leaves it empty)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        BookApi api = Accounts.logIn("13800000001", "secret01");
        // the account (with the bound mobile) as the home screen keeps it after loading it
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, new Gson().toJson(api.getAcountInfo(0).blockingFirst()));
    }

    /** The screens a test opened; closed after it, so that none stays on the event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private static ReaderStore.Message message(long id) {
        for (ReaderStore.Message m : store().users.get(9001L).messages) if (m.id == id) return m;
        return null;
    }

    @Test
    public void messageCentreListsReadsMarksAllAndDeletes() throws Exception {
        login();
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterActivityNew.startActivity(me);
        MessageCenterActivityNew centre = open(MessageCenterActivityNew.class, me);
        MessageCenterFragment announcements = centre.page(1);
        assertTrue(Wait.until(() -> announcements.mAdapter.getCount() == 2));
        Messages.Message newest = announcements.mAdapter.getItem(0);
        assertEquals("书城维护通知。", newest.content);
        assertEquals(0, newest.isread);
        RecyclerView list = announcements.mRecyclerView.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_red_point).getVisibility());

        // opening a message shows it and marks it read on the server
        row.findViewById(R.id.content).performClick();
        assertEquals(NoticeDetailActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Wait.until(() -> message(3).read));
        assertFalse(message(2).read);

        // "mark all read" marks the announcements read, the notification stays unread
        message(1).read = false;
        centre.findViewById(R.id.tv_message_mark_all_read).performClick();
        assertTrue(Wait.until(() -> message(2).read && announcements.mAdapter.getItem(1).isread == -1));
        assertFalse(message(1).read);

        // the notifications tab lists the other message; its delete button removes it
        centre.findViewById(R.id.tv_message_notifications).performClick();
        MessageCenterFragment notifications = centre.page(2);
        assertTrue(Wait.until(() -> notifications.mAdapter.getCount() == 1));
        RecyclerView list2 = notifications.mRecyclerView.getRecyclerView();
        list2.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list2.layout(0, 0, 720, 1280);
        ((TextView) list2.getChildAt(0).findViewById(R.id.tv_delete)).performClick();
        assertTrue(Wait.until(() -> notifications.mAdapter.getCount() == 0));
        assertEquals(null, message(1));
    }

    /** Opens book 1001 as its detail page does and waits for the first chapter's text. */
    static ReaderMainActivity openBook() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        ReaderMainActivity reader = open(ReaderMainActivity.class, detail);
        assertTrue(Wait.until(() -> {
            ReaderView view = reader.getCurrentReaderView();
            Chapter chapter = view == null ? null : view.getCurrentChapter();
            return chapter != null && chapter.getParagraphs() != null && !chapter.getParagraphs().isEmpty()
                    && reader.mUserCommentStatusData != null;
        }));
        return reader;
    }

    /** Types into the comment input dialog that is showing and sends it. */
    static void typeAndSend(String text) {
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        input.findViewById(R.id.send_btn).performClick();
    }

    private static ReaderStore.Comment lastComment() {
        java.util.List<ReaderStore.Comment> all = store().comments;
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void chapterCommentFromTheReaderLandsOnTheServerAndInTheChapterComments() throws Exception {
        login();
        ReaderMainActivity reader = openBook();
        int before = store().comments.size();
        tapWriteChapterComment(reader);
        typeAndSend("这一章写得真好看");
        assertTrue(Wait.until(() -> store().comments.size() == before + 1));
        ReaderStore.Comment sent = lastComment();
        assertEquals("这一章写得真好看", sent.content);
        assertEquals(1001L, sent.bookId);
        assertEquals(100101L, sent.chapterId);
        assertEquals(9001L, sent.userId);

        // the chapter-comment block's "all comments" opens the book's chapter comments with it
        reader.onReaderMainClickContentEvent(new ReaderMainClickContentEvent(4, 100101L, "第一章")); // the event the block posts
        ChapterCommentActivity comments = open(ChapterCommentActivity.class, reader);
        ChapterCommentFragment list = (ChapterCommentFragment) comments.getSupportFragmentManager().findFragmentById(R.id.fl_screen_content);
        assertTrue(Wait.until(() -> {
            for (Comment c : list.mAdapter.getAllData()) if ("这一章写得真好看".equals(c.summary)) return true;
            return false;
        }));
    }

    /**
     * Taps the write-a-comment row that the reader lays out after the chapter's text, above the
     * chapter-end block (reward / recommend) at the page footer.
     */
    static void tapWriteChapterComment(ReaderMainActivity reader) {
        ReaderView view = reader.getCurrentReaderView();
        Chapter chapter = view.getCurrentChapter();
        List<Paragraph> paragraphs = chapter.getParagraphs();
        List<LineBlock> end = paragraphs.get(paragraphs.size() - 1).getBlocks();
        LineBlock write = end.get(end.size() - 2); // after the author's note and the chapter comments, if any
        assertTrue(write instanceof WriteChapterCommentBlock);
        assertTrue(end.get(end.size() - 1) instanceof ChapterEndBlock);
        assertTrue(write.getHeight() > 0 && end.get(end.size() - 1).getHeight() > 0 && end.get(end.size() - 1).getY() > write.getY());
        // the block's place on the page shown (the page turned to holds it)
        float y = write.getY() + write.getHeight() / 2f - (view.getArticle().getCurrentOffsetY() - chapter.getChapterTop());
        assertTrue("the row is off the page", y > 0 && y < view.getHeight());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Holds a finger on the chapter's first line until the reader takes it as a long press. */
    static Paragraph longPress(ReaderMainActivity reader) {
        ReaderView view = reader.getCurrentReaderView();
        // on the first line of the chapter's first paragraph
        Paragraph first = view.getCurrentChapter().getParagraphs().get(0);
        com.ixneren.reader.lib.reader.entities.LineBlock line = first.getBlocks().get(0);
        float y = line.getY() + line.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("no paragraph menu", reader.mWriteParagraphCommentWindow);
        assertTrue(reader.mWriteParagraphCommentWindow.isShowing());
        for (Paragraph p : view.getCurrentChapter().getParagraphs()) if (p.isSelect()) return p;
        throw new AssertionError("no paragraph selected");
    }

    @Test
    public void paragraphCommentIsSentAndListedUnderTheParagraph() throws Exception {
        login();
        ReaderMainActivity reader = openBook();
        Paragraph paragraph = longPress(reader);
        int count = paragraph.getCommentCount();
        reader.mWriteParagraphCommentWindow.getContentView().findViewById(R.id.tv_comment).performClick();
        typeAndSend("好句");
        assertTrue(Wait.until(() -> lastComment() != null && "好句".equals(lastComment().content)));
        ReaderStore.Comment sent = lastComment();
        assertEquals(100101L, sent.chapterId);
        assertEquals("" + paragraph.getParagraphId(), sent.paragraphId);
        assertTrue(Wait.until(() -> paragraph.getCommentCount() == count + 1));

        // a tap on the paragraph's comment bubble opens its comments
        reader.onParaCommentClick(new ReaderParaCommentClickEvent(paragraph)); // the event the bubble posts
        ShadowLooper.idleMainLooper();
        ParagraphCommentListDialog dialog = (ParagraphCommentListDialog) reader.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog");
        assertNotNull(dialog);
        ParagraphCommentListFragment list = (ParagraphCommentListFragment) dialog.getChildFragmentManager().findFragmentByTag("paragrapsh_comment");
        assertTrue(Wait.until(() -> list.mAdapter != null && list.mAdapter.getCount() == 1));
        assertEquals("好句", list.mAdapter.getItem(0).summary);
        assertEquals("读书人", list.mAdapter.getItem(0).userInfo.nickname);

        // tapping the comment replies to it; the reply shows under it
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_paragraph_comments);
        View row = layOut(rows).getChildAt(0);
        row.findViewById(R.id.tv_content).performClick();
        typeAndSend("同感");
        assertTrue(Wait.until(() -> list.mAdapter.getCount() == 1 && list.mAdapter.getItem(0).replyCount == 1));
        assertEquals("同感", list.mAdapter.getItem(0).replyData.get(0).summary);
        assertEquals(sent.id, lastComment().parentId);

        // a long press on one's own comment offers "delete", which removes it with its reply
        row = layOut(rows).getChildAt(0);
        row.findViewById(R.id.tv_content).performLongClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_comment_del).performClick();
        assertTrue(Wait.until(() -> list.mAdapter.getCount() == 0 && paragraph.getCommentCount() == count));
        for (ReaderStore.Comment c : store().comments) assertTrue(c.id != sent.id && c.parentId != sent.id);
    }

    @Test
    public void aSentCommentIsNotOfferedAgainInTheNextCommentInput() throws Exception {
        login();
        ReaderMainActivity reader = openBook();
        longPress(reader);
        reader.mWriteParagraphCommentWindow.getContentView().findViewById(R.id.tv_comment).performClick();
        typeAndSend("已经发出");
        assertTrue(Wait.until(() -> lastComment() != null && "已经发出".equals(lastComment().content)));
        longPress(reader);
        reader.mWriteParagraphCommentWindow.getContentView().findViewById(R.id.tv_comment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).getText().toString());
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void sharingAParagraphShowsItOnTheShareCard() throws Exception {
        login();
        ReaderMainActivity reader = openBook();
        Paragraph paragraph = longPress(reader);
        reader.mWriteParagraphCommentWindow.getContentView().findViewById(R.id.tv_share).performClick();
        ShadowLooper.idleMainLooper();
        CaptureShareDialog share = (CaptureShareDialog) reader.getSupportFragmentManager().findFragmentByTag("CaptureShareDialog");
        assertNotNull(share);
        assertTrue(share.getDialog().isShowing());
        View card = share.getChildFragmentManager().findFragmentByTag("capture_share").getView();
        assertTrue(((TextView) card.findViewById(R.id.tv_content)).getText().toString().contains(paragraph.getContent().trim().substring(0, 4)));
        assertEquals("摘自 " + paragraph.getChapter().getChapterName(), ((TextView) card.findViewById(R.id.tv_content_from)).getText().toString());
        assertFalse(reader.mWriteParagraphCommentWindow.isShowing());
    }

    @Test
    public void bookCommentIsWrittenFromTheCommentAreaAndListedThere() throws Exception {
        login();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        BookCommentArea1Activity.startActivity(detail, 1002L);
        BookCommentArea1Activity area = open(BookCommentArea1Activity.class, detail);
        CommenListFragment all = (CommenListFragment) area.fragments.get(0);
        assertTrue(Wait.until(() -> all.mAdapter != null && !all.isRefreshing()));
        assertEquals(0, all.mAdapter.getCount());

        area.findViewById(R.id.tv_write_comment).performClick();
        Intent write = shadowOf(area).getNextStartedActivityForResult().intent;
        CommentBookActivity editor = Robolectric.buildActivity(CommentBookActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_book_comment)).setText("人物写得很立体");
        editor.findViewById(R.id.tv_send_comment).performClick();
        assertTrue(Wait.until(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ReaderStore.Post sent = store().posts.get(0); // a book comment is a post on the book's board
        assertEquals("人物写得很立体", String.join("", sent.text));
        assertEquals(1002L, sent.bookId);

        // back on the comment area, the list is loaded again and shows it
        shadowOf(area).receiveResult(write, Activity.RESULT_OK, null);
        assertTrue(Wait.until(() -> all.mAdapter.getCount() == 1 && "人物写得很立体".equals(all.mAdapter.getItem(0).summary)));
    }

    @Test
    public void aLikeIsCountedOnceAndCanBeTakenBack() throws Exception {
        login();
        ReaderStore.Comment target = store().addComment(store().users.get(9001L), 1003L, 0, null, "等更新");
        PraiseEvent[] done = new PraiseEvent[1];
        MainActivityPresenter presenter = new MainActivityPresenter(new BookApi(new BookApiModule().provideOkHttpClient()));
        presenter.attachView((MainActivityContract.View) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainActivityContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPraiseSuccess")) done[0] = (PraiseEvent) args[0];
                    return null;
                }));
        Comment comment = new Comment();
        comment.id = target.id;
        comment.bookId = 1003L;
        // the home screen handles the like that a comment row posts (status 1), then the take-back (0)
        for (int status : new int[]{1, 1, 0}) {
            done[0] = null;
            presenter.postPraiseComment(new PraiseEvent(0, comment, status));
            assertTrue(Wait.until(() -> done[0] != null));
            assertEquals(status == 1 ? 1 : 0, target.praisedBy.size());
        }
    }

    @Test
    public void writingACommentNeedsALoginAndABoundPhone() throws Exception {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        ReaderMainActivity reader = openBook();
        int before = store().comments.size();
        reader.findViewById(R.id.iv_write_chapter_comment).performClick();
        assertEquals("com.ixneren.reader.ui.activity.LoginActivity", shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        login();
        // an account without a mobile number is sent to bind one first
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, "{\"data\":{\"mobile\":\"\"}}");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the button's double-tap guard
        reader.findViewById(R.id.iv_write_chapter_comment).performClick();
        assertEquals("com.ixneren.reader.ui.activity.BindMobileActivity", shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(before, store().comments.size());
    }

    @Test
    public void aMutedReaderGetsTheNoticeAndLockedChaptersTakeNoParagraphComments() throws Exception {
        login();
        store().mutedUsers.put(9001L, "你已被禁言3天");
        try {
            ReaderMainActivity reader = openBook();
            assertEquals("1", reader.mUserCommentStatusData.data.isExcuse);
            reader.findViewById(R.id.iv_write_chapter_comment).performClick();
            android.app.Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertEquals(null, notice.findViewById(R.id.et_comment));
        } finally {
            store().mutedUsers.clear();
        }

        // a chapter not bought stays locked: a long press selects nothing and opens no menu
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 100103L, 0);
        ReaderMainActivity locked = open(ReaderMainActivity.class, detail);
        assertTrue(Wait.until(() -> locked.getCurrentReaderView() != null && locked.getCurrentReaderView().getCurrentChapter() != null
                && locked.getCurrentReaderView().getCurrentChapter().getStatus() == 5));
        ReaderView view = locked.getCurrentReaderView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 3f, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, locked.mWriteParagraphCommentWindow);
    }
}
