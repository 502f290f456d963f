/*
 * Fetches one page of withdrawal records and always answers through tixianRecord with a list that
 * is never null. This holds on success, on a missing body and on a network error.
 */
package com.evnelio.shunshunzhuan.app.mvp.presenter;

import com.evnelio.shunshunzhuan.app.bean.TiXianRecordBean;
import com.evnelio.shunshunzhuan.app.http.HttpUrl;
import com.evnelio.shunshunzhuan.app.http.request.BaseReq;
import com.evnelio.shunshunzhuan.app.http.resp.CommonObjResp;
import com.evnelio.shunshunzhuan.app.mvp.contract.TiXianRecordContract;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

import java.util.ArrayList;
import java.util.List;

public class TiXianRecordPresenterImpl {
    private final TiXianRecordContract.TiXianRecordView view;

    public TiXianRecordPresenterImpl(TiXianRecordContract.TiXianRecordView view) {
        this.view = view;
    }

    /**
     * page is passed on as given. isFirst is not sent and is only echoed back to the view.
     */
    public void recordList(boolean isFirst, int page) {
        RecordReq req = new RecordReq();
        req.page = page;
        HttpImpl.postJson(HttpUrl.TIXIAN_RECORD).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<List<TiXianRecordBean>>>() {
                    @Override
                    public void onResponse(CommonObjResp<List<TiXianRecordBean>> bean) {
                        // The response code is not checked, and a missing body becomes an empty
                        // list.
                        view.tixianRecord(isFirst, bean.body == null ? new ArrayList<>() : bean.body);
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        // An error gives a message and then an empty list, so a view waiting for
                        // tixianRecord still gets a call.
                        view.msg(error.getMessage());
                        view.tixianRecord(isFirst, new ArrayList<>());
                    }
                });
    }

    static class RecordReq extends BaseReq {
        int page;
    }
}
