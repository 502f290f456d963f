/*
 * Keeps an app-wide list of live activities in creation order, so other code can reach the topmost
 * one or finish them all. BaseApp's lifecycle callbacks feed add and remove.
 */
package com.build.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getAppInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // The last added activity counts as current; returns null when none is tracked.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void AppExit(Context context) {
        // Walks a copy, so changes to the list while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
