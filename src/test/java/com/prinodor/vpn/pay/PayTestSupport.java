package com.prinodor.vpn.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.prinodor.base.http.Resource;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting on the app's main looper while the backend stand-in answers. */
final class PayTestSupport {
    private PayTestSupport() {
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs request and returns the next result live gets. */
    static <T> Resource<T> next(LiveData<Resource<T>> live, Runnable request) throws InterruptedException {
        List<Resource<T>> got = new ArrayList<>();
        live.observeForever(got::add);
        got.clear();
        request.run();
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** A guest account for the device, stored as the app stores it. */
    static YaYaEmailLoginModel guest(String device) throws InterruptedException {
        YaYaViewModel vm = new YaYaViewModel();
        YaYaEmailLoginModel user = next(vm.getGetTokenData(), () -> vm.getTokenInfo(device, null)).getData();
        AppYaYaSettings.INSTANCE.setAccessToken(user.getAccessToken());
        AppYaYaSettings.INSTANCE.setUserid(user.getUserId());
        AppYaYaSettings.INSTANCE.setVipState(user.getVipStatus());
        return user;
    }
}
