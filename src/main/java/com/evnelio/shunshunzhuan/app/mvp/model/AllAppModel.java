/*
 * Flag that User saves as JSON under all_app and that tells whether to show mobile binding.
 */
package com.evnelio.shunshunzhuan.app.mvp.model;

public class AllAppModel {
    public boolean show_bind_mobile;
}
