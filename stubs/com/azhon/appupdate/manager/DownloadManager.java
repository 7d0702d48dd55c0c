// Replacement of the AppUpdate library (com.azhon.appupdate), written for this app from its callers.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's APK into the app's files folder (getExternalFilesDir, or the internal
 * one when there is no external storage), with a notification that tells when it is running, done
 * or failed.
 */
public final class DownloadManager {

    private static final String CHANNEL = "appupdate";
    private static final int NOTIFICATION_ID = 0x7f0a;
    private static DownloadManager instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Starts the download in the background; the file is written under the APK name. */
    public void download() {
        // Unlike the AppUpdate library, which runs the download in its own service, shows its
        // progress in the notification and then opens the install page, this stub only copies the
        // file in an OkHttp callback and posts one line of text; nothing offers to install the
        // APK.
        File dir = context.getExternalFilesDir(null);
        final File file = new File(dir != null ? dir : context.getFilesDir(), apkName);
        show("正在下载 " + apkName);
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DownloadManager.this.show("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    DownloadManager.this.show("下载完成: " + file.getPath());
                } catch (IOException e) {
                    file.delete();
                    DownloadManager.this.show("下载失败");
                }
            }
        });
    }

    private void show(String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setContentTitle(apkName).setContentText(text);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
