/*
 * Shows a tiled large picture from a URL in two steps: the placeholder resource is set at once,
 * then Fresco fetches the picture into its disk cache. When that fetch finishes, the cached file
 * is looked up by the request's cache key and handed to the view on the UI thread.
 */
package com.cyverio.housemillion.fresco;

import android.app.Activity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

public class FrescoHelper {

    /**
     * Shows a large picture in tiles: the placeholder first, then the picture once Fresco has it in
     * its disk cache, read from the cached file.
     */
    public static void loadBigImage(final Activity activity, final SubsamplingScaleImageView imageView, String url, int placeholder) {
        // Set before the fetch starts, so the view has something to show while the download runs.
        imageView.setImage(ImageSource.resource(placeholder));
        final ImageRequest request = ImageRequest.fromUri(url);
        // The subscriber runs on CallerThreadExecutor, so its callbacks come on whatever thread
        // delivers the result; that is why the view is touched only through runOnUiThread.
        Fresco.getImagePipeline().prefetchToDiskCache(request, activity).subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                // Intermediate results are ignored; the file is only complete once the data source
                // has finished.
                if (!dataSource.isFinished()) {
                    return;
                }
                // Built the same way as the key for the encoded image, so the lookup finds the
                // file the prefetch wrote.
                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
                BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
                // A null resource or one that is not file-backed leaves the placeholder showing.
                if (resource instanceof FileBinaryResource) {
                    final File file = ((FileBinaryResource) resource).getFile();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImage(ImageSource.uri(file.getAbsolutePath()));
                        }
                    });
                }
            }

            // A failed fetch also leaves the placeholder in place.
            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }
}
