/*
 * Robolectric tests that drive the app's screens against the server at base_url. Each run logs in
 * as a random number starting with 138, starts MainActivity, clicks views and dialogs, and checks
 * toasts, titles and server state. Network work runs on the AppExecutors thread, so helpers wait
 * for it in two ways. One idles the main looper until a condition holds; the other queues a latch
 * behind pending calls.
 */
package com.quaneren.phonelocation;

import static android.R.id.*;
import static android.view.Gravity.START;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.TextView;

import com.quaneren.phonelocation.activity.*;
import com.quaneren.phonelocation.net.net.*;
import com.quaneren.phonelocation.net.net.common.*;
import com.quaneren.phonelocation.net.net.common.dto.*;
import com.quaneren.phonelocation.util.SharePreferenceUtils;
import com.quaneren.phonelocation.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * A direct service proxy lets tests call the server synchronously to set up or verify state
     * without the UI.
     */
    final CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
    /**
     * Random eleven-digit number: 138 followed by a value from 10000000 to 89999999. A random
     * value of 0.5 gives 1e7 + 4e7 = 50000000, so the number is 13850000000.
     */
    final String user = "138" + (int) (1e7 + Math.random() * 8e7);
    ActivityController<MainActivity> controller;
    MainActivity main;

    @After
    public void destroy() {
        // Tests that never call start leave controller null.
        if (controller != null) controller.pause().stop().destroy();
    }

    // Idles the main looper until the network thread's work shows.
    static void await(BooleanSupplier condition) {
        // Each pass runs pending main-thread tasks, such as those posted by runOnUiThread, then
        // checks again. After five seconds the assertion fails the test.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); idleMainLooper()) {
            assertTrue(System.currentTimeMillis() < end);
        }
    }

    static void awaitNetwork() throws InterruptedException {
        // The executor has one thread, so this latch counts down only after every call queued
        // before it has finished. The wait gives up without failing after five seconds.
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.runNetworkIO(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    static TextView dialog(int id) {
        // Reads a view from the most recently shown dialog, such as android.R.id.message or
        // button1.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void click(View view) {
        view.performClick();
        // Idling afterwards runs the work the click posted to the main thread.
        idleMainLooper();
    }

    <V extends View> V view(int id) {
        return main.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String next() {
        // Consumes the next started activity and returns its class name relative to the package,
        // such as .activity.PayActivity.
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        main = controller.get();
        // The title is checked after create and before the later lifecycle steps.
        assertEquals("手机定位", main.getTitle());
        controller.start().postCreate(null).resume().visible();
        // The location status text is filled asynchronously, so a non-empty value marks start-up
        // as settled.
        await(() -> text(R.id.tvLocationStatus).length() > 0);
    }

    void start() {
        loginApi(user);
        start(null);
    }

    void loginApi(String user) {
        // Logs in through the API and caches the session, as LoginActivity does on success.
        CacheUtils.setLoginData(api.login(new LoginDto(user, "pw")).getData());
    }

    static void setLoginData(String json) {
        // Writes raw JSON in single quotes, which Gson's lenient parsing accepts, so tests can set
        // features, needPay or a bad token.
        SharePreferenceUtils.put("login_data", json);
    }

    void find(int button, String number) {
        // The find panel is opened before its field and buttons are used.
        click(view(R.id.btFind));
        ((TextView) view(R.id.etNumber)).setText(number);
        click(view(button));
    }

    View tab(int i) {
        // Children of the bottom bar in order: home, friends, address.
        return ((ViewGroup) view(R.id.bottom_layout)).getChildAt(i);
    }

    String tabs() {
        String tabs = "";
        for (int i = 0; i < 3; i++) {
            TextView text = tab(i).findViewById(R.id.itemText);
            // A tab whose text uses the highlight colour gets a trailing star, so an active first
            // tab gives its label followed by *.
            tabs += text.getText() + (text.getCurrentTextColor() == 0xFF1E88E5 ? "*" : "");
        }
        return tabs;
    }

    String push(String fields) {
        // Sends the JPush message action with a JSON body. Idling then lets the receiver's event
        // reach the screen, and the resulting dialog's message is returned.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "{'friendUserName':'f'," + fields + "}"));
        idleMainLooper();
        return dialog(message).getText().toString();
    }

    LoginActivity login(String password) {
        // Saving the credentials first makes LoginActivity prefill them, so the click submits this
        // password.
        CacheUtils.setUserNamePassword(user, password);
        LoginActivity login = setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.btLogin));
        return login;
    }

    @Test
    public void start_fromLauncher() {
        // With an empty password, only the toast appears; no dialog is shown and no request is
        // sent.
        login("");
        assertTrue(showedToast("用户名和密码不能为空"));
        // The first API login creates the account with password pw, which the wrong password below
        // is checked against.
        api.login(new LoginDto(user, "pw"));
        // The terms flag is not set yet, so the terms dialog appears instead of a request, and no
        // screen starts.
        assertNull(shadowOf(login("wrong")).getNextStartedActivity());
        // Agreeing stores the flag and sends the login, which the server rejects.
        click(dialog(button1));
        await(() -> showedToast("密码错误"));
        // The flag is now set, so this login goes straight to the request.
        LoginActivity login = login("pw");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        start(shadowOf(login).getNextStartedActivity());
        assertEquals("首页*好友归属地", tabs());
        // The drawer shows the user name and the build's version name.
        assertEquals(user + "1.0", text(R.id.tvName) + text(R.id.tvVersion));
        // A fresh account has no friend-request dialog left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabSwitch() {
        start();
        click(tab(1));
        assertEquals("好友", main.getTitle());
        assertEquals("首页好友*归属地", tabs());
        // The friend tab changes the options menu: the add item is visible and the number item is
        // absent.
        assertTrue(view(R.id.menu_add).isShown());
        assertNull(view(R.id.menu_number));
    }

    @Test
    public void drawerShowsUserType() {
        start();
        DrawerLayout drawer = view(R.id.drawerLayout);
        drawer.openDrawer(START, false);
        assertEquals("普通用户", text(R.id.tvUserType));
        // The cached features change between drawer openings, and the label follows, so the user
        // type is read again when the drawer reopens.
        setLoginData("{'features':['LOCATION']}");
        drawer.closeDrawer(START, false);
        drawer.openDrawer(START, false);
        assertEquals("Vip用户", text(R.id.tvUserType));
    }

    @Test
    public void locationSharing() {
        start();
        IsUserLocationSharedDto dto = new IsUserLocationSharedDto(user);
        // Two rounds turn sharing on and then off. The dialog is confirmed only when the server
        // reports sharing as on, that is, when the click turns it off.
        for (String state : new String[]{"（位置可被查看）", "（位置不被查看）"}) {
            click(view(R.id.ivTrackSwitch));
            if (api.isUserLocationShared(dto).getData()) click(dialog(button1));
            await(() -> text(R.id.tvLocationStatus).equals(state));
            // The server state must match the label: true exactly when the text says the location
            // can be viewed.
            assertEquals(state.contains("可"), api.isUserLocationShared(dto).getData());
        }
    }

    @Test
    public void drawerLinks() throws Exception {
        start();
        // Drawer rows for about, privacy policy and user agreement, each paired with the text its
        // screen must start with.
        int[] links = {R.id.aboutRelative, R.id.protocolRelative, R.id.usergreenRelative};
        String[] texts = {"手机定位 1.0", "隐私协议", "用户协议"};
        for (int i = 0; i < 3; i++) {
            click(view(links[i]));
            // Builds the full class name from the test package plus the relative name, such as
            // com.quaneren.phonelocation.activity.AboutActivity.
            Class<?> screen = Class.forName(getClass().getPackage().getName() + next());
            TextView text = setupActivity(screen.asSubclass(TextActivity.class)).findViewById(R.id.tvText);
            assertTrue(text.getText().toString().startsWith(texts[i]));
        }
    }

    void assertLoggedOut() {
        // Logging out starts the login screen and finishes MainActivity.
        await(() -> shadowOf(main).peekNextStartedActivity() != null && main.isFinishing());
        assertEquals("", CacheUtils.getUserName() + CacheUtils.getPassword());
        // The default here is true, so the check passes only if the flag was stored as false.
        assertFalse(SharePreferenceUtils.get("is_read_protocol", true));
        // The default here is false, so IS_FIRST_SAVE must be stored as true.
        assertTrue(SharePreferenceUtils.get("IS_FIRST_SAVE", false));
        assertEquals(".activity.LoginActivity", next());
    }

    @Test
    public void logOut() {
        start();
        click(view(R.id.btLogout));
        // Confirms the logout dialog.
        click(dialog(button1));
        assertLoggedOut();
    }

    @Test
    public void deleteAccount() throws Exception {
        start();
        Throwable[] crash = {null};
        // Records uncaught exceptions, including any thrown on the network thread, so the test can
        // assert that none occurred.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // First, a network failure
        System.setProperty("http.nonProxyHosts", "");
        // Pointing HTTP at a proxy on local port 1 makes the first attempt fail to connect.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "1");
        // Four attempts in order. First pw through the failing proxy, then an empty password
        // rejected locally, then a wrong password rejected by the server. Finally pw again with
        // the proxy cleared, which deletes the account and logs out.
        for (String password : new String[]{"pw", "", "wrong", "pw"}) {
            click(view(R.id.rl_logout_user));
            click(dialog(button1));
            dialog(edit).setText(password);
            click(dialog(button1));
            awaitNetwork();
            // Cleared after the first pass, so later attempts connect directly.
            System.clearProperty("http.proxyHost");
        }
        assertNull(crash[0]);
        assertTrue(showedToast("密码不能为空"));
        assertLoggedOut();
        // The name is free again: logging in with a new password succeeds.
        assertTrue(api.login(new LoginDto(user, "other")).success());
    }

    @Test
    public void menu() {
        start();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        assertEquals(".activity.PayActivity", next());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_number));
        assertEquals(".activity.SafeHelpActivity", next());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_publish));
        // The publish item only shows a not-yet-available toast.
        assertTrue(showedToast("该功能暂未开放，敬请期待"));
        click(tab(1));
        // With the friend tab active and this login data, the add item opens the add-friend dialog
        // rather than the pay screen.
        setLoginData("{'features':['LOCATION'],'needPay':true}");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        assertTrue(dialog(edit).isShown());
    }

    @Test
    public void friendLocationPush() throws Exception {
        start();
        // Request 1 is agreed with button1 and request 2 refused with button2.
        for (int code = 1; code <= 2; code++) {
            assertTrue(push("'requestCode':" + code).contains("好友f请求查看"));
            click(dialog(code == 1 ? button1 : button2));
        }
        // Waits for both replies to reach the server before checking.
        awaitNetwork();
        ReplyAskForFriendLocationDto again = new ReplyAskForFriendLocationDto("f", 2, true);
        // Answering request 2 a second time is refused, which shows the first refusal was
        // recorded.
        assertEquals("已拒绝过该申请", api.replyAskForFriendLocation(again).getMessage());
        // Messages with an agreement field are replies, shown as the friend agreeing or refusing.
        assertTrue(push("'agreement':true").contains("f同意了"));
        assertTrue(push("'agreement':false").contains("f拒绝了"));
    }

    @Test
    public void tokenExpired() {
        start();
        // An unknown token makes the next request return the invalid-token code, which leads to
        // the re-login toast.
        setLoginData("{'token':'expired'}");
        click(view(R.id.ivTrackSwitch));
        await(() -> showedToast("登录失效，请退出重新登录！"));
    }

    @Test
    public void friendRequests() {
        // Creates the target account first, then three other users each send it a friend request.
        api.login(new LoginDto(user, "pw"));
        for (int i = 1; i <= 3; i++) {
            loginApi(user + i);
            api.addFriend(new AddFriendDto(user));
        }
        start();
        // Gives the request list fetched at start-up time to arrive before the dialogs are
        // checked.
        idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 1; i <= 3; i++) {
            String friend = user + i;
            // Requests are shown in the order they were sent. The second is refused and the others
            // accepted.
            await(() -> dialog(message).getText().toString().startsWith(friend));
            click(dialog(i == 2 ? button2 : button1));
        }
        loginApi(user + 1);
        // The first request was accepted, so adding again reports that the two are already
        // friends.
        assertEquals("你们已经是好友", api.addFriend(new AddFriendDto(user)).getMessage());
    }

    @Test
    public void findAddress() {
        start();
        find(R.id.btFindAddress, "13912345678");
        // Looking up an address switches to the address tab.
        assertEquals("归属地", main.getTitle());
        await(() -> text(R.id.tvAddress).equals("13912345678：中国移动"));
        // The number passes the format check, but the server finds no region for it, so HttpUtils
        // shows the failure toast.
        main.findAddress("19912345678");
        await(() -> showedToast("未查到该号码的归属地"));
    }

    @Test
    public void addFriendFromHome() {
        api.login(new LoginDto(user + 1, "pw"));
        start();
        find(R.id.btAddFriend, user + 1);
        // The add button switches to the friend tab and prefills the dialog with the typed number.
        assertEquals("好友" + user + 1, main.getTitle() + dialog(edit).getText().toString());
        click(dialog(button1));
        await(() -> showedToast("好友请求已发送"));
        // An empty number is rejected locally with a toast.
        main.showAddFriendDialog("");
        click(dialog(button1));
        assertTrue(showedToast("号码不能为空"));
    }

    @Test
    public void back() {
        start();
        click(view(R.id.btFind));
        // The first Back closes the open find panel.
        main.onBackPressed();
        assertFalse(view(R.id.findContainer).isShown());
        DrawerLayout drawer = view(R.id.drawerLayout);
        drawer.openDrawer(START, false);
        // The second Back closes the drawer. Idling and computeScroll let the closing finish, and
        // no background toast may appear.
        main.onBackPressed();
        idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        idleMainLooper();
        assertFalse(drawer.isDrawerOpen(START) || showedToast("后台运行中"));
        // With nothing left to close, Back shows the background toast and keeps the activity
        // running.
        main.onBackPressed();
        assertTrue(showedToast("后台运行中") && !main.isFinishing());
    }

    @Test
    public void pay() {
        loginApi(user);
        // Under Robolectric, sendReq cannot open WeChat, so the not-completed toast shows.
        click(setupActivity(PayActivity.class).findViewById(R.id.btPay));
        await(() -> showedToast("支付未完成：无法打开微信"));
        WXPayEntryActivity result = setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // A cancelled payment counts as failure, and the screen finishes itself.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        result.onResp(resp);
        assertTrue(showedToast("支付失败") && result.isFinishing());
    }
}
