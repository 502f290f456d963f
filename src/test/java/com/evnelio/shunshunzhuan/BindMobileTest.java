/*
 * Robolectric tests for the bind-mobile screen, driven through its views, with image and SMS codes
 * read back from the maps on T.server. One test follows the successful path from image code
 * through SMS code to binding. The other walks through each validation toast, the SMS countdown
 * across stop and restart, and the back-press guard.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.widget.*;
import com.evnelio.shunshunzhuan.app.ui.activity.tixian.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {
    private ActivityController<BindMobileActivity> controller;
    private BindMobileActivity activity;

    /**
     * Calls T.signIn(uid) and starts the activity. The awaited condition requires both a drawable
     * on the captcha view and an image code stored for uid.
     */
    private String imgCode(String uid) throws Exception {
        T.signIn(uid);
        controller = Robolectric.buildActivity(BindMobileActivity.class).setup();
        activity = controller.get();
        ImageView image = activity.findViewById(R.id.bind_imgcode_iv);
        T.until(() -> image.getDrawable() != null && T.server.imgCodes.get(uid) != null);
        return T.server.imgCodes.get(uid);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resets the recorded toasts first, so an identical earlier toast cannot satisfy the wait.
     */
    private void click(int id, String toast) throws Exception {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        T.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsTheMobile() throws Exception {
        String code = imgCode("m");
        // Stores show_bind_mobile as true. The test later expects the screen to have rewritten it
        // to false.
        activity.getSharedPreferences("user", 0).edit().putString("all_app", "{\"show_bind_mobile\":true}").commit();
        // Clicking the captcha image must replace the code stored for m, which shows the image
        // code was refreshed.
        activity.findViewById(R.id.bind_imgcode_iv).performClick();
        T.until(() -> !code.equals(T.server.imgCodes.get("m")));
        type(R.id.bind_mobile_et, "13900000000");
        type(R.id.bind_imgcode_et, T.server.imgCodes.get("m"));
        click(R.id.bind_smscode_tv, "验证码已发送");
        // SMS codes are keyed by the uid and the mobile number joined with a newline.
        type(R.id.bind_smscode_et, T.server.smsCodes.get("m\n13900000000"));
        click(R.id.bind_submit, "绑定成功");
        assertTrue(activity.isFinishing());
        assertEquals("13900000000", activity.getSharedPreferences("user", 0).getString("mobile", null));
        assertEquals("{\"show_bind_mobile\":false}", activity.getSharedPreferences("user", 0).getString("all_app", null));
        // The first broadcast recorded for the app must carry the bound number as mobile.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("13900000000", sent.getStringExtra("mobile"));
    }

    @Test
    public void checksTheFieldsAndShowsRefusals() throws Exception {
        imgCode("n");
        // Checks run in order: an empty number, then a 10-digit one, then a missing image code
        // each give their own refusal toast.
        click(R.id.bind_smscode_tv, "请输入手机号");
        type(R.id.bind_mobile_et, "1390000000");
        click(R.id.bind_smscode_tv, "手机号长度不正确");
        type(R.id.bind_mobile_et, "13900000000");
        click(R.id.bind_smscode_tv, "请输入图形验证码");
        click(R.id.bind_submit, "请输入图形验证码");
        type(R.id.bind_imgcode_et, "x");
        click(R.id.bind_submit, "请输入验证码");
        type(R.id.bind_smscode_et, "x");
        // A wrong SMS code is refused with 验证码错误, meaning the code is wrong.
        click(R.id.bind_submit, "验证码错误");

        Button sms = activity.findViewById(R.id.bind_smscode_tv);
        // Right after the click, the button must be disabled and show a countdown ending in
        // s后重新获取. Stopping the activity must restore the label 获取验证码.
        synchronized (T.server) {
            sms.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sms.isEnabled());
            assertTrue(sms.getText().toString().endsWith("s后重新获取"));
            controller.pause().stop();
            assertEquals("获取验证码", sms.getText().toString());
        }
        controller.start().resume();
        // After the restart, the wrong image code x is refused with 图形验证码错误, and the button must
        // be enabled again.
        T.until(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()) && sms.isEnabled());

        // Back shows a 请先绑定手机号 dialog, asking the user to bind a number first, instead of
        // finishing.
        activity.onBackPressed();
        assertEquals("请先绑定手机号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(activity.isFinishing());
    }
}
