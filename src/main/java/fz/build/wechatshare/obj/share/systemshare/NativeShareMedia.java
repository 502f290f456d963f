/*
 * Shares through the system send intent rather than the SDK. It sends an image file through a
 * FileProvider URI, or else plain text, optionally aimed at one activity in the com.tencent.mm
 * package and optionally wrapped in a chooser.
 */
package fz.build.wechatshare.obj.share.systemshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.content.FileProvider;

import fz.build.wechatshare.SDK;
import fz.build.wechatshare.call.ShareListener;

import java.io.File;

public class NativeShareMedia implements SDK.Media {
    public File imageFile;
    public String text;
    public String from;
    private final boolean chooser;
    private ShareListener listener;

    public NativeShareMedia(boolean chooser) {
        this.chooser = chooser;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The image wins: text is ignored whenever imageFile is set.
        if (imageFile != null) {
            // The authority is the app package plus .fileprovider. It must match a declared
            // provider, and the file must lie under that provider's paths, or getUriForFile
            // throws.
            intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile));
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        if (from != null) {
            // from is taken as an activity class name inside the com.tencent.mm package.
            intent.setComponent(new ComponentName("com.tencent.mm", from));
        }
        try {
            // onStart fires only after startActivity returns. A missing target goes to the catch
            // instead.
            activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
            if (listener != null) {
                listener.onStart(activity);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
