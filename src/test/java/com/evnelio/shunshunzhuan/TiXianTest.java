/*
 * Robolectric tests of TiXianAcivity's withdrawal flow for different users of the API server. open
 * signs in and waits for the amount grid to load, pick selects an amount, and each test then
 * clicks submit and checks the toast, dialog, balance or started activity that follows.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.*;
import com.build.base.receive.*;
import com.evnelio.shunshunzhuan.app.ui.activity.tixian.*;
import com.evnelio.shunshunzhuan.app.ui.dialog.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TiXianTest {
    /**
     * Set by open, which pick and the assertions read; a second open in the same test replaces it.
     */
    private TiXianAcivity activity;

    private Button open(String uid) throws Exception {
        T.signIn(uid);
        activity = Robolectric.setupActivity(TiXianAcivity.class);
        GridView grid = activity.findViewById(R.id.tiixan_grid);
        // Waits for the amounts from the server before handing back the submit button.
        T.until(() -> grid.getCount() > 0);
        return activity.findViewById(R.id.tixian_submit);
    }

    private void pick(int position) {
        ((GridView) activity.findViewById(R.id.tiixan_grid)).performItemClick(null, position, 0);
    }

    private AlertDialog dialog() {
        // Robolectric's latest dialog from anywhere in the app, so type and null checks depend on
        // what earlier steps showed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void withdrawsAndShowsTheNewBalance() throws Exception {
        Button submit = open("a");
        TextView money = activity.findViewById(R.id.tixian_money);
        // Expects user "a" to start at 10.00 and to drop to 5.00 after withdrawing the first
        // amount.
        assertEquals("10.00元", money.getText().toString());
        assertEquals("提现", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(1, ((GridView) activity.findViewById(R.id.tiixan_grid_rules)).getCount());
        pick(0);
        submit.performClick();
        // Submit stays disabled until back closes the success dialog.
        assertFalse(submit.isEnabled());
        T.until(() -> money.getText().toString().equals("5.00元"));
        assertTrue(dialog() instanceof TiXianSucDialog);
        assertEquals("提现申请成功", shadowOf(dialog()).getMessage());
        // A successful withdrawal is expected to send the balance-update broadcast first.
        assertEquals("act_click_sign_in_update_money", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        activity.onBackPressed();
        assertTrue(submit.isEnabled() && !dialog().isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksBalanceAndStatusBeforeAsking() throws Exception {
        Button submit = open("a");
        submit.performClick();
        // With no amount picked, a click shows nothing and leaves submit enabled.
        assertTrue(submit.isEnabled() && dialog() == null);
        pick(2);
        submit.performClick();
        // Amount 2 exceeds the balance and gives a toast; amount 1 opens a TiXianXianZhi dialog
        // and leaves submit enabled.
        assertEquals("账户余额不足!", ShadowToast.getTextOfLatestToast());
        pick(1);
        submit.performClick();
        assertTrue(dialog() instanceof TiXianXianZhi && submit.isEnabled());
        assertEquals("新用户专享", shadowOf(dialog()).getMessage());
    }

    @Test
    public void handlesMissingMobileAndServerRefusals() throws Exception {
        Button submit = open("b");
        pick(0);
        submit.performClick();
        // User "b" has no mobile, so submit starts BindMobileActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), started.getComponent().getClassName());
        // The bind broadcast stores the mobile locally, yet the next submit is still expected to
        // end in "请先绑定手机号" with submit re-enabled.
        SendRecvHelper.send(activity, new Intent("act_bindphone_success").putExtra("mobile", "13800000002"));
        T.until(() -> "13800000002".equals(activity.getSharedPreferences("user", 0).getString("mobile", null)));
        submit.performClick();
        T.until(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()) && submit.isEnabled());

        Button other = open("c");
        pick(0);
        other.performClick();
        T.until(() -> dialog() != null && other.isEnabled());
        // User "c" gets a dialog titled "关注公众号" instead.
        assertEquals("关注公众号", shadowOf(dialog()).getTitle());
    }
}
