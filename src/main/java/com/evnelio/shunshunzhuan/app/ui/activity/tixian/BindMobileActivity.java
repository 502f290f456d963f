/*
 * Runs the phone-binding screen: it shows a server image captcha and takes the phone number, the
 * captcha text and an SMS code. The fields are checked locally before the presenter is asked to
 * send an SMS or to bind, and the presenter replies through sendMsgSuc and bindSuc. A 120-second
 * CountDownTimer locks the SMS button after each request. The timer is reset when sending fails or
 * the screen stops. On a successful bind the stored user is updated, an "act_bindphone_success"
 * broadcast carries the number to listening screens, and the activity closes itself.
 */
package com.evnelio.shunshunzhuan.app.ui.activity.tixian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnelio.shunshunzhuan.R;
import com.evnelio.shunshunzhuan.app.base.AppBaseToolbarActivity;
import com.evnelio.shunshunzhuan.app.base.BaseApp;
import com.evnelio.shunshunzhuan.app.http.HttpUrl;
import com.evnelio.shunshunzhuan.app.mvp.contract.BindPhoneContract;
import com.evnelio.shunshunzhuan.app.mvp.model.AllAppModel;
import com.evnelio.shunshunzhuan.app.mvp.presenter.BindPhonePresenterImpl;
import com.evnelio.shunshunzhuan.app.sp.User;
import com.evnelio.shunshunzhuan.databinding.ActivityBindMobileBinding;

import fz.build.utils.ToastUtil;

/**
 * 绑定手机号
 */

