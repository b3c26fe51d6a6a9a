/*
 * Calls the view model's order requests directly against a BackendServer and reads each order's
 * state back from the server. First a guest token is stored. Then one order is created and
 * cancelled, and cancelling a made-up id must fail. Last, a second order's pay result, sent with
 * an empty JSON receipt, must report vip status 0.
 */
package com.prinodor.vpn.pay;

import static com.prinodor.vpn.pay.PayTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prinodor.base.http.Resource;
import com.prinodor.base.http.net.RetrofitMachine;
import com.prinodor.base.model.YaYaPaySuccessModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server side of a purchase: an order is created, then cancelled; no payment is verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderRuleTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createdOrder_isCancelled_andPayResultGrantsNothing() throws Exception {
        server = BackendServer.start(0);
        // Settings are tied to the test Application before any value is stored in them.
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        RetrofitMachine.install();
        PayTestSupport.guest("dev-order");
        YaYaViewModel vm = new YaYaViewModel();

        String order = next(vm.getCreateGpOrderData(), vm::createGpOrder).getData().getOrderId();
        assertEquals("created", server.orderStatus(order));
        // The sku and the empty third argument are the same for both cancel calls; only the order
        // id makes the second one fail.
        assertTrue(next(vm.getCancelOrderData(), () -> vm.cancelOrder(order, "yaya_year", "")).isSuccessful());
        assertEquals("cancelled", server.orderStatus(order));
        assertTrue(next(vm.getCancelOrderData(), () -> vm.cancelOrder("no-such-order", "yaya_year", "")).isError());

        String paid = next(vm.getCreateGpOrderData(), vm::createGpOrder).getData().getOrderId();
        // The receipt passed is an empty JSON object, and vip status 0 in the reply shows the
        // order granted nothing.
        Resource<YaYaPaySuccessModel> result = next(vm.getGetPayResultData(),
                () -> vm.getPayResultInfo("subs", 0, "{}", paid));
        assertEquals(0, (int) result.getData().getVipStatus());
    }
}
