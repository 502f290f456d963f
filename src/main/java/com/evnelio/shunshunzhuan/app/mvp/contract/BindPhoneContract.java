/*
 * View callbacks for the phone-binding flow: the SMS result and the bind result, each with a
 * success flag and a message.
 */
package com.evnelio.shunshunzhuan.app.mvp.contract;

public interface BindPhoneContract {
    interface BindPhoneView {
        void sendMsgSuc(boolean isOk, String msg);

        void bindSuc(boolean isOk, String msg);
    }
}
