/*
 * Hand-written view binding for activity_tixian. It inflates the layout with no parent and finds
 * the balance text, the amount and rule grids and the submit button by id.
 */
package com.evnelio.shunshunzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.evnelio.shunshunzhuan.R;

public final class ActivityTixianBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tixianMoney;
    public final GridView tiixanGrid;
    public final GridView tiixanGridRules;
    public final Button tixianSubmit;

    private ActivityTixianBinding(View root) {
        // The cast assumes the layout root is a LinearLayout.
        rootView = (LinearLayout) root;
        tixianMoney = root.findViewById(R.id.tixian_money);
        tiixanGrid = root.findViewById(R.id.tiixan_grid);
        tiixanGridRules = root.findViewById(R.id.tiixan_grid_rules);
        tixianSubmit = root.findViewById(R.id.tixian_submit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTixianBinding inflate(LayoutInflater inflater) {
        return new ActivityTixianBinding(inflater.inflate(R.layout.activity_tixian, null, false));
    }
}
