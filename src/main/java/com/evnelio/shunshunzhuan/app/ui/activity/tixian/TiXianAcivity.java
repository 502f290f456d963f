/*
 * Runs the withdrawal screen: the presenter loads withdrawal data, and tixianSuc fills an amount
 * grid, the balance text and a rules list. A tap in the grid moves the adapter's selection. The
 * submit button then checks in turn that a mobile is bound, that the balance covers the amount and
 * that the amount's status allows it, and only then asks the presenter to withdraw. The button
 * stays disabled until tixianOk or a dialog re-enables it. An "act_bindphone_success" broadcast
 * updates the cached mobile, so the user can go on without a reload.
 */
package com.evnelio.shunshunzhuan.app.ui.activity.tixian;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.evnelio.shunshunzhuan.R;
import com.evnelio.shunshunzhuan.app.adapter.tixian.TiXianItemAdapter;
import com.evnelio.shunshunzhuan.app.adapter.tixian.TiXianRulsAdapter;
import com.evnelio.shunshunzhuan.app.base.AppBaseToolbarActivity;
import com.evnelio.shunshunzhuan.app.base.BaseApp;
import com.evnelio.shunshunzhuan.app.bean.TiXianData;
import com.evnelio.shunshunzhuan.app.helper.H5UrlJumpHelper;
import com.evnelio.shunshunzhuan.app.mvp.contract.TiXianContract;
import com.evnelio.shunshunzhuan.app.mvp.presenter.TiXianDataPresenterImpl;
import com.evnelio.shunshunzhuan.app.sp.User;
import com.evnelio.shunshunzhuan.app.ui.dialog.TiXianSucDialog;
import com.evnelio.shunshunzhuan.app.ui.dialog.TiXianXianZhi;
import com.evnelio.shunshunzhuan.databinding.ActivityTixianBinding;
import com.evnelio.shunshunzhuan.utils.FontUtils;
import com.evnelio.shunshunzhuan.utils.TextSpannable;

import fz.build.utils.ToastUtil;

