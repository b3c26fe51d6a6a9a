package com.prinodor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import com.prinodor.base.model.FlowCardModel;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.room.Room;
import com.prinodor.base.room.ServerDao;
import com.prinodor.base.settings.AppYaYaSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomCacheTest {

    private static <T> T read(LiveData<T> data) {
        Object[] value = new Object[1];
        data.observeForever(v -> value[0] = v);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }

    private static YaYaServerNodeModel node(int id, int webId, String title) {
        YaYaServerNodeModel n = new YaYaServerNodeModel();
        n.setAppNodeId(id);
        n.setWebId(webId);
        n.setTitle(title);
        n.setListType(1);
        return n;
    }

    @After
    public void tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void eachTableIsReplacedAndReadBack() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        ServerDao dao = Room.Companion.getDb().getServerDao();

        dao.deleteAll();
        dao.insertNewServer(Arrays.asList(node(7, 0, "Old")));
        dao.deleteAll();
        dao.insertNewServer(Arrays.asList(node(9, 0, "Japan"), node(3, 1, "Germany")));
        List<YaYaServerNodeModel> nodes = read(dao.getServersCountryList());
        assertEquals(2, nodes.size());
        assertEquals("Japan", nodes.get(0).getTitle());
        assertEquals(Integer.valueOf(1), nodes.get(1).getListType());
        assertEquals("Germany", read(dao.getSelectServer(3)).getTitle());
        assertNull(read(dao.getSelectServer(7)));

        YaYaGoogleProductModel product = new YaYaGoogleProductModel();
        product.setThirdPartyId("yaya_year");
        product.setCostPrice("59");
        product.setDanwei("$");
        product.setCheck(true);
        dao.deleteAllProduct();
        dao.insertProduct(Arrays.asList(product));
        List<YaYaGoogleProductModel> products = read(dao.faseProductList());
        assertEquals(1, products.size());
        assertEquals("$", products.get(0).getDanwei());
        assertTrue(products.get(0).getCheck());

        YaYaProtocolDataModel protocol = new YaYaProtocolDataModel();
        protocol.setProtocolId(1);
        protocol.setProtocolName("WireGuard");
        protocol.setSelectStatus(1);
        dao.deleteAllProtocol();
        dao.insertServerProtocol(Arrays.asList(protocol));
        assertEquals(1, read(dao.getServerProtocol()).get(0).getSelectStatus());

        FlowCardModel card = new FlowCardModel();
        card.setCardId(0);
        card.setState(true);
        card.setFlownum("100MB");
        dao.deleteFlow();
        dao.insertFlow(Arrays.asList(card));
        List<FlowCardModel> cards = read(dao.getFlowData());
        assertEquals("100MB", cards.get(0).getFlownum());
        assertTrue(cards.get(0).getState());
    }
}
