/*
 * Hand-written view binding for activity_tixian_record. It finds the record list and the
 * empty-state text by id.
 */
package com.evnelio.shunshunzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnelio.shunshunzhuan.R;

public final class ActivityTixianRecordBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recordRecycle;
    public final TextView empty;

    private ActivityTixianRecordBinding(View root) {
        // The root here is a FrameLayout, unlike the other bindings.
        rootView = (FrameLayout) root;
        recordRecycle = root.findViewById(R.id.record_recycle);
        empty = root.findViewById(R.id.empty);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTixianRecordBinding inflate(LayoutInflater inflater) {
        return new ActivityTixianRecordBinding(inflater.inflate(R.layout.activity_tixian_record, null, false));
    }
}
