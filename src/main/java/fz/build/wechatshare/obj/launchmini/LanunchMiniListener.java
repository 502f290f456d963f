/*
 * Told when a mini program launch request cannot be sent.
 */
package fz.build.wechatshare.obj.launchmini;

public interface LanunchMiniListener {
    void onError(Exception e);
}