public class TiXianAcivity extends AppBaseToolbarActivity<ActivityTixianBinding, TiXianDataPresenterImpl>
        implements TiXianContract.TiXianDataView {

    /**
     * Null until the first tixianSuc and replaced on each reload; it holds the selected amount.
     */
    private TiXianItemAdapter adapter;
    private TiXianSucDialog dialog;
    /**
     * Latest server data. Its mobile field decides whether withdrawing is allowed or the bind
     * screen is opened.
     */
    private TiXianData mData;

    @Override
    public ActivityTixianBinding getBinding() {
        return ActivityTixianBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TiXianDataPresenterImpl getPresenter() {
        return new TiXianDataPresenterImpl(this);
    }

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.tixian_title));
        // Listens for the broadcast that BindMobileActivity sends after a successful bind.
        regBroadcastRecv("act_bindphone_success");
        binding.tixianSubmit.setOnClickListener(v->lijitixian());

        mPresenter.tixianData();

        // Taps that come before the data arrives are ignored because the adapter is still null.
        binding.tiixanGrid.setOnItemClickListener((parent, view, position, id) -> {
            if(adapter!=null){
                adapter.changelIndex(position);
            }
        });
    }

    /**
     * Returns silently if nothing is loaded or selected. With no mobile it re-enables the button
     * and jumps to the bind-mobile route. Otherwise both amounts are parsed as floats: remain
     * "5.00" and money "10" gives 10 > 5, so the low-balance toast is shown, while an equal amount
     * passes. An unparseable amount is only logged.
     */
    private void lijitixian(){
        if(adapter==null){
            return;
        }
        TiXianData.TiXianMoneyData select = adapter.getSelect();
        if(mData == null || select == null){
            return;
        }
        if(!TextUtils.isEmpty(mData.mobile)){
            try {
                float remain = Float.parseFloat(mData.remain_money);
                float money = Float.parseFloat(select.money);
                if(money <= remain){
                    Logger.e("开始提现------");
                    // A disallowed amount shows a dialog with the amount's own description, and
                    // the button is not disabled.
                    if(!select.status){
                        TiXianXianZhi xianZhi = new TiXianXianZhi(this,select.desc);
                        xianZhi.show();
                    }else{
                        // Disabled before the request so a second tap cannot send a duplicate
                        // withdrawal.
                        binding.tixianSubmit.setClickable(false);
                        binding.tixianSubmit.setEnabled(false);
                        // The parsed float is turned back into text, so "10" is sent as "10.0".
                        mPresenter.tixian(String.valueOf(money),1);
                    }
                }else{
                    ToastUtil.showToastCenter(BaseApp.getInstance(),"账户余额不足!");
                }
            }catch (NumberFormatException e){
                Logger.e("金额异常："+e.getMessage());
            }
        }else{
            binding.tixianSubmit.setClickable(true);
            binding.tixianSubmit.setEnabled(true);
            H5UrlJumpHelper.jumpTo("renrenkan://bindMobile");
        }

    }

    /**
     * If no data is loaded yet, mData keeps no copy; the user record is still updated by
     * BindMobileActivity.
     */
    @Override
    public void onSafeReceive(Intent data, String action) {
        super.onSafeReceive(data, action);
        if(action.equals("act_bindphone_success")){
            Logger.e("绑定手机成功,改变状态");
            if(mData!=null){
                mData.mobile = data.getStringExtra("mobile");
                User.get().setMobile(mData.mobile);
            }
        }
    }

    @Override
    public void tixianSuc(TiXianData data) {
        mData = data;
        // A new adapter replaces the old one on every load, so the selection resets after each
        // reload.
        binding.tiixanGrid.setAdapter(adapter = new TiXianItemAdapter(data.getMoneyData()));
        // The balance is drawn as a 64-size white number from FontUtils.getMoney followed by a
        // 15-size unit.
        TextSpannable.create()
                .setFont(true)
                .append(new TextSpannable.Builder()
                        .textSize(64)
                        .text(FontUtils.getMoney(data.remain_money))
                        .textColor(Color.WHITE))
                .append(new TextSpannable.Builder()
                        .textSize(15).text("元")
                        .textColor(Color.WHITE))
                .into(binding.tixianMoney);

        binding.tiixanGridRules.setAdapter(new TiXianRulsAdapter(data.getExplain()));
    }

    /**
     * On success a dialog is shown whose button re-enables submit. The data is reloaded to refresh
     * the balance, and a broadcast tells other screens to refresh the money. On failure, code
     * "100208" opens a route built from mData.wechatInfo title and img joined by "@@"; any other
     * code shows a centred toast. Either way the button is re-enabled.
     */
    @Override
    public void tixianOk(boolean ok, String code, String msg) {
        Logger.e("提现成功回调:"+msg+",code:"+code+",isOk:"+ok);
        if(ok){
            dialog = new TiXianSucDialog(this, msg, v-> {
                binding.tixianSubmit.setEnabled(true);
                binding.tixianSubmit.setClickable(true);
                dialog.dismiss();
            });
            dialog.show();
            mPresenter.tixianData();
            SendRecvHelper.send(this,"act_click_sign_in_update_money");
        }else{
            if(code.equals("100208")){
                H5UrlJumpHelper.jumpTo("renrenkan://wechatInfo_"+ mData.wechatInfo.title +"@@"+mData.wechatInfo.img);
            }else{
                ToastUtil.showToastCenter(BaseApp.getInstance(),msg);
            }
            binding.tixianSubmit.setEnabled(true);
            binding.tixianSubmit.setClickable(true);
        }
    }

    /**
     * Back always re-enables submit. It closes the success dialog if it is showing, otherwise it
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        binding.tixianSubmit.setEnabled(true);
        binding.tixianSubmit.setClickable(true);
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }else{
            finish();
        }

    }

    @Override
    public void msg(String msg) {
    }
}
