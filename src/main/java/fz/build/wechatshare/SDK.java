/*
 * Entry point for the share media types. openSdk hands the activity to a Media. send registers the
 * stored app id with the WeChat API and dispatches a request.
 */
package fz.build.wechatshare;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.WXExternal;

public class SDK {
    /**
     * Each share or launch type implements this, and open carries out the whole action.
     */
    public interface Media {
        void open(Activity activity);
    }

    public static void openSdk(Activity activity, Media media) {
        media.open(activity);
    }

    /** Sends the request to WeChat as the app id that WXExternal holds; false when it can't be sent. */
    public static boolean send(Context context, BaseReq req) {
        // Reads as an empty string when no id was ever stored.
        String appId = WXExternal.getInstance(context).getString(WXExternal.APPID_KEY);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        // sendReq is skipped when the app is not installed, which also returns false.
        return api.isWXAppInstalled() && api.sendReq(req);
    }
}
