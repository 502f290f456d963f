/*
 * Shows the user's withdrawal records as a paged list. initData requests page 1, and tixianRecord
 * either adds the rows or shows an empty-state text. The load-more listener is attached only after
 * a first page that has rows; each load-more then waits 300 ms, raises the page and requests it.
 * An empty later page ends paging. Tapping a row's record_what child opens a dialog with that
 * record's remark.
 */
package com.evnelio.shunshunzhuan.app.ui.activity.tixian;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnelio.shunshunzhuan.R;
import com.evnelio.shunshunzhuan.app.adapter.tixian.TiXianRecordAdapter;
import com.evnelio.shunshunzhuan.app.base.AppBaseToolbarActivity;
import com.evnelio.shunshunzhuan.app.bean.TiXianRecordBean;
import com.evnelio.shunshunzhuan.app.mvp.contract.TiXianRecordContract;
import com.evnelio.shunshunzhuan.app.mvp.presenter.TiXianRecordPresenterImpl;
import com.evnelio.shunshunzhuan.app.ui.dialog.NotThroughDialog;
import com.evnelio.shunshunzhuan.databinding.ActivityTixianRecordBinding;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 提现记录
 */

public class TiXianRecordActivity extends AppBaseToolbarActivity<ActivityTixianRecordBinding, TiXianRecordPresenterImpl>
        implements TiXianRecordContract.TiXianRecordView, OnLoadMoreListener {

    private TiXianRecordAdapter adapter;
    /**
     * 1-based page number; it is raised before each load-more request, so after page 1 the first
     * load-more asks for page 2.
     */
    private int page;
    /**
     * At most one remark dialog exists; the old one is dismissed before a new one opens.
     */
    private NotThroughDialog dialog;

    @Override
    public ActivityTixianRecordBinding getBinding() {
        return ActivityTixianRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TiXianRecordPresenterImpl getPresenter() {
        return new TiXianRecordPresenterImpl(this);
    }

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.txrecord_title));
        binding.recordRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recordRecycle.setAdapter(adapter = new TiXianRecordAdapter());
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //默认是第一页
        page = 1;
        // true marks the first page, which selects the first-page branch in tixianRecord.
        mPresenter.recordList(true, page);

        // Only clicks on record_what count, and records with no remark open nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.record_what){
                TiXianRecordBean bean = this.adapter.getItem(position);
                if(bean==null || TextUtils.isEmpty(bean.remark)){
                    return;
                }
                if(dialog!=null){
                    dialog.dismiss();
                }
                dialog = new NotThroughDialog(this,bean.remark);
                dialog.show();
            }
        });

    }

    @Override
    public void msg(String msg) {
    }

    /**
     * The isFirst flag sent with the request picks the branch. An empty first page hides the list,
     * and the load-more listener is never attached, so no paging follows. An empty later page
     * calls loadMoreEnd, which stops further load-more calls.
     */
    @Override
    public void tixianRecord(boolean isFirst, List<TiXianRecordBean> data) {
        if (isFirst) {
            if (data.size() > 0) {
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.empty.setVisibility(View.GONE);
            } else {
                binding.recordRecycle.setVisibility(View.GONE);
                binding.empty.setVisibility(View.VISIBLE);
                binding.empty.setText("暂无提现记录");
            }
        } else {
            if (data.size() > 0) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.empty.setVisibility(View.GONE);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    /**
     * The page is raised inside the delayed runnable, so it changes only when the request is
     * actually sent.
     */
    @Override
    public void onLoadMore() {
        //延时后加载下一页
        mHandler.postDelayed(()->{
            page++;
            mPresenter.recordList(false, page);
        },300);

    }

    /**
     * Back closes an open remark dialog first; a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }else{
            finish();
        }
    }
}
