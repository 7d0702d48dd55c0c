/*
 * Runs on the IntentService worker thread, so the Retrofit call is made synchronously. The body is
 * written to a ".part" file and renamed to its final name only after the whole body has been
 * copied. The stored path is updated only when that rename succeeds, so it never names a
 * half-written file. Any failure is only logged and leaves the previous file and path as they
 * were.
 */
package com.cyverio.housemillion.utils;

import android.app.IntentService;
import android.content.Intent;

import com.cyverio.housemillion.http.Api.ApiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the splash ad picture named by the "downUrl" extra into the app's files as "name"
 * (default "ad") and stores its path through SPManager, so the next start shows it.
 */
public class ADIntentService extends IntentService {

    public ADIntentService() {
        super("ADIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downUrl = intent == null ? null : intent.getStringExtra("downUrl");
        if (Common.empty(downUrl)) {
            return;
        }
        String name = Common.empty(intent.getStringExtra("name")) ? "ad" : intent.getStringExtra("name");
        File file = new File(getFilesDir(), name);
        File part = new File(getFilesDir(), name + ".part");
        try {
            Response<ResponseBody> response = ApiUtils.getUserApi().download(downUrl).execute();
            // A failed status or an empty body is dropped without a retry.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            if (part.renameTo(file)) {
                SPManager.setADFilePath(this, file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
