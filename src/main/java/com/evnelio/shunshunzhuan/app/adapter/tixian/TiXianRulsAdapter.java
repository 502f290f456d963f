/*
 * Shows plain strings one per item in the platform's single-line layout, built on the application
 * context from BaseApp.
 */
package com.evnelio.shunshunzhuan.app.adapter.tixian;

import android.widget.ArrayAdapter;

import com.evnelio.shunshunzhuan.app.base.BaseApp;

import java.util.List;

public class TiXianRulsAdapter extends ArrayAdapter<String> {
    public TiXianRulsAdapter(List<String> rules) {
        super(BaseApp.getInstance(), android.R.layout.simple_list_item_1, rules);
    }
}
