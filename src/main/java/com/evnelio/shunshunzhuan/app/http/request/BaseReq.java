/*
 * Request base that puts the stored uid into every request body at construction; the uid is an
 * empty string when signed out.
 */
package com.evnelio.shunshunzhuan.app.http.request;

import com.evnelio.shunshunzhuan.app.sp.User;

public class BaseReq {
    public String uid = User.get().getUid();
}
