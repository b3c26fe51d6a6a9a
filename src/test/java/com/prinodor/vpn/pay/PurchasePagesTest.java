/*
 * Opens each purchase page as a Robolectric activity for a guest user on a fresh BackendServer,
 * checks what the page shows, and taps its pay button. payEndsUnpaid is the shared ending. It
 * requires a created order on the server, the billing-unavailable toast, vip state 0 and the page
 * still open. card waits for three products, then lays the RecyclerView out so its view holders
 * exist. background reads which drawable a card was built from, to tell the selected card from the
 * rest.
 */
package com.prinodor.vpn.pay;

import static com.prinodor.vpn.page.activity.FlowAndServerPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinodor.vpn.page.activity.FlowAndServerPagesTest;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.page.activity.YaYaFirstGuidePageActivity;
import com.prinodor.vpn.page.activity.YaYaFlowPremiumActivity;
import com.prinodor.vpn.page.activity.YaYaGoogleProductPage;
import com.prinodor.vpn.page.activity.YaYaGuideRechargePage;
import com.prinodor.vpn.page.activity.YaYaNewUserPackagePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The purchase pages as a free user meets them against the backend stand-in. There is no Play
 * Store here: the product lookup answers BILLING_UNAVAILABLE, so each purchase ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePagesTest {
    private static final String UNAVAILABLE = "Billing service unavailable on device.";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        YaYaApplication.Companion.setAppManage();
        PayTestSupport.guest("dev-pay");
    }

    @After
    public void tearDown() throws Exception {
        FlowAndServerPagesTest.stop(server);
    }

    /** Taps pay: the server holds a new order, the store's refusal is shown, the user stays free. */
    private void payEndsUnpaid(Activity page, int payButton) throws InterruptedException {
        // Clearing the stored order id first means the id read afterwards can only come from this
        // tap, not from an earlier order.
        AppYaYaSettings.INSTANCE.setOrderid("");
        page.findViewById(payButton).performClick();
        // The toast arrives asynchronously, so the test polls for it before reading the order and
        // the vip state.
        waitFor(() -> UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("created", server.orderStatus(AppYaYaSettings.INSTANCE.getOrderid()));
        assertEquals(0, (int) AppYaYaSettings.INSTANCE.getVipState());
        assertFalse(page.isFinishing());
    }

    /** The product card at position, laid out. */
    private static View card(Activity page, int list, int position) throws InterruptedException {
        RecyclerView recycler = page.findViewById(list);
        // Products load asynchronously; three is the count every page in this class is expected to
        // show.
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // An unmeasured RecyclerView has no view holders and findViewHolderForAdapterPosition
        // would give null, so it is measured and laid out at a fixed 1080 by 2400 pixels first.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 2400);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int background(View card) {
        // The drawable shadow's getCreatedFromResId gives the resource id the background came
        // from, so cards are compared by drawable id rather than by pixels.
        return shadowOf(card.findViewById(R.id.re_root).getBackground()).getCreatedFromResId();
    }

    @Test
    public void premiumPage_showsServerProductsYearlyPreselected_payEndsUnpaid() throws Exception {
        YaYaGoogleProductPage page = Robolectric.buildActivity(YaYaGoogleProductPage.class).setup().get();
        View year = card(page, R.id.pay_ecycler_view, 0);
        // The price is split over three views, for sign, whole part and decimals; joined, they
        // read $5.00, because 59.99 / 12 = 4.999… rounds to 5.00.
        assertEquals("1 Year", text(year, R.id.tv_product_name));
        // 59.99 a year shown as its monthly average.
        assertEquals("$5.00", text(year, R.id.tv_original_price_danwei) + text(year, R.id.tv_original_price)
                + text(year, R.id.tv_original_point_price));
        // Only the yearly card at position 0 has the selected background; position 1 has the
        // unselected one.
        assertEquals(R.drawable.yaya_premium_card_select_bg, background(year));
        assertEquals(R.drawable.yaya_premium_card_unselect_bg, background(card(page, R.id.pay_ecycler_view, 1)));
        payEndsUnpaid(page, R.id.btn_pay);
    }

    @Test
    public void flowPremiumPage_yearlyPreselected_payEndsUnpaid() throws Exception {
        YaYaFlowPremiumActivity page = Robolectric.buildActivity(YaYaFlowPremiumActivity.class).setup().get();
        assertEquals(R.drawable.yaya_premium_card_select_bg, background(card(page, R.id.smart_flow_premium_recycler_view, 0)));
        payEndsUnpaid(page, R.id.smart_flow_premium_paybtn);
    }

    @Test
    public void firstGuide_buyEndsUnpaid() throws Exception {
        // The first guide is told which sku to sell before it opens.
        AppYaYaSettings.INSTANCE.setFirstGuideSku("yaya_year");
        YaYaFirstGuidePageActivity page = Robolectric.buildActivity(YaYaFirstGuidePageActivity.class).setup().get();
        // Without store details the page shows its own price.
        assertTrue(text(page.getWindow().getDecorView(), R.id.smart_firstguide_text).contains("$83.99"));
        payEndsUnpaid(page, R.id.smart_bugvip_btn);
    }

    @Test
    public void secondGuide_payEndsUnpaid() throws Exception {
        YaYaGuideRechargePage page = Robolectric.buildActivity(YaYaGuideRechargePage.class).setup().get();
        payEndsUnpaid(page, R.id.yaya_guide_btn_pay);
    }

    @Test
    public void newUserPackage_offerThenFailedPaymentAndClose_setsHomeGiftBanner() throws Exception {
        // Cleared so that the order id awaited below must be the one this page creates as it
        // opens.
        AppYaYaSettings.INSTANCE.setOrderid("");
        YaYaNewUserPackagePage page = Robolectric.buildActivity(YaYaNewUserPackagePage.class).setup().get();
        assertEquals("New user offer", text(page.getWindow().getDecorView(), R.id.yaya_newuser_title));
        assertEquals("$4.99", text(page.getWindow().getDecorView(), R.id.newuser_guide_new_price));
        // The page opens its server order at once.
        waitFor(() -> "created".equals(server.orderStatus(AppYaYaSettings.INSTANCE.getOrderid())));
        page.findViewById(R.id.yaya_newuser_package_recharge_btn).performClick();
        // Read straight after the click with no polling, so on this page the refusal toast must
        // already be shown when performClick returns.
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        // The flag stays false after the failed payment; only closing the page sets it, together
        // with the failure result and time checked below.
        assertFalse(AppYaYaSettings.INSTANCE.getFirstEnterNewUser());
        page.findViewById(R.id.yaya_newuser_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals("discount_pay_fail", AppYaYaSettings.INSTANCE.getPremiumResult());
        assertTrue(AppYaYaSettings.INSTANCE.getFirstEnterNewUser());
        // The failure time must fall within the last 60 seconds, which means it was set during
        // this test.
        assertTrue(System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getPremiumFailTime() < 60_000);
    }
}
