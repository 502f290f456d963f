/*
 * Concrete bridge whose @JavascriptInterface methods are called from page JavaScript. Methods that
 * touch the Activity post their work to the main thread, while queries return their values
 * straight to the page. It holds the host Activity and Fragment given at construction and clears
 * both in onDestroy, so later calls see null. Copy and toast requests are serialised twice with
 * OkhttpUtil.reqParams, once for the params and once for the InvokeBridge, and then go through the
 * inherited invoke. expand parses a bridge string and dispatches it to a handler resolved from its
 * function and class package.
 */
package norrenix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.evnelio.shunshunzhuan.app.base.BaseApp;

import fz.build.jsfunction.DefaultInvokeExpansion;
import fz.build.jsfunction.copy.JsCopyParams;
import fz.build.jsfunction.toast.ToastInvokeImpl;
import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterfaceImpl;
import fz.build.jsinvoke.JsUICall;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.permission.OnPermissionCallback;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.utils.DeviceCompat;

import java.util.List;

/**
 *   Js交互接口
 */
public class ExpandJsHelper extends JsInterfaceImpl {
    private AppCompatActivity mActivity;

    private Fragment mFragment;

    /**
     * The WebView and UI callback go to JsInterfaceImpl; only the Activity and Fragment are kept
     * here.
     */
    public ExpandJsHelper(WebView webView, JsUICall jsUICallback, AppCompatActivity activity, Fragment fragment) {
        super(webView, jsUICallback);
        mActivity = activity;
        mFragment = fragment;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    // region 与js交互

    @JavascriptInterface
    public void exitApp(){
        // On the main thread, it finishes the Activity if there is one, runs the app-wide exit
        // through ActivityManager, and then ends the process with System.exit(0).
        post(()->{
            if (mActivity != null)
                mActivity.finish();
            ActivityManager.getAppInstance().AppExit(BaseApp.getInstance());
            System.exit(0);
        });
    }

    @JavascriptInterface
    public void finish(){
        // Does nothing once the Activity has been cleared by onDestroy.
        if(mActivity != null) {
            post(() -> {
                mActivity.finish();
            });
        }
    }

    @JavascriptInterface
    public boolean isPermission(String permissions){
        // Runs synchronously on the bridge thread, and the boolean goes straight back to the page.
        return PermissionUtils.isGrantedPermission(mActivity, permissions);
    }

    @JavascriptInterface
    public void requestPermission(String[] permissions) {
        // Reads permissions[0], so the array must hold at least one entry.
        Logger.e("requestPermission:" + permissions.toString() + ",len:" + permissions.length + "," + permissions[0]);
        XXPermissions.with(mActivity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                    }
                });
    }

    @JavascriptInterface
    public String getAppVersion(){
        return DeviceCompat.getVersionName(BaseApp.getInstance());
    }

    @JavascriptInterface
    public int getAppVersionCode(){
        return DeviceCompat.getVersionCode(BaseApp.getInstance());
    }

    @JavascriptInterface
    public String getDeviceId(){
        return DeviceCompat.onlyId(BaseApp.getInstance());
    }

    /**
     * 复制到剪切板
     * @param copy  内容
     */
    @JavascriptInterface
    public void copy(String copy){
        // The one-argument form always shows a toast after copying.
        copy(copy, true);
    }

    /**
     *
     * @param copy  复制内容
     */
    @JavascriptInterface
    public void copy(String copy, boolean toast){
        // JsCopyParams is serialised, wrapped under function name "copy", serialised again and
        // handed to invoke.
        invoke(OkhttpUtil.reqParams(new InvokeBridge("copy",
                OkhttpUtil.reqParams(new JsCopyParams(copy, toast)))));
    }

    @JavascriptInterface
    public void toast(String toast){
        invoke(OkhttpUtil.reqParams(new InvokeBridge("toast",
                OkhttpUtil.reqParams(new ToastInvokeImpl.JsToastParams(toast, false)))));
    }

    @JavascriptInterface
    public void toastCenter(String toast){
        // Same as toast except that the JsToastParams flag is true; both use the function name
        // "toast".
        invoke(OkhttpUtil.reqParams(new InvokeBridge("toast",
                OkhttpUtil.reqParams(new ToastInvokeImpl.JsToastParams(toast, true)))));
    }

    @JavascriptInterface
    public String expand(String invokeParams){
        System.out.println("expand 调用:"+invokeParams);
        InvokeBridge bridge = getBridge(invokeParams);
        DefaultInvokeExpansion invokeExpansion = new DefaultInvokeExpansion(bridge.function);
        // The handler is picked from the function name and the bridge's class package, and its
        // string result is returned to the page synchronously.
        return InnerInvoke(invokeExpansion.getPackageInvoke(bridge.getClassPackage()), bridge);
    }

    @JavascriptInterface
    public void setResult(String result){
        post(() -> {
            // A null or empty result is ignored and the Activity stays open; otherwise the result
            // is stored under "extra" with RESULT_OK before the Activity finishes.
            if (mActivity != null && !TextUtils.isEmpty(result)) {
                Intent intent = new Intent();
                intent.putExtra("extra", result);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }
    // endregion

    @Override
    public void onDestroy() {
        // Superclass cleanup runs first, then the references are dropped so that later bridge
        // calls see null.
        super.onDestroy();
        mActivity = null;
        mFragment = null;
    }
}
