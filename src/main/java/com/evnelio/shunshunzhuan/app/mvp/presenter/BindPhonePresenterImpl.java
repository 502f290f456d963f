/*
 * Sends the two phone-binding requests, the SMS code and the bind, as JSON posts carrying the
 * stored uid. Both go through one post path, and the sms flag decides whether the result reaches
 * sendMsgSuc or bindSuc. Network errors report failure with a fixed message instead of the
 * exception text.
 */
package com.evnelio.shunshunzhuan.app.mvp.presenter;

import com.evnelio.shunshunzhuan.app.http.HttpUrl;
import com.evnelio.shunshunzhuan.app.http.request.BaseReq;
import com.evnelio.shunshunzhuan.app.http.resp.CommonObjResp;
import com.evnelio.shunshunzhuan.app.mvp.contract.BindPhoneContract;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class BindPhonePresenterImpl {
    private final BindPhoneContract.BindPhoneView view;

    public BindPhonePresenterImpl(BindPhoneContract.BindPhoneView view) {
        this.view = view;
    }

    public void sendMsg(String mobile, String imgCode) {
        // MobileReq picks up uid from BaseReq, and fields a call does not set stay null.
        MobileReq req = new MobileReq();
        req.mobile = mobile;
        req.imgCode = imgCode;
        post(HttpUrl.SEND_SMS, req, true);
    }

    public void bind(String mobile, String code) {
        MobileReq req = new MobileReq();
        req.mobile = mobile;
        req.code = code;
        post(HttpUrl.BIND_MOBILE, req, false);
    }

    private void post(String url, MobileReq req, boolean sms) {
        HttpImpl.postJson(url).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<Object>>() {
                    @Override
                    public void onResponse(CommonObjResp<Object> bean) {
                        // Only code 0 counts as success, but the server's msg is passed on either
                        // way.
                        result(sms, bean.code == 0, bean.msg);
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        // The transport error code and exception are dropped, and the view sees
                        // one generic message.
                        result(sms, false, "网络连接出错了");
                    }
                });
    }

    /**
     * Keeping the routing in one place means both requests share the same response and error
     * handling.
     */
    private void result(boolean sms, boolean ok, String msg) {
        if (sms) {
            view.sendMsgSuc(ok, msg);
        } else {
            view.bindSuc(ok, msg);
        }
    }

    /**
     * One request type serves both calls: sendMsg sets mobile and imgCode, and bind sets mobile
     * and code.
     */
    static class MobileReq extends BaseReq {
        String mobile;
        String imgCode;
        String code;
    }
}
