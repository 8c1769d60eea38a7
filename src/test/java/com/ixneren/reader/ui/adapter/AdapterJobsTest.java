package com.ixneren.reader.ui.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.baiiu.filter.DropDownMenu;
import com.bumptech.glide.request.target.ViewTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.support.DeleteMsgEvent;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.ConsumeTypeMenuAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.SearchDropMenuAdapter;
import com.ixneren.reader.view.TitleBar;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list adapters and the filter menu, driven as the list screens drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterJobsTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static BookListResult.BookListData book(String title) {
        BookListResult.BookListData d = new BookListResult.BookListData();
        d.title = title;
        d.subTitle = title + " 简介";
        d.cover = "http://127.0.0.1:9/" + title + ".png";
        return d;
    }

    @Test
    public void bookListShowsEachBookAndReportsTheTappedOne() {
        BookListAdapter adapter = new BookListAdapter(activity);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        adapter.addAll(Arrays.asList(book("三体"), book("活着")));

        RecyclerView list = show(adapter);

        assertEquals(2, list.getChildCount());
        assertEquals("活着", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("三体 简介", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void pagingFooterAsksForPagesStopsOnErrorAndResumes() {
        BookListAdapter adapter = new BookListAdapter(activity);
        List<String> asked = new ArrayList<>();
        adapter.setMore(R.layout.item_book_list, () -> asked.add("more"));
        View error = adapter.setError(R.layout.item_book_list);
        adapter.addAll(Arrays.asList(book("三体")));

        RecyclerView list = show(adapter);
        // One book row and the "more" footer, whose showing asks for the next page.
        assertEquals(2, adapter.getItemCount());
        assertEquals(Arrays.asList("more"), asked);

        adapter.pauseMore();
        assertEquals(BaseRecyclerAdapter.STATUS_ERROR, adapter.getEventDelegate().getStatus());
        layout(list);
        assertNotNull(error.getParent());

        adapter.resumeMore();
        assertEquals(Arrays.asList("more", "more"), asked);
        // An empty page ends the paging.
        adapter.addAll(new ArrayList<BookListResult.BookListData>());
        assertEquals(BaseRecyclerAdapter.STATUS_NOMORE, adapter.getEventDelegate().getStatus());
    }

    @Test
    public void listShowsProgressThenEmptyViewThenRows() {
        EasyRecyclerView list = new EasyRecyclerView(activity);
        View empty = new View(activity);
        list.setEmptyView(empty);
        BookListAdapter adapter = new BookListAdapter(activity);
        list.setAdapterWithProgress(adapter);
        assertEquals(View.INVISIBLE, list.getSwipeToRefresh().getVisibility());

        // A first page with no books ends the loading on the empty view; a later page shows rows.
        adapter.addAll(new ArrayList<BookListResult.BookListData>());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getSwipeToRefresh().getVisibility());
        adapter.addAll(Arrays.asList(book("三体")));
        assertEquals(View.GONE, empty.getVisibility());
    }

    private static List<FinishedBookResult.DataBean.BookInfo> timeLimited(long left) {
        FinishedBookResult.DataBean.BookInfo b = new FinishedBookResult.DataBean.BookInfo();
        b.type = FinishedBooksAdapter.TYPE_TIME_LIMITE;
        b.bookName = "三体";
        b.endTimeValue = left;
        return Arrays.asList(b);
    }

    @Test
    public void aTimeLimitedSaleCountsDownAndEnds() {
        try {
            ViewTarget.setTagId(R.id.glide_tag); // as the application sets it, once a process
        } catch (IllegalArgumentException setByAnEarlierStart) {
            // an application started earlier in this process has set it already
        }
        FinishedBooksAdapter finished = new FinishedBooksAdapter(activity);
        finished.add(timeLimited(5000));
        show(finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("距离结束还剩:00:00:03", finished.mTimeLeft.getText().toString());
        finished.removeHandler();

        // the discover page's sale row clears its clock at the end and stops ticking
        DisCoverGoodBooksAdapter discover = new DisCoverGoodBooksAdapter(activity);
        discover.add(timeLimited(2500));
        show(discover);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("", discover.mTimeLeft.getText().toString());
        assertFalse(discover.mHandle.hasMessages(1));
    }

    @Test
    public void kitsSetOnTheListShow() {
        MyKitsAdapter kits = new MyKitsAdapter(activity);
        RecyclerView kitList = show(kits);
        MyKitsResult.DataBean kit = new MyKitsResult.DataBean();
        kit.expire_at = "2030-01-01";
        kits.setData(new ArrayList<>(Arrays.asList(kit)));
        layout(kitList);
        assertEquals(1, kitList.getChildCount());
        assertEquals("有效期: 2030-01-01", ((TextView) kitList.getChildAt(0).findViewById(R.id.tv_horn_end_time)).getText().toString());
    }

    @Test
    public void signedDaysOfferNoMakeUpSign() {
        // a week of unsigned days up to today: a day tapped asks for the make-up sign
        List<WelfareCenterBean.SignInfoDate> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            WelfareCenterBean.SignInfoDate day = new WelfareCenterBean.SignInfoDate();
            day.date = d;
            days.add(day);
        }
        SignDateAdapter signs = new SignDateAdapter(activity, days, 7, false);
        List<Integer> filled = new ArrayList<>();
        signs.setFillClickListener(day -> filled.add(day.date));
        RecyclerView list = show(signs);
        list.getChildAt(2).findViewById(R.id.item_tv_content).performClick();
        assertEquals(Arrays.asList(3), filled);
        // once every day is signed, no day asks again
        for (WelfareCenterBean.SignInfoDate day : days) day.status = 1;
        signs.notifyDataSetChanged();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).findViewById(R.id.item_tv_content).performClick();
        assertEquals(Arrays.asList(3), filled);
    }

    public static class DeleteListener {
        public final List<String> ids = new ArrayList<>();

        @Subscribe
        public void onDelete(DeleteMsgEvent event) {
            ids.add(event.msgId);
        }
    }

    private static Messages.Message message(int id, int isread) {
        Messages.Message m = new Messages.Message();
        m.id = id;
        m.isread = isread;
        m.typeName = "系统";
        m.content = "消息" + id;
        m.create_time = 1700000000000L;
        return m;
    }

    @Test
    public void messageCenterMarksUnreadRowsAndDeletesTheTappedOne() {
        MessageAdapter adapter = new MessageAdapter(activity);
        adapter.addAll(Arrays.asList(message(7, MessageAdapter.MessageState.READED),
                message(8, MessageAdapter.MessageState.UNREAD)));
        RecyclerView list = show(adapter);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals("【系统】", ((TextView) list.getChildAt(1).findViewById(R.id.item_my_message_title_tv))
                .getText().toString());

        DeleteListener listener = new DeleteListener();
        EventBus.getDefault().register(listener);
        try {
            list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(Arrays.asList("8"), listener.ids);
    }

    @Test
    public void titleBarBackButtonClosesTheScreen() {
        TitleBar bar = new TitleBar(activity, null);
        bar.setTitle("我的书架");
        assertEquals("我的书架", bar.titleView.getText().toString());
        assertEquals(View.VISIBLE, bar.leftIcon.getVisibility());
        bar.leftIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingAFilterRecordsItAndTellsTheScreen() {
        List<String> done = new ArrayList<>();
        DropDownMenu menu = new DropDownMenu(activity);
        menu.setMenuAdapter(new ConsumeTypeMenuAdapter(activity, new String[]{"按条件查询"},
                (position, title, value) -> done.add(position + ":" + title)));
        activity.setContentView(menu);
        layout(menu);

        // Tapping the tab opens its list; tapping a row chooses it.
        LinearLayout tabs = (LinearLayout) menu.getChildAt(0);
        tabs.getChildAt(0).performClick();
        assertTrue(menu.c());
        ListView options = (ListView) menu.b(0);
        layout(menu);
        options.performItemClick(options.getChildAt(1), 1, 1);

        assertEquals(Arrays.asList("0:全本订阅"), done);
        assertEquals(0, FilterSelection.getInstance().tabIndex);
        assertEquals("全本订阅", FilterSelection.getInstance().title);
    }

    @Test
    public void searchFilterGridSendsTheCheckedOptionsOnConfirm() {
        List<String> done = new ArrayList<>();
        SearchDropMenuAdapter adapter = new SearchDropMenuAdapter(activity, new String[]{"排序", "筛选"},
                (position, title, value) -> done.add(position + ":" + value));
        FrameLayout container = new FrameLayout(activity);
        View grid = adapter.getView(1, container);
        activity.setContentView(grid);
        layout(grid);

        RecyclerView cells = grid.findViewById(R.id.filter_recyclerView);
        tap(cells, "免费");
        tap(cells, "完本");
        tap(cells, "30万以下");
        tap(cells, "30万以下");
        grid.findViewById(R.id.bt_confirm).performClick();

        assertEquals(Arrays.asList("1:免费&完本&-1"), done);
    }

    private void tap(RecyclerView cells, String text) {
        layout(cells.getRootView());
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            if (text.equals(cell.getTag())) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }
}
