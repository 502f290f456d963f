/*
 * View callbacks for the withdrawal screen: data loaded, the result of an application with the
 * code as text, and plain messages.
 */
package com.evnelio.shunshunzhuan.app.mvp.contract;

import com.evnelio.shunshunzhuan.app.bean.TiXianData;

public interface TiXianContract {
    interface TiXianDataView {
        void tixianSuc(TiXianData data);

        void tixianOk(boolean ok, String code, String msg);

        void msg(String msg);
    }
}
