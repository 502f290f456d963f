/*
 * Shows withdrawal amounts as single-line list items and tracks one selected position, which it
 * highlights.
 */
package com.evnelio.shunshunzhuan.app.adapter.tixian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evnelio.shunshunzhuan.app.base.BaseApp;
import com.evnelio.shunshunzhuan.app.bean.TiXianData;

import java.util.List;

public class TiXianItemAdapter extends ArrayAdapter<TiXianData.TiXianMoneyData> {
    /**
     * -1 means nothing is selected, and getSelect then returns null.
     */
    private int index = -1;

    public TiXianItemAdapter(List<TiXianData.TiXianMoneyData> data) {
        super(BaseApp.getInstance(), android.R.layout.simple_list_item_1, data);
    }

    public void changelIndex(int index) {
        this.index = index;
        // Redraws the rows so the highlight moves to the new position.
        notifyDataSetChanged();
    }

    public TiXianData.TiXianMoneyData getSelect() {
        return index < 0 ? null : getItem(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Example: money "10" shows as 10元. The selected row gets the orange background and every
        // other row gets grey.
        view.setText(getItem(position).money + "元");
        view.setBackgroundColor(position == index ? 0xFFFFCC80 : 0xFFEEEEEE);
        return view;
    }
}
