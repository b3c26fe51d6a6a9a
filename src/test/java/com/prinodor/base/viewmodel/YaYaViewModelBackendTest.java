package com.prinodor.base.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.prinodor.base.center.DataCenter;
import com.prinodor.base.http.Resource;
import com.prinodor.base.http.net.RetrofitMachine;
import com.prinodor.base.model.EmailYaYaRegisterModel;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's calls as a new user makes them, through YaYaViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YaYaViewModelBackendTest {

    private BackendServer server;
    private YaYaViewModel vm;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        AppYaYaSettings.INSTANCE.setAccessToken("");
        RetrofitMachine.install();
        vm = new YaYaViewModel();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs request, then idles the main looper until live holds its result. */
    private static <T> Resource<T> await(LiveData<Resource<T>> live, Runnable request) throws InterruptedException {
        List<Resource<T>> got = new ArrayList<>();
        Observer<Resource<T>> observer = got::add;
        live.observeForever(observer);
        got.clear();
        request.run();
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.removeObserver(observer);
        assertEquals(1, got.size());
        return got.get(0);
    }

    /** A guest token for the device, kept as the screens keep it. */
    private YaYaEmailLoginModel token(String device) throws InterruptedException {
        Resource<YaYaEmailLoginModel> r = await(vm.getGetTokenData(), () -> vm.getTokenInfo(device, null));
        assertTrue(r.isSuccessful());
        AppYaYaSettings.INSTANCE.setAccessToken(r.getData().getAccessToken());
        return r.getData();
    }

    private Resource<EmailYaYaRegisterModel> register(String email, String pw) throws InterruptedException {
        return await(vm.getEmailRegisterData(), () -> vm.emailRegister(email, pw, "dev-1"));
    }

    private Resource<EmailYaYaRegisterModel> login(String email, String pw) throws InterruptedException {
        return await(vm.getEmailLoginData(), () -> vm.emailLogin(email, pw, "dev-1"));
    }

    @Test
    public void guestToken_newDeviceGetsOne_sameDeviceSameUser() throws Exception {
        YaYaEmailLoginModel first = token("dev-1");
        assertNotNull(first.getAccessToken());
        assertEquals(first.getUserId(), token("dev-1").getUserId());
        assertNotEquals(first.getUserId(), token("dev-2").getUserId());
    }

    @Test
    public void emailAccount_registerLoginAndRefusals() throws Exception {
        token("dev-1");
        Resource<EmailYaYaRegisterModel> reg = register("ann@mail.test", "secret1");
        assertTrue(reg.isSuccessful());
        Resource<EmailYaYaRegisterModel> in = login("ann@mail.test", "secret1");
        assertTrue(in.isSuccessful());
        assertEquals(reg.getData().getUserId(), in.getData().getUserId());
        assertEquals(700012, (int) register("ann@mail.test", "secret2").getCode());
        assertEquals(400146, (int) login("ann@mail.test", "wrong-pw").getCode());
        assertEquals(700011, (int) login("bob@mail.test", "secret1").getCode());
    }

    @Test
    public void signOut_endsTheToken() throws Exception {
        token("dev-1");
        assertTrue(await(vm.getEmailSignOutData(), () -> vm.emailSignOut("dev-1")).isSuccessful());
        Resource<?> after = await(vm.getUserinfoData(), vm::userInfo);
        assertTrue(after.isError());
        assertEquals(400114, (int) after.getCode());
    }

    @Test
    public void nodes_freeAndPremiumGroups_freeUserRefusedPremium() throws Exception {
        token("dev-1");
        Resource<List<YaYaServerNodeModel>> list = await(vm.getGetCountryServiceData(), vm::getCountryServiceList);
        YaYaServerNodeModel premium = null;
        boolean free = false;
        for (YaYaServerNodeModel node : list.getData()) {
            free |= node.getListType() == 0;
            if (premium == null && node.getListType() == 1) premium = node;
        }
        assertTrue(free);
        assertNotNull(premium);
        int id = premium.getAppNodeId();
        int smart = premium.getSmartType();
        assertEquals(700014, (int) await(vm.getConnectServiceNodeData(),
                () -> vm.connectServiceNode(id, smart, 0)).getCode());
    }

    @Test
    public void nodeList_eachNodePings() throws Exception {
        token("dev-1");
        List<YaYaServerNodeModel> nodes = await(vm.getGetCountryServiceData(), vm::getCountryServiceList).getData();
        AppYaYaSettings.INSTANCE.setPing("");
        DataCenter.INSTANCE.pingServers(nodes);
        for (YaYaServerNodeModel node : nodes) assertTrue(node.getTitle(), node.getTimeOut() >= 0);
        assertNotEquals("", AppYaYaSettings.INSTANCE.getPing());
    }

    @Test
    public void connectionLimit_countsDevicesNotNodes() throws Exception {
        token("dev-1");
        AppYaYaSettings.INSTANCE.setAccessToken(register("ann@mail.test", "secret1").getData().getAccessToken());
        String first = AppYaYaSettings.INSTANCE.getAccessToken();
        assertTrue(await(vm.getConnectServiceNodeData(), () -> vm.connectServiceNode(101, 1, 0)).isSuccessful());
        assertTrue(await(vm.getConnectServiceNodeData(), () -> vm.connectServiceNode(102, 1, 0)).isSuccessful());
        String second = login("ann@mail.test", "secret1").getData().getAccessToken();
        AppYaYaSettings.INSTANCE.setAccessToken(second);
        assertEquals(810101, (int) await(vm.getConnectServiceNodeData(), () -> vm.connectServiceNode(101, 1, 0)).getCode());
        AppYaYaSettings.INSTANCE.setAccessToken(first);
        assertTrue(await(vm.getEmailSignOutData(), () -> vm.emailSignOut("dev-1")).isSuccessful());
        AppYaYaSettings.INSTANCE.setAccessToken(second);
        assertTrue(await(vm.getConnectServiceNodeData(), () -> vm.connectServiceNode(101, 1, 0)).isSuccessful());
    }

    @Test
    public void dailyFlow_claimedTwiceCountsOnce() throws Exception {
        token("dev-1");
        int before = await(vm.getFlowDetailData(), vm::flowDetail).getData().getFlow();
        int card = await(vm.getFlowReceiveData(), vm::flowReceive).getData().getSignflow();
        await(vm.getFlowReceiveData(), vm::flowReceive);
        assertEquals(before + card, await(vm.getUserFlowRemainData(), vm::userFlowRemain).getData().getFlow());
    }

    @Test
    public void requestIsSentWithoutObserver() throws Exception {
        token("dev-1");
        vm.selectProtocal(1);
        Thread.sleep(300);
        for (YaYaProtocolDataModel p : await(vm.getProtocaleData(), vm::protocalList).getData()) {
            assertEquals(p.getProtocolId() == 1 ? 1 : 0, p.getSelectStatus());
        }
    }

    @Test
    public void retriedCall_givesOneErrorWhenServerIsGone() throws Exception {
        server.stop();
        Resource<YaYaEmailLoginModel> r = await(vm.getGetTokenData(), () -> vm.getTokenInfo("dev-1", null));
        assertEquals(Resource.NET_ERROR, (int) r.getCode());
    }
}
