/*
 * Robolectric tests drive ShareSDK and ShareMiniProgramSDK from a live WebActivity against the
 * local ApiServer that T starts. Every ShareListener and LanunchMiniListener callback is logged as
 * a string in calls, so each test can wait for a callback or assert their exact order. WeChat
 * counts as installed only after wechat() registers its package with the shadow package manager.
 * The request handed to WeChat is read back from the next started activity. Sharing runs
 * asynchronously, so tests poll with T.until before they inspect intents or stored keys.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import com.evnelio.shunshunzhuan.app.*;
import com.evnelio.shunshunzhuan.app.bean.*;
import com.evnelio.shunshunzhuan.app.interfaces.*;
import com.evnelio.shunshunzhuan.app.ui.activity.*;
import com.evnelio.shunshunzhuan.app.ui.dialog.*;
import com.evnelio.shunshunzhuan.utils.*;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.utils.*;
import fz.build.permission.*;
import fz.build.wechatshare.call.*;
import fz.build.wechatshare.obj.launchmini.*;
import java.io.*;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every callback of both listeners in one test; onError logs the bare exception
     * message so tests can compare it with the app's error texts directly.
     */
    private final List<String> calls = new ArrayList<>();
    private final ShareListener listener = new ShareListener() {
        public void onStart(Activity activity) { calls.add("start"); }
        public void onSuccess() { calls.add("success"); }
        public void onError(Exception e) { calls.add(e.getMessage()); }
        public void onActivityStop() { calls.add("stop"); }
        public void onCancel() { calls.add("cancel"); }
    };
    /**
     * The "launch " prefix keeps launch errors apart from share errors with the same message, as
     * the expected list in sharesAndLaunchesMiniPrograms shows.
     */
    private final LanunchMiniListener launch = e -> calls.add("launch " + e.getMessage());

    /**
     * Signs in first, which starts the API server on first use, then grants the storage group
     * before the activity starts; without that grant a share stops at a permission request, as
     * refusesWithoutPermissionTargetOrPackage shows.
     */
    private Activity open(String uid) throws Exception {
        T.signIn(uid);
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        return Robolectric.setupActivity(WebActivity.class);
    }

    /**
     * Without this package, launching a mini program with a userName set reports "微信未安装或版本过低".
     */
    private void wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * url and wxUrl differ so a test can tell which one was sent: the session share carries url,
     * while the timeline share with a cached package carries wxUrl.
     */
    private ShareContentJson data(String target) {
        ShareContentJson data = new ShareContentJson();
        data.shareTarget = target;
        data.text = "内容";
        data.url = "http://u";
        data.wxUrl = "http://w";
        return data;
    }

    /**
     * Consumes the next started-activity intent, so each call reads the following start; the
     * request is rebuilt from the intent's extras.
     */
    private SendMessageToWX.Req sent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return new SendMessageToWX.Req(intent.getExtras());
    }

    @Test
    public void sharesAWebPageToWeChat() throws Exception {
        open("a");
        wechat();
        ShareSDK.get().share(data("weixin"), listener);
        // onStart fires asynchronously, and the WeChat intent is only checked after it.
        T.until(() -> calls.contains("start"));
        SendMessageToWX.Req req = sent();
        assertEquals("http://u", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // With no cached package in preferences, the app id that WXExternal stores is expected to
        // be "wxa".
        assertEquals("wxa", WXExternal.getInstance(app).getString(WXExternal.APPID_KEY));
        ShareContentJson bad = data("weixintmline");
        // An image address that the test expects to fail to load, so onError receives "load image
        // bitmap error"; the stored share package key is still expected to be "com.t".
        bad.image = "http://127.0.0.1:1/x";
        ShareSDK.get().share(bad, listener);
        T.until(() -> calls.contains("load image bitmap error"));
        assertEquals("com.t", WXExternal.getInstance(app).getString("fzwx_share_pkg_key"));
    }

    @Test
    public void refusesWithoutPermissionTargetOrPackage() throws Exception {
        T.signIn("b");
        Activity activity = Robolectric.setupActivity(WebActivity.class);
        ShareSDK.get().share(data("weixin"), listener);
        // With no storage grant, the share ends in a request for the first permission of the
        // storage group.
        assertEquals(Permission.Group.STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        open("b");
        ShareSDK.get().share(data(""), listener);
        T.until(() -> calls.contains("分享目标不明"));
        // WeChat is not registered in this test, so a "weixin" share ends in onCancel with an
        // AppinfoDialog shown.
        ShareSDK.get().share(data("weixin"), listener);
        T.until(() -> calls.contains("cancel"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof AppinfoDialog);
        T.signIn("");
        ShareSDK.get().share(data(""), listener);
        // A condition that is already true skips the polling loop, so the looper is never idled;
        // the final assertion only proves that the empty-uid share recorded nothing synchronously.
        T.until(() -> true);
        assertEquals(List.of("分享目标不明", "cancel"), calls);
    }

    @Test
    public void sharesWithCachedPackageNativelyAndToQQ() throws Exception {
        open("b");
        wechat();
        // Encrypts "wxc" with the app's service key and IV, then encodes it in Base64, in the form
        // the app decrypts from the cached "pkg" preference; the assertion that the app id becomes
        // "wxc" depends on this round trip.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(WZConstant.Service_Key.getBytes(), "AES"),
                new IvParameterSpec(WZConstant.Service_KeyIv.getBytes()));
        String id = Base64.getEncoder().encodeToString(cipher.doFinal("wxc".getBytes()));
        // Sets both the timeline app key id and the package name to the same encrypted value;
        // commit makes it visible before the share reads it.
        app.getSharedPreferences("user", 0).edit().putString("pkg", "{\"timeLineAppKeyID\":\"" + id + "\",\"timeLineAppPkgName\":\"" + id + "\"}").commit();
        ShareSDK.get().share(data("weixintmline"), listener);
        T.until(() -> calls.contains("start"));
        SendMessageToWX.Req req = sent();
        assertEquals("http://w", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("wxc", WXExternal.getInstance(app).getString(WXExternal.APPID_KEY));

        // nativeShare starts WeChat's ShareImgUI directly with the text as EXTRA_TEXT and no SDK
        // request.
        ShareSDK.get().nativeShare(data("weixin"), listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", intent.getComponent().getClassName());
        assertEquals("内容", intent.getStringExtra(Intent.EXTRA_TEXT));

        // Cleared so the "qq" share's callbacks can be compared exactly as start then success.
        calls.clear();
        ShareContentJson qq = data("qq");
        qq.isCreateApk = true;
        ShareSDK.get().share(qq, listener);
        T.until(() -> calls.equals(List.of("start", "success")));
        // The expected text joins text and url with one space; isCreateApk is expected to leave an
        // APK named after the package in the external files directory.
        assertEquals("内容 http://u", shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(app.getExternalFilesDir(null), app.getPackageName() + ".apk").exists());
    }

    @Test
    public void sharesAndLaunchesMiniPrograms() throws Exception {
        open("a");
        ShareMiniProgramJson mini = new ShareMiniProgramJson();
        mini.miniPath = "/pages/a";
        mini.webpageUrl = "http://m";
        // Saves a 20×20 bitmap to a cache file so the mini share has a local image path.
        mini.image = FileUtils.saveFile(app, FileUtils.createCacheFile(app), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)).getPath();
        // With no userName, both the mini share and the launch fail with "小程序原始ID不可以为空".
        ShareMiniProgramSDK.miniShare(mini, listener);
        ShareMiniProgramSDK.launchMini(mini, launch);
        mini.userName = "gh_1";
        ShareMiniProgramSDK.launchMini(mini, launch);
        wechat();
        // Once WeChat is registered, the launch adds nothing to calls and the share records only
        // "start", which the expected list confirms.
        ShareMiniProgramSDK.launchMini(mini, launch);
        ShareMiniProgramSDK.miniShare(mini, listener);
        assertEquals("http://m", ((WXMiniProgramObject) sent().message.mediaObject).webpageUrl);
        assertEquals(List.of("小程序原始ID不可以为空", "launch 小程序原始ID不可以为空", "launch 微信未安装或版本过低", "start"), calls);
        mini.image = "http://127.0.0.1:1/x";
        ShareMiniProgramSDK.miniShare(mini, listener);
        T.until(() -> calls.contains("load image bitmap error"));
    }
}
