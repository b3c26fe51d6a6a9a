/*
 * Holds helpers shared by the pay tests. next attaches a LiveData observer, fires a request and
 * waits for its first result. guest uses next to fetch a guest token for a device id, then stores
 * the token, user id and vip state in the app settings.
 */
package com.prinodor.vpn.pay;

import static com.prinodor.vpn.page.activity.FlowAndServerPagesTest.waitFor;

import androidx.lifecycle.LiveData;

import com.prinodor.base.http.Resource;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;

import java.util.ArrayList;
import java.util.List;

/** Guest accounts and results of the app's own requests, against the backend stand-in. */
final class PayTestSupport {
    private PayTestSupport() {
    }

    /** Runs request and returns the next result live gets. */
    static <T> Resource<T> next(LiveData<Resource<T>> live, Runnable request) throws InterruptedException {
        List<Resource<T>> got = new ArrayList<>();
        live.observeForever(got::add);
        // observeForever delivers the current value at once if one is set; clearing right after
        // drops it, so only the request's own result is counted.
        got.clear();
        request.run();
        // waitFor polls until a result arrives, and the first one is returned even if more follow.
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** A guest account for the device, stored as the app stores it. */
    static YaYaEmailLoginModel guest(String device) throws InterruptedException {
        YaYaViewModel vm = new YaYaViewModel();
        // The null second argument asks for a token by device id alone.
        YaYaEmailLoginModel user = next(vm.getGetTokenData(), () -> vm.getTokenInfo(device, null)).getData();
        AppYaYaSettings.INSTANCE.setAccessToken(user.getAccessToken());
        AppYaYaSettings.INSTANCE.setUserid(user.getUserId());
        AppYaYaSettings.INSTANCE.setVipState(user.getVipStatus());
        return user;
    }
}
