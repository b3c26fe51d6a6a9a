/*
 * Exercises the register, login, logout, protocol, web and settings pages under Robolectric, each
 * test starting with a fresh local BackendServer and a guest token fetched through YaYaViewModel.
 * Small helpers open activities, type, tap and read views by id; follow() checks which page a tap
 * started before opening it with that same intent. Because replies arrive on network threads,
 * tests wait through FlowAndServerPagesTest.waitFor, which idles the main looper until a condition
 * holds, and tearDown uses FlowAndServerPagesTest.stop so late replies are handled before the next
 * test. App state lives in the AppYaYaSettings singleton, so setup resets the fields these tests
 * rely on.
 */
package com.prinodor.vpn.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.page.adapter.SelectYaYaProtocolAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Account, settings, protocol and web pages, used as a new user uses them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * The one address every test registers or logs in with; registerNewAccount pairs it with the
     * password secret1, which the login test reuses.
     */
    private static final String EMAIL = "ann@mail.test";
    /**
     * Replaced mid-test by tests that need edited seed data, so tearDown stops whichever server is
     * current.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        signInGuest();
    }

    /** Points the app at the server and takes this device's guest token, as Home's first request does. */
    private void signInGuest() throws InterruptedException {
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        AppYaYaSettings.INSTANCE.setAdid("dev-acct");
        // Clearing the token first gives the wait below its meaning: it passes only once this
        // server's reply has been stored.
        AppYaYaSettings.INSTANCE.setAccessToken("");
        AppYaYaSettings.INSTANCE.setVipState(0);
        YaYaApplication.Companion.setAppManage();
        YaYaViewModel home = new YaYaViewModel();
        // observeForever is used because there is no lifecycle owner here; the observer stores the
        // token from the reply.
        home.getGetTokenData().observeForever(r -> AppYaYaSettings.INSTANCE.setAccessToken(r.getData().getAccessToken()));
        home.getTokenInfo("dev-acct", null);
        // Waits up to about five seconds; a test never starts without a non-empty token from this
        // server.
        FlowAndServerPagesTest.waitFor(() -> !AppYaYaSettings.INSTANCE.getAccessToken().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        // Shared with the other test class, so both drain late replies the same way.
        FlowAndServerPagesTest.stop(server);
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup() runs create through resume, so the page's first requests are already sent when
        // it returns.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page the last tap started, opened. */
    private static <T extends Activity> T follow(Activity from, Class<T> page) {
        // getNextStartedActivity removes the intent it returns, so each started page is followed
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A tap that opened a different page fails here, before any page is built from the intent.
        assertEquals(page.getName(), next.getComponent().getClassName());
        return open(page, next);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    private static String str(int id) {
        // Expected strings come from the same resources the pages use, so the tests follow any
        // change of wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static ActivityController<ActivityYaYaSettingPage> settings() {
        // A fresh settings page on each call; the controller is kept so tests can pause and resume
        // it later.
        return Robolectric.buildActivity(ActivityYaYaSettingPage.class).setup();
    }

    /** Settings → Sign in → the register page. */
    private YaYaEmailRegisterPage openRegister(ActivityController<ActivityYaYaSettingPage> settings) {
        tap(settings.get(), R.id.yaya_setting_sign);
        return follow(settings.get(), YaYaEmailRegisterPage.class);
    }

    private void registerNewAccount(ActivityController<ActivityYaYaSettingPage> settings) throws Exception {
        YaYaEmailRegisterPage register = openRegister(settings);
        type(register, R.id.ed_email, EMAIL);
        type(register, R.id.ed_email_pw, "secret1");
        type(register, R.id.ed_confirm_pw, "secret1");
        tap(register, R.id.btn_register);
        // Success shows as the register page finishing; a refusal would leave it open until the
        // wait's five-second limit.
        FlowAndServerPagesTest.waitFor(register::isFinishing);
        // Pause then resume does what a return to settings does, redrawing its rows from the
        // stored settings.
        settings.pause().resume();
    }

    /** Taps Register: the field turns red with the tip, and nothing is sent. */
    private static void refused(YaYaEmailRegisterPage page, int field, int tip) {
        tap(page, R.id.btn_register);
        // Both checks run right after the tap with no wait, so the page validates on the click
        // itself, before any request.
        assertEquals(page.getResources().getColor(R.color.yaya_A22B2B), ((EditText) page.findViewById(field)).getCurrentTextColor());
        assertEquals(str(tip), text(page, R.id.tv_error_tip));
    }

    @Test
    public void register_inputChecks_markTheFieldAndSendNothing() {
        YaYaEmailRegisterPage page = openRegister(settings());
        // With every field empty, the email field is marked first.
        refused(page, R.id.ed_email, R.string.yaya_email_isempty);
        // An address with no domain suffix gets the same tip as an empty one.
        type(page, R.id.ed_email, "ann@mail");
        refused(page, R.id.ed_email, R.string.yaya_email_isempty);
        type(page, R.id.ed_email, EMAIL);
        // Five matching characters are refused with the yaya_pw_six tip on the password field.
        type(page, R.id.ed_email_pw, "12345");
        type(page, R.id.ed_confirm_pw, "12345");
        refused(page, R.id.ed_email_pw, R.string.yaya_pw_six);
        type(page, R.id.ed_email_pw, "secret1");
        // Passwords of allowed length that differ mark the confirmation field instead.
        type(page, R.id.ed_confirm_pw, "secret2");
        refused(page, R.id.ed_confirm_pw, R.string.yaya_password_different);
        // The page stays open and no email is stored, so none of the attempts registered the
        // account.
        assertFalse(page.isFinishing());
        assertTrue(AppYaYaSettings.INSTANCE.getEmail().isEmpty());
    }

    @Test
    public void register_newAccount_signsInAndSettingsShowsEmailAndLogout() throws Exception {
        ActivityController<ActivityYaYaSettingPage> settings = settings();
        registerNewAccount(settings);
        assertEquals(EMAIL, AppYaYaSettings.INSTANCE.getEmail());
        // Once registered, the sign-in row shows the email in place of its label and the logout
        // row appears.
        assertEquals(EMAIL, text(settings.get(), R.id.yaya_setting_sign));
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.yaya_setting_logout).getVisibility());
    }

    @Test
    public void logout_throughDialog_dropsEmailAndStoresNewGuestToken() throws Exception {
        ActivityController<ActivityYaYaSettingPage> settings = settings();
        registerNewAccount(settings);
        // Kept to prove that logout swaps the token rather than keeping or clearing it.
        String signedInToken = AppYaYaSettings.INSTANCE.getAccessToken();
        tap(settings.get(), R.id.yaya_setting_logout);
        // The logout row only opens a dialog; its button does the actual logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_logout).performClick();
        // The logout reply and the new guest token arrive asynchronously, so the test waits for
        // the sign row to change.
        FlowAndServerPagesTest.waitFor(() -> !text(settings.get(), R.id.yaya_setting_sign).equals(EMAIL));
        assertEquals("", AppYaYaSettings.INSTANCE.getEmail());
        assertEquals(str(R.string.yaya_setting_sign_in), text(settings.get(), R.id.yaya_setting_sign));
        assertEquals(View.GONE, settings.get().findViewById(R.id.yaya_setting_logout).getVisibility());
        assertFalse(AppYaYaSettings.INSTANCE.getAccessToken().isEmpty());
        assertNotEquals(signedInToken, AppYaYaSettings.INSTANCE.getAccessToken());
    }

    @Test
    public void login_wrongPasswordToast_thenRightOneSignsIn() throws Exception {
        ActivityController<ActivityYaYaSettingPage> settings = settings();
        registerNewAccount(settings);
        // Clearing only the stored email signs out locally while the server keeps the account, so
        // login has an existing account to find.
        AppYaYaSettings.INSTANCE.setEmail("");
        settings.pause().resume();
        YaYaEmailRegisterPage register = openRegister(settings);
        tap(register, R.id.btn_login);
        YaYaLoginPageActivity login = follow(register, YaYaLoginPageActivity.class);
        type(login, R.id.ed_email, EMAIL);
        type(login, R.id.ed_email_pw, "wrong-pw");
        tap(login, R.id.btn_login);
        // A wrong password leaves the page open and shows a toast; the toast is polled since it
        // follows the reply.
        FlowAndServerPagesTest.waitFor(() -> str(R.string.yaya_sign_pw_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Same page, corrected password: success finishes it and stores the email.
        type(login, R.id.ed_email_pw, "secret1");
        tap(login, R.id.btn_login);
        FlowAndServerPagesTest.waitFor(login::isFinishing);
        assertEquals(EMAIL, AppYaYaSettings.INSTANCE.getEmail());
    }

    /** A rejected token whose refresh then fails: the attempt ends with the retry message. */
    @Test
    public void login_tokenRejectedAndRefreshFails_dialogClosesWithRetryMessage() throws Exception {
        // Opened directly with an empty intent, skipping settings and register.
        YaYaLoginPageActivity login = open(YaYaLoginPageActivity.class, new Intent());
        type(login, R.id.ed_email, EMAIL);
        type(login, R.id.ed_email_pw, "secret1");
        // A token this server does not accept, so the login request is answered as invalid.
        AppYaYaSettings.INSTANCE.setAccessToken("ended");
        tap(login, R.id.btn_login);
        // Polls up to about five seconds until the server has counted one call on the login path.
        for (int i = 0; i < 500 && server.calls("api/v1/TGB/6YHN") == 0; i++) Thread.sleep(10);
        Thread.sleep(300); // the answer (token invalid) is on its way; the refresh finds no server
        // Stopping the server here makes the token refresh that follows the invalid answer fail.
        FlowAndServerPagesTest.stop(server);
        FlowAndServerPagesTest.waitFor(() -> str(R.string.yaya_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // The failure must leave an entry in the stored data list whose extra JSON contains the
        // text checked.
        assertTrue(AppYaYaSettings.INSTANCE.getDataList().stream().anyMatch(e -> String.valueOf(e.getExtraJson()).contains("QAZ")));
        // The latest dialog is closed while the login page stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** Opens the protocol page and waits for the server's list in the label and in the page's cache. */
    private YaYaProtocolSettingPage openProtocol(String label) throws Exception {
        ActivityYaYaSettingPage settings = settings().get();
        tap(settings, R.id.tv_yaya_setting);
        YaYaProtocolSettingPage page = follow(settings, YaYaProtocolSettingPage.class);
        // A one-element array lets the lambda store the observed list, since captured locals must
        // be effectively final.
        List<?>[] cached = {null};
        // ViewModelProviders with the page as owner returns the page's own view model, so this
        // observes the list the page loads.
        ViewModelProviders.of(page).get(YaYaViewModel.class).loadProtocolList().observe(page, list -> cached[0] = list);
        // Needs four cached protocols and the current-protocol label equal to label, e.g.
        // Automatic before anything is picked.
        FlowAndServerPagesTest.waitFor(() -> cached[0] != null && cached[0].size() == 4 && text(page, R.id.yaya_setting_auto_protocol_name).equals(label));
        // A short sleep and one more idle let posts queued after the label change run before the
        // caller taps.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void protocol_pickWireGuard_labelShowsItAndServerKeepsIt() throws Exception {
        YaYaProtocolSettingPage page = openProtocol("Automatic");
        tap(page, R.id.yaya_protocol_swtich_vpn_protocol);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.select_dialog_protocol_recycler);
        // The dialog's list is not laid out on its own; measuring with unspecified specs and
        // laying it out in a 600 by 1200 box makes RecyclerView bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        String[] names = {"Automatic", "OpenVPN", "WireGuard", "IKEv2"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.item_protocol_name)).getText().toString());
        }
        // Row index 2 is WireGuard, third in names.
        list.getChildAt(2).findViewById(R.id.lin_bg).performClick();
        assertEquals("WireGuard", text(page, R.id.yaya_setting_auto_protocol_name));
        YaYaViewModel vm = ViewModelProviders.of(page).get(YaYaViewModel.class);
        // The label changes at once, but the server's answer to the pick arrives later in the
        // selection LiveData.
        FlowAndServerPagesTest.waitFor(() -> vm.getSelectProtocalData().getValue() != null);
        assertTrue(vm.getSelectProtocalData().getValue().isSuccessful());
        // A fresh page must show the pick again, so the choice outlived the first page.
        openProtocol("WireGuard");
    }

    @Test
    public void protocol_unknownIdBeforeTheKnownOnes_pageKeepsTheKnownOnes() throws Exception {
        FlowAndServerPagesTest.stop(server);
        // Inserts an entry with protocolId 9 before the entry with id -1; openProtocol still waits
        // for exactly four cached entries, so this passes only if the inserted one is left out.
        server = FlowAndServerPagesTest.startEdited("{\"protocolId\": -1,", "{\"protocolId\": 9, \"protocolName\": \"Other\"},\n    {\"protocolId\": -1,");
        // The new server needs its own guest token.
        signInGuest();
        YaYaProtocolSettingPage page = openProtocol("Automatic");
        assertEquals(0, new SelectYaYaProtocolAdapter(page, null).getItemCount());
    }

    @Test
    public void autoConnect_freeUser_opensPremiumOfferInstead() throws Exception {
        YaYaProtocolSettingPage page = openProtocol("Automatic");
        // For a free user the auto-connect switch opens the recharge dialog rather than turning
        // on.
        tap(page, R.id.yaya_protocol_slide_button);
        View pay = ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_vip);
        assertEquals("Go Premium", ((TextView) pay.findViewById(R.id.yaya_recharge_dialog_top)).getText().toString());
        pay.performClick();
        Intent offer = shadowOf(page).getNextStartedActivity();
        assertEquals(YaYaGoogleProductPage.class.getName(), offer.getComponent().getClassName());
        // The offer page learns where it came from through the referrer extra, and auto-connect
        // stays off.
        assertEquals("free_click_auto_switch", offer.getStringExtra("referrer"));
        assertFalse(AppYaYaSettings.INSTANCE.getAutoVpn());
    }

    @Test
    public void settings_helpTermsPrivacy_openTheWebPageWithTheirTitles() {
        ActivityYaYaSettingPage settings = settings().get();
        // Each pair is a settings row id and the title string its web page must show.
        int[][] rows = {{R.id.tv_yaya_help, R.string.yaya_setting_help},
                {R.id.tv_yaya_termservice, R.string.yaya_setting_terms_service},
                {R.id.tv_yaya_privacy, R.string.yaya_setting_privacy_policy}};
        for (int[] row : rows) {
            tap(settings, row[0]);
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            YaYaWebViewActivity page = open(YaYaWebViewActivity.class, web);
            assertEquals(str(row[1]), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // The loaded URL must start with the app's web address prefix.
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://vpn-app.example/"));
        }
    }

    @Test
    public void settings_versionRowTappedSixTimesQuickly_setsEasterEgg() {
        // Reset first, since the singleton may carry the flag over from an earlier test.
        AppYaYaSettings.INSTANCE.setEasteregg(false);
        ActivityYaYaSettingPage settings = settings().get();
        // The taps follow one another without pause; five leave the flag unset and the sixth sets
        // it.
        for (int i = 0; i < 5; i++) tap(settings, R.id.yaya_setting_version_lin);
        assertFalse(AppYaYaSettings.INSTANCE.getEasteregg());
        tap(settings, R.id.yaya_setting_version_lin);
        assertTrue(AppYaYaSettings.INSTANCE.getEasteregg());
    }
}