public class BindMobileActivity extends AppBaseToolbarActivity<ActivityBindMobileBinding, BindPhonePresenterImpl>
        implements BindPhoneContract.BindPhoneView{

    /**
     * Created again on every SMS request in downTime and null before the first one; sendMsgSuc and
     * onStop use it to stop the countdown early.
     */
    private CountDownTimer timer;
    /**
     * Set in downTime from the input at the moment an SMS is requested; bindSuc stores and
     * broadcasts this value.
     */
    private String mobileNumber;//手机号码
    /**
     * Captcha text captured with mobileNumber and sent with the SMS request.
     */
    private String imgQrcode;

    @Override
    public ActivityBindMobileBinding getBinding() {
        return ActivityBindMobileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BindPhonePresenterImpl getPresenter() {
        return new BindPhonePresenterImpl(this);
    }

    @Override
    public void initView() {
        rootBinding.baseToolbar.title.setText("绑定手机号");
        binding.bindSmscodeTv.setOnClickListener(v-> getSms());
        binding.bindSubmit.setOnClickListener(v-> submit());
        // Tapping the captcha image calls initData again, which fetches a new image.
        binding.bindImgcodeIv.setOnClickListener(v-> initData());
    }

    @Override
    public void initData() {
        // The query carries fixed media and os values plus the current user's uid, so each fetch
        // is tied to this user.
        String imgCodeUrl = HttpUrl.BING_IMG_CODE + "?media=10017&os=android&uuid=" + User.get().getUid();
        Logger.e("图形验证码地址:"+imgCodeUrl);
        // Both disk and memory caching are off because the URL never changes; with caching a
        // reload would show the old captcha instead of a new one.
        Glide.with(BaseApp.getInstance())
                .asBitmap()
                .load(imgCodeUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.image_load_def)//加载错误时显示
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            binding.bindImgcodeIv.setImageBitmap(resource);
                            // FIT_XY stretches the bitmap to fill the view whatever its aspect
                            // ratio.
                            binding.bindImgcodeIv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                });
    }

    /**
     * On failure the countdown is cancelled and onFinish is called by hand, because
     * CountDownTimer.cancel does not run onFinish; this re-enables the button at once so the user
     * can retry. Both branches show the server message.
     */
    @Override
    public void sendMsgSuc(boolean isOk,String msg) {
        if(isOk){
            ToastUtil.showToast(BaseApp.getInstance(),msg);
        }else{
            if(timer!=null){
                timer.cancel();
                timer.onFinish();
            }
            ToastUtil.showToast(BaseApp.getInstance(),msg);
        }

    }

    /**
     * On success the cached AllAppModel gets show_bind_mobile set to false and is saved back; if
     * no model is cached only the mobile is saved. The broadcast is sent before finish so
     * listeners get the number while this screen is still open.
     */
    @Override
    public void bindSuc(boolean isOk,String msg) {
        if(isOk){
            User user = User.get();
            AllAppModel allAppModel = user.getAllApp();
            if(allAppModel!=null){
                allAppModel.show_bind_mobile = false;
                user.setAllApp(allAppModel);
            }
            ToastUtil.showToast(BaseApp.getInstance(),msg);
            Intent intent = new Intent("act_bindphone_success");
            intent.putExtra("mobile",mobileNumber);
            User.get().setMobile(mobileNumber);
            SendRecvHelper.send(this,intent);
            finish();
        }else{
            ToastUtil.showToast(BaseApp.getInstance(),msg);
        }
    }

    /**
     * Checks the number, then the captcha, then the SMS code, and toasts for the first empty one.
     * Unlike getSms it does not check the length. Only the number and the SMS code are passed to
     * bind.
     */
    private void submit(){
        String number = binding.bindMobileEt.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            ToastUtil.showToast(BaseApp.getInstance(),"请输入手机号");
            return;
        }

        String imgCode = binding.bindImgcodeEt.getText().toString().trim();
        if(TextUtils.isEmpty(imgCode)){
            ToastUtil.showToast(BaseApp.getInstance(),"请输入图形验证码");
            return;
        }

        String code = binding.bindSmscodeEt.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtil.showToast(BaseApp.getInstance(),"请输入验证码");
            return;
        }
        mPresenter.bind(number,code);
    }

    /**
     * Rejects an empty number and any number whose trimmed length is not 11; for example a
     * 10-character entry gets the length toast. Only the length is checked, not whether the
     * characters are digits. The captcha must also be non-empty before downTime starts the
     * countdown and the request.
     */
    private void getSms(){
        String number = binding.bindMobileEt.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            ToastUtil.showToast(BaseApp.getInstance(),"请输入手机号");
            return;
        }
        if(number.length()!=11){
            ToastUtil.showToast(BaseApp.getInstance(),"手机号长度不正确");
            return;
        }
        String imgCode = binding.bindImgcodeEt.getText().toString().trim();
        if(TextUtils.isEmpty(imgCode)){
            ToastUtil.showToast(BaseApp.getInstance(),"请输入图形验证码");
            return;
        }
        downTime();
    }

    private void downTime(){
        // The countdown runs 120 000 ms with a tick every 1 000 ms, so the label counts down from
        // about 120. Whole seconds come from integer division: 119 400 ms remaining shows "119s".
        timer = new CountDownTimer(120*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button disabled, so it cannot be tapped to start a second
                // timer while one is running.
                binding.bindSmscodeTv.setEnabled(false);
                binding.bindSmscodeTv.setClickable(false);
                binding.bindSmscodeTv.setText(millisUntilFinished/1000 +"s后重新获取");
            }

            @Override
            public void onFinish() {
                binding.bindSmscodeTv.setEnabled(true);
                binding.bindSmscodeTv.setClickable(true);
                binding.bindSmscodeTv.setText("获取验证码");
            }
        };
        // The timer starts before the request is sent; if the request fails, sendMsgSuc undoes it.
        timer.start();
        mobileNumber = binding.bindMobileEt.getText().toString().trim();
        imgQrcode = binding.bindImgcodeEt.getText().toString().trim();
        mPresenter.sendMsg(mobileNumber,imgQrcode);
    }

    /**
     * Leaving the screen stops the countdown and restores the button, so on return the user can
     * request a code at once, even if the 120 seconds were not over.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(timer!=null){
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window closes, so it does not stay up over the next
        // screen.
        hideSoftKeyBoard();
        super.finish();
    }

    /**
     * super is not called, so the back key never closes this screen; it only shows a notice asking
     * the user to bind first.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("请先绑定手机号");
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
