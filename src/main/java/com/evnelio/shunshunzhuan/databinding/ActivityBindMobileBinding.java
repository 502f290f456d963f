/*
 * Hand-written view binding for activity_bind_mobile. It inflates the layout with no parent and
 * finds the mobile, image-code and SMS-code fields, the code image, and the send and submit
 * buttons by id.
 */
package com.evnelio.shunshunzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.evnelio.shunshunzhuan.R;

public final class ActivityBindMobileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText bindMobileEt;
    public final EditText bindImgcodeEt;
    public final ImageView bindImgcodeIv;
    public final EditText bindSmscodeEt;
    public final Button bindSmscodeTv;
    public final Button bindSubmit;

    private ActivityBindMobileBinding(View root) {
        // The cast assumes the layout root is a LinearLayout.
        rootView = (LinearLayout) root;
        bindMobileEt = root.findViewById(R.id.bind_mobile_et);
        bindImgcodeEt = root.findViewById(R.id.bind_imgcode_et);
        bindImgcodeIv = root.findViewById(R.id.bind_imgcode_iv);
        bindSmscodeEt = root.findViewById(R.id.bind_smscode_et);
        bindSmscodeTv = root.findViewById(R.id.bind_smscode_tv);
        bindSubmit = root.findViewById(R.id.bind_submit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBindMobileBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent, so the caller decides where the root goes, for example into
        // the base toolbar's content frame.
        return new ActivityBindMobileBinding(inflater.inflate(R.layout.activity_bind_mobile, null, false));
    }
}
