/*
 * Callback contract for fetching a SharePkgModel: it delivers either the model or an error
 * message.
 */
package com.evnelio.shunshunzhuan.app.callback;

import com.evnelio.shunshunzhuan.app.mvp.model.SharePkgModel;

public class BaseHttpCall {
    public interface SharePkgCall {
        void onPkgCall(SharePkgModel model);

        void onPkgErr(String errMsg);
    }
}
