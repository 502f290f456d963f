/*
 * Base screen that nests a subclass's view binding inside a shared toolbar layout and creates its
 * presenter. It also offers a back button, receiving package-local broadcasts and hiding the
 * keyboard. onCreate fixes the order: root layout, then the subclass binding added into
 * base_content, then the presenter, then initView and initData. The single receiver held here is
 * unregistered in onDestroy.
 */
package com.evnelio.shunshunzhuan.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.evnelio.shunshunzhuan.databinding.ActivityBaseToolbarBinding;

public abstract class AppBaseToolbarActivity<B extends ViewBinding, P> extends AppCompatActivity {
    protected B binding;
    protected ActivityBaseToolbarBinding rootBinding;
    protected P mPresenter;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last receiver registered by regBroadcastRecv, and onDestroy unregisters this one.
     */
    private BroadcastReceiver receiver;

    public abstract B getBinding();

    protected abstract P getPresenter();

    public abstract void initData();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootBinding = ActivityBaseToolbarBinding.inflate(getLayoutInflater());
        setContentView(rootBinding.getRoot());
        // Runs after the root layout is set. The subclass layout is nested in baseContent rather
        // than set as the content view.
        binding = getBinding();
        rootBinding.baseContent.addView(binding.getRoot());
        // The presenter is created before initView and initData, so both can use mPresenter.
        mPresenter = getPresenter();
        initView();
        initData();
    }

    protected void showBack() {
        rootBinding.baseToolbar.back.setVisibility(View.VISIBLE);
        rootBinding.baseToolbar.back.setOnClickListener(v -> onBackPressed());
    }

    protected void regBroadcastRecv(String action) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSafeReceive(intent, intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter(action);
        // API 33 added the exported flag. NOT_EXPORTED accepts only broadcasts from this app,
        // which matches SendRecvHelper's package-scoped sends.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Override this to handle the registered action; by default it does nothing.
     */
    public void onSafeReceive(Intent data, String action) {
    }

    protected void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // Unregistered before super.onDestroy, so the receiver does not outlive the activity.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
