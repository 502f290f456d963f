/*
 * Loads withdrawal data and submits withdrawals as JSON posts carrying the stored uid, then turns
 * each response into TiXianDataView calls. Loading reports success only with a body, and
 * submitting hands the raw code to the view as text.
 */
package com.evnelio.shunshunzhuan.app.mvp.presenter;

import com.evnelio.shunshunzhuan.app.bean.TiXianData;
import com.evnelio.shunshunzhuan.app.http.HttpUrl;
import com.evnelio.shunshunzhuan.app.http.request.BaseReq;
import com.evnelio.shunshunzhuan.app.http.resp.CommonObjResp;
import com.evnelio.shunshunzhuan.app.mvp.contract.TiXianContract;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class TiXianDataPresenterImpl {
    private final TiXianContract.TiXianDataView view;

    public TiXianDataPresenterImpl(TiXianContract.TiXianDataView view) {
        this.view = view;
    }

    public void tixianData() {
        HttpImpl.postJson(HttpUrl.TIXIAN_DATA).request(new JRequest(new BaseReq()))
                .enqueue(new RequestCallback<CommonObjResp<TiXianData>>() {
                    @Override
                    public void onResponse(CommonObjResp<TiXianData> bean) {
                        // A success code with no body is treated as a failure and shows msg, so
                        // tixianSuc always gets a non-null body.
                        if (bean.code == 0 && bean.body != null) {
                            view.tixianSuc(bean.body);
                        } else {
                            view.msg(bean.msg);
                        }
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        // Shows the exception text, which can be null for exceptions without a
                        // message.
                        view.msg(error.getMessage());
                    }
                });
    }

    /**
     * money and type are sent unchanged and are not checked here.
     */
    public void tixian(String money, int type) {
        TiXianReq req = new TiXianReq();
        req.money = money;
        req.type = type;
        HttpImpl.postJson(HttpUrl.TIXIAN).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<Object>>() {
                    @Override
                    public void onResponse(CommonObjResp<Object> bean) {
                        // Example: code 0 gives ok true and "0". Any other code gives false and
                        // that code, so the view can branch on specific codes.
                        view.tixianOk(bean.code == 0, String.valueOf(bean.code), bean.msg);
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        // On a network error the transport code takes the place of a server code.
                        view.tixianOk(false, String.valueOf(code), "网络连接出错了");
                    }
                });
    }

    static class TiXianReq extends BaseReq {
        String money;
        int type;
    }
}
