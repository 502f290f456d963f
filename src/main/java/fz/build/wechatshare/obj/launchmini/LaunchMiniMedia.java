/*
 * Opens a WeChat mini program. The constructor fills one launch request with the user name, path
 * and program type, and open sends it, reporting failure to the optional listener.
 */
package fz.build.wechatshare.obj.launchmini;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import fz.build.wechatshare.SDK;

public class LaunchMiniMedia implements SDK.Media {
    private final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    private LanunchMiniListener listener;

    public LaunchMiniMedia(String userName, String path, int miniprogramType) {
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
    }

    public void setListener(LanunchMiniListener listener) {
        this.listener = listener;
    }

    @Override
    public void open(Activity activity) {
        // Only failure is reported; a successful send produces no callback.
        if (!SDK.send(activity, req) && listener != null) {
            listener.onError(new Exception("微信未安装或版本过低"));
        }
    }
}
