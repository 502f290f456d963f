/*
 * View callbacks for withdrawal records. isFirst repeats the flag given to recordList, so the view
 * can tell a first page from a later one.
 */
package com.evnelio.shunshunzhuan.app.mvp.contract;

import com.evnelio.shunshunzhuan.app.bean.TiXianRecordBean;

import java.util.List;

public interface TiXianRecordContract {
    interface TiXianRecordView {
        void tixianRecord(boolean isFirst, List<TiXianRecordBean> data);

        void msg(String msg);
    }
}
