package screens;

import android.app.Activity;
import android.content.Intent;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * ButterKnife finds a screen's binder by its class name: these screens open with both their own
 * views and their base class's views bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest {

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void bookDetailOpensWithItsViewsBound() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(from, " 1 ", "Book", 0, false);
        Intent started = shadowOf(from).getNextStartedActivity();
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, started).setup().get();
        assertNotNull(page.tv_add_bookshelf);
        assertNotNull(page.mRecyclerView);
    }

    @Test
    public void openVipOpensWithItsViewsBound() {
        OpenVipActivity page = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        assertNotNull(page.rg_month);
        assertNotNull(page.tv_recharge);
    }

    @Test
    public void loginOpensWithItsViewsBoundAndBothAgreementLinks() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(page.mVLoginHuaWei);
        Spanned agreement = (Spanned) page.mTvAgreement.getText();
        assertEquals(2, agreement.getSpans(0, agreement.length(), ClickableSpan.class).length);
    }
}
