package com.prinodor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.QueuedWork;

import com.prinodor.base.model.ReportUserBehaviorEventBody;
import com.prinodor.base.settings.AppYaYaSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppYaYaSettingsTest {

    @Before
    public void setUp() {
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /** A new process start: the writes reach the file, the cached preferences are gone, init runs again. */
    private static void restart() throws Exception {
        QueuedWork.waitToFinish();
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsSurviveARestart() throws Exception {
        AppYaYaSettings s = AppYaYaSettings.INSTANCE;
        assertEquals(Integer.valueOf(0), s.getVipState());
        s.setAccessToken("token-1");
        s.setVipState(1);
        s.setVipTime(1700000000000L);
        s.setSelectserverid(42);
        s.setAutoVpn(true);
        s.setPushAction(null);
        s.setAppColdStart(false);

        restart();

        assertEquals("token-1", s.getAccessToken());
        assertEquals(Integer.valueOf(1), s.getVipState());
        assertEquals(Long.valueOf(1700000000000L), s.getVipTime());
        assertEquals(42, s.getSelectserverid());
        assertTrue(s.getAutoVpn());
        assertEquals("", s.getPushAction());
        assertTrue(s.getAppColdStart());
    }

    @Test
    public void eventQueueIsTakenAndRestoredAsHomeDoes() throws Exception {
        AppYaYaSettings s = AppYaYaSettings.INSTANCE;
        s.deleteDataList();
        s.setDataList(new ReportUserBehaviorEventBody("sign_page", "", "launch_app", 1L, "{\"a\":1}"));
        s.setDataList(new ReportUserBehaviorEventBody("main_page", "", "click", 2L));

        // Home takes the batch and empties the queue before the upload...
        List<ReportUserBehaviorEventBody> reportList = new ArrayList<>(s.getDataList());
        s.deleteDataList();
        assertEquals(0, s.getDataList().size());
        // ...and puts it back when the upload fails.
        s.getDataList().addAll(reportList);

        restart();

        List<ReportUserBehaviorEventBody> queued = s.getDataList();
        assertEquals(2, queued.size());
        assertEquals("launch_app", queued.get(0).getEvent());
        assertEquals("{\"a\":1}", queued.get(0).getExtraJson());
        assertEquals(2L, queued.get(1).getTime());
    }
}
