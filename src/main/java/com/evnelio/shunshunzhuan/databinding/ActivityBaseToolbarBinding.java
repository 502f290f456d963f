/*
 * Hand-written view binding for activity_base_toolbar. It inflates the layout with no parent and
 * looks up the toolbar's back and title views and the content frame by id.
 */
package com.evnelio.shunshunzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evnelio.shunshunzhuan.R;

public final class ActivityBaseToolbarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BaseToolbarBinding baseToolbar;
    public final FrameLayout baseContent;

    private ActivityBaseToolbarBinding(View root) {
        // The cast assumes the layout root is a LinearLayout.
        rootView = (LinearLayout) root;
        // The nested binding searches only inside the included base_toolbar view.
        baseToolbar = new BaseToolbarBinding(root.findViewById(R.id.base_toolbar));
        baseContent = root.findViewById(R.id.base_content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBaseToolbarBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller sets the root as the content
        // view.
        return new ActivityBaseToolbarBinding(inflater.inflate(R.layout.activity_base_toolbar, null, false));
    }

    public static final class BaseToolbarBinding {
        public final TextView back;
        public final TextView title;

        private BaseToolbarBinding(View root) {
            back = root.findViewById(R.id.back);
            title = root.findViewById(R.id.title);
        }
    }
}
