/*
 * Drives Home, the server list, the reward sheet and the guide page under Robolectric against a
 * local BackendServer, as a free user meets them. setUp opens Home, waits until its first replies
 * have set a country name and a positive remaining flow, then clears what Home started so each
 * test sees only the pages its own taps start. The static helpers stop, startEdited, waitFor and
 * tapRow are shared with AccountPagesTest: waitFor polls while idling the main looper, stop drains
 * late replies, and startEdited serves an edited copy of the seed data. Tests needing other data
 * stop the current server and assign the new one to server, so tearDown stops it.
 */
package com.prinodor.vpn.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.StartApp;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.page.adapter.ServerYaYaListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Server list, free flow and daily reward, as a free user meets them from Home, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlowAndServerPagesTest {

    private BackendServer server;
    /**
     * Kept so tests can pause and resume Home, which makes it read the server again.
     */
    private ActivityController<YaYaHomeVpnActivity> homeController;
    private YaYaHomeVpnActivity home;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        YaYaApplication.Companion.setAppManage();
        homeController = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
        home = homeController.get();
        TextView country = home.findViewById(R.id.tv_country_name);
        // Both must hold: the country label no longer shows its default string and the stored flow
        // is above zero, so Home's start-up replies have come back.
        waitFor(() -> !home.getString(R.string.yaya_country).contentEquals(country.getText()) && AppYaYaSettings.INSTANCE.getUserRemainFlow() > 0);
        // Home may start pages during start-up; clearing them leaves getNextStartedActivity with
        // only what each test causes.
        shadowOf(home).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /**
     * Stops the server, then lets the answers still on their way (refused now) reach this test's
     * app, so that none lands in the next test's.
     */
    public static void stop(BackendServer server) throws InterruptedException {
        server.stop();
        // Ten rounds of 25 ms sleep and idle, about a quarter second, let replies still on network
        // threads post and be handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A backend seeded from the data file with one piece of its text replaced. */
    public static BackendServer startEdited(String from, String to) throws IOException {
        // The seed is read as UTF-8 text from BackendServer.DATA_FILE.
        String seed = new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), StandardCharsets.UTF_8);
        // Fails fast when the text is absent, since replace would otherwise leave the seed
        // unchanged and the test would run on unedited data.
        assertTrue(seed.contains(from));
        // The edited copy goes to a new temp file, so the shared data file is left as it is.
        Path data = Files.createTempFile("backend-data", ".json");
        // String.replace swaps every occurrence, so from must be specific enough to match only the
        // intended entry.
        Files.write(data, seed.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return BackendServer.start(0, data);
    }

    /** Idles the main looper until cond holds; replies come on the network threads. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; the condition is checked before each
        // sleep, so one already true returns at once.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test rather than returning
        // quietly.
        assertTrue(cond.getAsBoolean());
    }

    /** A finger tap on the row at position. */
    static void tapRow(RecyclerView list, int position) {
        // The row must already be bound; findViewHolderForAdapterPosition gives null otherwise,
        // which is why callers wait for a bound holder first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Row coordinates are relative to the list, as dispatchTouchEvent on the list expects; a
        // row at y 200 and 80 high is tapped at y 240.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one point go through the list's own touch handling, as a
        // finger would, instead of performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any work posted from the touch, such as the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Set by openServerList and read later to hand the list page's result back to Home.
     */
    private ShadowActivity.IntentForResult serverListRequest;

    /** Taps Home's country row and opens the list it asks for, once the server's list shows. */
    private YaYaServerListPageActivity openServerList() throws InterruptedException {
        home.findViewById(R.id.con_select_country).performClick();
        // Home starts the list for a result; the request code must be 888, and the recorded intent
        // is kept for receiveResult.
        serverListRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(888, serverListRequest.requestCode);
        YaYaServerListPageActivity page = Robolectric.buildActivity(YaYaServerListPageActivity.class, serverListRequest.intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = page.findViewById(R.id.layout_refresh);
        // Five rows, a bound holder at position 3 and no refresh spinner mean the server's list is
        // drawn.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && !refresh.isRefreshing()
                && list.findViewHolderForAdapterPosition(3) != null);
        return page;
    }

    @Test
    public void serverList_showsFreeAndPremiumGroupsWithFlags_pullToRefreshReloads() throws Exception {
        YaYaServerListPageActivity page = openServerList();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("Free servers", text(list, 0, R.id.tv_server_type));
        // The group title shows only on each group's first row, so row 1 hides it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_server_type).getVisibility());
        assertEquals("Premium servers", text(list, 3, R.id.tv_server_type));
        assertEquals("United States", text(list, 0, R.id.tv_name));
        assertEquals("Japan", text(list, 3, R.id.tv_name));
        ImageView flag = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_flag);
        // Flags load asynchronously, so the image is waited for.
        waitFor(() -> flag.getDrawable() != null);

        // A pull asks the server again: the row drawn from a stale copy gets the server's name back.
        ServerYaYaListAdapter adapter = (ServerYaYaListAdapter) list.getAdapter();
        // Overwriting the title in the adapter's copy gives the refresh something to undo.
        adapter.getServer(0).setTitle("stale");
        SwipeRefreshLayout refresh = page.findViewById(R.id.layout_refresh);
        // The refresh listener is read from the layout's private mListener field by reflection and
        // called directly, as a pull would after setRefreshing(true).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing() && "United States".equals(adapter.getServer(0).getTitle()));
    }

    @Test
    public void serverList_nodeWithoutListType_shownWithoutHeaderAndMarkedPaid() throws Exception {
        stop(server);
        // Drops the listType field from node 103, so that node arrives with no group.
        server = startEdited("{\"appNodeId\": 103, \"listType\": 0, ", "{\"appNodeId\": 103, ");
        // pointAt also sets the backup address, which setUp does not.
        StartApp.pointAt(server);
        AppYaYaSettings.INSTANCE.setAccessToken("");
        homeController.pause().resume(); // Home asks for a token, then for the list
        // Waits until the server has counted one call on the list path.
        waitFor(() -> server.calls("api/v1/NHY/MJUj") == 1);
        RecyclerView list = openServerList().findViewById(R.id.recycler_view);
        assertEquals("Canada", text(list, 2, R.id.tv_name));
        // Canada at position 2 has no header of its own and shows the paid-node image, while the
        // premium header still starts at Japan.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_server_type).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.yaya_paynode_img).getVisibility());
        assertEquals("Premium servers", text(list, 3, R.id.tv_server_type));
    }

    @Test
    public void serverList_pickFreeNode_homeShowsIt() throws Exception {
        YaYaServerListPageActivity page = openServerList();
        // Row 1 is Germany, a free node; picking it finishes the list page.
        tapRow(page.findViewById(R.id.recycler_view), 1);
        assertTrue(page.isFinishing());
        // The page's result code and intent are handed to Home by hand, together with the original
        // request intent.
        shadowOf(home).receiveResult(serverListRequest.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("Germany", ((TextView) home.findViewById(R.id.tv_country_name)).getText().toString());
        // The stored selection becomes the id of the picked node.
        assertEquals(102, AppYaYaSettings.INSTANCE.getSelectserverid());
    }

    @Test
    public void serverList_freeUserPicksPremiumNode_opensPremiumPage() throws Exception {
        AppYaYaSettings.INSTANCE.setVipState(null); // no status stored, as on a fresh install
        YaYaServerListPageActivity page = openServerList();
        // With no stored status the page shows its premium button and bottom bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.con_btn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.yaya_serverlist_bottom_bugvip).getVisibility());
        // Row 3 is Japan, first of the premium group.
        tapRow(page.findViewById(R.id.recycler_view), 3);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(YaYaGoogleProductPage.class.getName(), next.getComponent().getClassName());
        assertEquals("pay_node", next.getStringExtra("referrer"));
        // The list page stays open under the premium page.
        assertFalse(page.isFinishing());
    }

    /** Taps Home's free-flow line and opens the reward sheet it starts, once its cards show. */
    private YaYaFlowSignActivity openRewardSheet() throws InterruptedException {
        home.findViewById(R.id.yaya_home_free_flow).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(YaYaFlowSignActivity.class.getName(), next.getComponent().getClassName());
        YaYaFlowSignActivity sheet = Robolectric.buildActivity(YaYaFlowSignActivity.class, next).setup().get();
        RecyclerView cards = sheet.findViewById(R.id.smart_flow_sign_recycle);
        // Seven cards with the first one bound mean the sheet is drawn.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 7
                && cards.findViewHolderForAdapterPosition(0) != null);
        return sheet;
    }

    private static void claimToday(YaYaFlowSignActivity sheet) {
        RecyclerView cards = sheet.findViewById(R.id.smart_flow_sign_recycle);
        // Card 0 is today's; tapping its background claims it.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flow_bg).performClick();
    }

    @Test
    public void rewardSheet_claimToday_totalGrowsOnce() throws Exception {
        YaYaFlowSignActivity sheet = openRewardSheet();
        TextView total = sheet.findViewById(R.id.smart_flow_sign_num);
        RecyclerView cards = sheet.findViewById(R.id.smart_flow_sign_recycle);
        // The sheet starts at 500MB with today's 200MB unclaimed, so one claim gives 700MB.
        assertEquals("500MB", total.getText().toString());
        assertEquals("Claim 200MB daily", ((TextView) sheet.findViewById(R.id.smart_flow_sign_free_everyday)).getText().toString());
        assertEquals("Claim", text(cards, 0, R.id.claim_btn));

        claimToday(sheet);
        waitFor(() -> "700MB".equals(total.getText().toString()));
        // One more idle lets the card rebind with its tick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("✓", text(cards, 0, R.id.claim_btn));
        assertEquals(1, AppYaYaSettings.INSTANCE.getUserReceiveState());
        // Home rereads the flow on resume, so its free-flow line shows the new total.
        homeController.pause().resume();
        TextView free = home.findViewById(R.id.yaya_home_free_flow);
        waitFor(() -> "Free data left: 700 MB >".equals(free.getText().toString()));

        // A second sheet still drawn from Home's earlier cards: the server counts today's claim once.
        sheet.finish();
        YaYaFlowSignActivity again = openRewardSheet();
        TextView total2 = again.findViewById(R.id.smart_flow_sign_num);
        claimToday(again);
        // The second claim must leave the receive state at 1 and the total at 700MB, not 900MB:
        // 500 plus 200 counted once.
        waitFor(() -> AppYaYaSettings.INSTANCE.getUserReceiveState() == 1 && "700MB".equals(total2.getText().toString()));
    }

    /** Leaves the user no flow, then lets Home read it again as a return to Home does. */
    private void runOutOfFlow() throws InterruptedException {
        // Sets the server's remaining flow to zero for the stored user id.
        server.setRemainFlow(AppYaYaSettings.INSTANCE.getUserid(), 0);
        homeController.pause().resume();
        waitFor(() -> AppYaYaSettings.INSTANCE.getUserRemainFlow() == 0);
    }

    @Test
    public void connectWithNoFlow_opensRewardSheet_thenFlowPremiumOnceClaimed() throws Exception {
        ShadowVpnService.setPrepareResult(null); // the VPN permission was granted before
        runOutOfFlow();
        // With no flow and today's reward unclaimed, the connect button opens the reward sheet.
        home.findViewById(R.id.con_round).performClick();
        assertEquals(YaYaFlowSignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        YaYaViewModel vm = new YaYaViewModel();
        // The claim goes through a separate view model rather than the sheet, with an observer
        // attached before the call.
        vm.getFlowReceiveData().observeForever(claimed -> { });
        vm.flowReceive();
        waitFor(() -> vm.getFlowReceiveData().getValue() != null);
        // The claim added flow, so the flow is zeroed again and Home rereads its state, now with
        // the receive state at 1.
        runOutOfFlow();
        waitFor(() -> AppYaYaSettings.INSTANCE.getUserReceiveState() == 1);
        home.findViewById(R.id.con_round).performClick();
        // With no flow but today's reward claimed, the connect button opens the flow premium page
        // instead.
        assertEquals(YaYaFlowPremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondGuide_opensFromPushAction_closesToHome() throws Exception {
        // A stored action of second_guide makes Home open the guide on its next resume.
        AppYaYaSettings.INSTANCE.setAction("second_guide");
        homeController.pause().resume();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(YaYaGuideRechargePage.class.getName(), next.getComponent().getClassName());
        YaYaGuideRechargePage guide = Robolectric.buildActivity(YaYaGuideRechargePage.class, next).setup().get();
        guide.findViewById(R.id.yaya_guide_close).performClick();
        // Closing the guide starts Home and finishes the guide.
        assertEquals(YaYaHomeVpnActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
