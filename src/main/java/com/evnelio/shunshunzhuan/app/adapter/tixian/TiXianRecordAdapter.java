/*
 * Binds each withdrawal record to item_tixian_record and supports load-more paging through
 * BaseQuickAdapter's LoadMoreModule.
 */
package com.evnelio.shunshunzhuan.app.adapter.tixian;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnelio.shunshunzhuan.R;
import com.evnelio.shunshunzhuan.app.bean.TiXianRecordBean;

public class TiXianRecordAdapter extends BaseQuickAdapter<TiXianRecordBean, BaseViewHolder> implements LoadMoreModule {
    public TiXianRecordAdapter() {
        super(R.layout.item_tixian_record);
        // Taps on the state label are reported as child clicks, so a host listener can handle them
        // apart from row clicks.
        addChildClickViewIds(R.id.record_what);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TiXianRecordBean item) {
        // Example: money 5 and time t give 提现5元, then two spaces, then t.
        holder.setText(R.id.record_info, "提现" + item.money + "元  " + item.time)
                .setText(R.id.record_what, item.state);
    }
}
