package com.cyverio.housemillion.fresco;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Shows pictures in SimpleDraweeViews through Fresco.
 */
public class FrescoUtil {

    public static void display(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * autoPlay starts an animated picture (e.g. a GIF avatar) as soon as it is shown.
     */
    public static void display(SimpleDraweeView view, String url, boolean autoPlay) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build());
    }

    public static void display(SimpleDraweeView view, File file) {
        view.setImageURI(Uri.fromFile(file));
    }
}
