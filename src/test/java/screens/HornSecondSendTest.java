package screens;

import android.app.Activity;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.dialog.OtherPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.started;
import static screens.BookJobsTest.startedIntent;

/** Horns sent in a row from horn step 1 (the second, with no free horn left, ends in the unpaid order), and 我的道具 after a send. */
@RunWith(RobolectricTestRunner.class)
public class HornSecondSendTest {
    private static final long READER = 9001;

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

    @Test(timeout = 60000)
    public void aSecondHornWithNoFreeHornLeftEndsInTheUnpaidOrder() throws Exception {
        ReaderStore store = ReaderApiServer.running().store;
        store.rewards.freeHorns.put(READER, 1);
        HornStep1Activity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
        HornStep1Activity step1 = started(HornStep1Activity.class);
        assertTrue(Wait.until(() -> step1.mAdapter.getItemCount() == 3 && step1.mAdapter.getHornInfo().hornCount == 1));
        step1.mTvNextStep.performClick();
        HornStep2Activity first = started(HornStep2Activity.class);
        first.findViewById(R.id.rb_match_male).performClick();
        assertTrue(Wait.until(() -> first.mTvMatchBook.getText().length() > 0));
        first.findViewById(R.id.tv_send_horn).performClick();
        assertTrue(Wait.until(first::isFinishing));
        int sent = store.rewards.horns.size();

        HornStep1Activity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
        HornStep1Activity again = started(HornStep1Activity.class);
        assertTrue(Wait.until(() -> again.mAdapter.getItemCount() == 3));
        again.mTvNextStep.performClick();
        HornStep2Activity second = started(HornStep2Activity.class);
        assertEquals("发送需支付" + (second.mHornSendBean.hornPrice + second.mHornSendBean.skinPrice) + "书币",
                ((TextView) second.findViewById(R.id.tv_horn_count)).getText().toString());
        second.findViewById(R.id.rb_match_male).performClick();
        assertTrue(Wait.until(() -> second.mTvMatchBook.getText().length() > 0));
        second.findViewById(R.id.tv_send_horn).performClick();
        long start = System.currentTimeMillis();
        assertTrue(Wait.until(() -> OtherPayDialog.getInstance().mDialog != null && OtherPayDialog.getInstance().mDialog.isShowing()));
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertEquals(8, OtherPayDialog.getInstance().mType); // the horn, not paid
        assertEquals(sent, store.rewards.horns.size());
        assertTrue(!second.isFinishing());
    }

    @Test(timeout = 60000)
    public void backOnTheKitsAfterASendTheyShowOneHornFewer() throws Exception {
        ReaderApiServer.running().store.rewards.freeHorns.put(READER, 2);
        MyKitsActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<MyKitsActivity> screen = Robolectric.buildActivity(MyKitsActivity.class, startedIntent(MyKitsActivity.class)).setup();
        MyKitsActivity kits = screen.get();
        assertTrue(Wait.until(() -> kits.mKits.getCount() == 2));
        ((android.support.v7.widget.RecyclerView) kits.findViewById(R.id.rv_kits)).getChildAt(0).performClick();
        screen.pause().stop();
        HornStep1Activity step1 = started(HornStep1Activity.class);
        assertTrue(Wait.until(() -> step1.mAdapter.getItemCount() == 3));
        step1.mTvNextStep.performClick();
        HornStep2Activity step2 = started(HornStep2Activity.class);
        step2.findViewById(R.id.rb_match_male).performClick();
        assertTrue(Wait.until(() -> step2.mTvMatchBook.getText().length() > 0));
        step2.findViewById(R.id.tv_send_horn).performClick();
        assertTrue(Wait.until(() -> step2.isFinishing() && step1.isFinishing()));
        screen.restart().start().resume();
        assertTrue(Wait.until(() -> kits.mKits.getCount() == 1));
        assertEquals("可用喇叭1个", kits.mTvCount.getText().toString());
    }
}
