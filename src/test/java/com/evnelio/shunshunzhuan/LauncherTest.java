/*
 * Robolectric tests that start the launcher activity, take the JavaScript interface registered as
 * android on its WebView, and call it the way a page would. They cover copy, a centred toast,
 * callJs argument quoting, expand dispatch with its error replies, and setResult finishing the
 * activity.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import com.evnelio.shunshunzhuan.app.base.*;
import com.evnelio.shunshunzhuan.app.ui.activity.*;
import norrenix.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private WebView webView;
    private ExpandJsHelper js;

    @Before
    public void launch() throws Exception {
        // Also checks that the launch intent resolves to WebActivity before building the activity
        // from it.
        T.signIn("a");
        assertTrue(app instanceof BaseApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(WebActivity.class, launch).setup().get();
        // The WebView is the first child of the content frame.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        js = (ExpandJsHelper) shadowOf(webView).getJavascriptInterface("android");
    }

    /**
     * Runs the call on its own thread, the way WebView calls a JavaScript interface. It waits for
     * that thread, then drains the main looper so posted tasks have run before the assertions.
     */
    private void fromPage(Runnable call) throws Exception {
        Thread page = new Thread(call);
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiesToastsAndCallsBack() throws Exception {
        fromPage(() -> js.copy("x"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        fromPage(() -> js.toastCenter("t"));
        assertEquals("t", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        fromPage(() -> js.callJs("cb", "{\"a\":1}"));
        // A JSON argument is passed through unquoted.
        assertEquals("javascript:cb({\"a\":1})", shadowOf(webView).getLastEvaluatedJavascript());
        fromPage(() -> js.callJs("cb", "it's"));
        // A non-JSON argument is wrapped in single quotes, with its apostrophe escaped.
        assertEquals("javascript:cb('it\\'s')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void expandsAndSetsTheResult() throws Exception {
        // An unknown function and an unknown class package both reply with a JSON object whose
        // first key is error.
        assertTrue(js.expand("{\"function\":\"nothing\"}").startsWith("{\"error\""));
        assertTrue(js.expand("{\"function\":\"copy\",\"classPackage\":\"x\"}").startsWith("{\"error\""));
        // Reset so the zero-toast check below counts only toasts from here on. The copy below sets
        // no toast flag.
        ShadowToast.reset();
        // params is itself a JSON string holding the copy text y, and the reply must be ok.
        assertEquals("ok", js.expand("{\"function\":\"copy\",\"params\":\"{\\\"copy\\\":\\\"y\\\"}\"}"));
        // An empty result must neither finish the activity nor show a toast.
        fromPage(() -> js.setResult(""));
        assertTrue(!activity.isFinishing() && ShadowToast.shownToastCount() == 0);
        fromPage(() -> js.setResult("r"));
        // A non-empty result sets RESULT_OK, puts the value under extra, and finishes the
        // activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("r", shadowOf(activity).getResultIntent().getStringExtra("extra"));
        assertTrue(activity.isFinishing());
    }
}
