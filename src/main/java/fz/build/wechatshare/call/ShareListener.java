/*
 * Share progress events. The shown media fire only onStart after dispatch and onError on failure.
 */
package fz.build.wechatshare.call;

import android.app.Activity;

public interface ShareListener {
    void onStart(Activity activity);

    void onSuccess();

    void onError(Exception e);

    void onActivityStop();

    void onCancel();
}
