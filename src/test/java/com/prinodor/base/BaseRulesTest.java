package com.prinodor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.prinodor.base.center.DataCenter;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.AppUtils;
import com.prinodor.base.views.WaveView;
import com.prinodor.vpn.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRulesTest {

    @Test
    public void checkEmailTellsGoodFromBad() {
        assertTrue(AppUtils.INSTANCE.checkEmail("first.last@mail.example.com"));
        assertFalse(AppUtils.INSTANCE.checkEmail("first.last@"));
        assertFalse(AppUtils.INSTANCE.checkEmail("no at sign.com"));
        assertFalse(AppUtils.INSTANCE.checkEmail(""));
    }

    @Test
    public void priceSplitsAtItsFirstDigit() {
        assertEquals(1, NetUtils.findFirstIndexNumberOfStr("$9.99"));
        assertEquals(3, NetUtils.findFirstIndexNumberOfStr("US$4.99"));
        assertEquals(-1, NetUtils.findFirstIndexNumberOfStr("free"));
    }

    @Test
    public void waveAddsASecondRingOnceTheFirstHasGrown85Px() {
        WaveView wave = new WaveView(RuntimeEnvironment.getApplication());
        wave.layout(0, 0, 400, 400); // rings grow to a radius of 200
        int[] circles = {0};
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        };
        for (int frame = 0; frame < 200; frame++) wave.onDraw(canvas); // 0.5 px a frame
        circles[0] = 0;
        wave.onDraw(canvas);
        assertEquals(2, circles[0]);
    }

    @Test
    public void pingServersTimesEachLoopbackNode() throws Exception {
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        YaYaServerNodeModel a = new YaYaServerNodeModel();
        a.setHost("127.0.0.1");
        a.setTimeOut(-5);
        YaYaServerNodeModel none = new YaYaServerNodeModel();
        none.setHost("");

        DataCenter.INSTANCE.pingServers(Arrays.asList(a, none));

        assertTrue(a.getTimeOut() >= 0);
        assertEquals(-1, none.getTimeOut());
    }
}
