package screens;

import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Recharging ends unpaid: the API stand-in makes the order, and an order handed to the billing
 * stand-in comes back to the paying screen as not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @Test
    public void aRechargeOrderEndsNotPaid() throws Exception {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        RechargePresenter presenter = new RechargePresenter(api);
        Exception[] error = new Exception[1];
        OrderInfoResult[] order = new OrderInfoResult[1];
        presenter.attachView(new RechargeContract.View() {
            @Override public void showPriceLadder(PriceLadderData data) { }
            @Override public void showThirdPayView(OrderInfoResult data) { order[0] = data; }
            @Override public void showError(Exception e) { error[0] = e; }
            @Override public void complete() { }
        });
        presenter.order(2, 5, 30);
        assertTrue(Wait.until(() -> order[0] != null));
        assertNull(error[0]);
        assertEquals(5, order[0].data.productTypeId);
        assertEquals(2, PreferenceHelper.getInstance().getInt("PAY_TYPE", 0));
    }

    @Test
    public void payingForARechargeEndsNotPaid() throws Exception {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargeFragment page = (RechargeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_screen_content);
        TextView firstPackage = (TextView) activity.findViewById(R.id.rb_charge1);
        assertTrue(Wait.until(() -> firstPackage.getText().toString().startsWith("10元")));
        OrderInfoResult order = new OrderInfoResult();
        order.data = order.new DataBean();
        page.showThirdPayView(order);
        assertTrue(Wait.until(() -> OtherPayDialog.getInstance().mDialog != null && OtherPayDialog.getInstance().mDialog.isShowing()));
        assertEquals(4, OtherPayDialog.getInstance().mType);
        assertFalse(OtherPayDialog.isPaid(OtherPayDialog.getInstance().mType));
    }
}
