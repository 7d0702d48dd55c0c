package com.cyverio.housemillion.utils;

import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.http.call.FileUploadObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Files of the app's save folder (Constant.VEDIO_PATH).
 */
public class FileUtils {

    /**
     * The file of that name in the save folder, created empty (with the folder) if it is not there.
     */
    public static File createFile(String name) {
        File dir = new File(Constant.VEDIO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes a downloaded body to file on the calling thread, reporting the percentage written to
     * callBack as it goes (100 at the end), then onUpLoadSuccess(file); a failed reply or a write
     * error goes to onUpLoadFail.
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, FileUploadObserver callBack) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            callBack.onUpLoadFail(new IOException("HTTP " + response.code()));
            return;
        }
        long totalLength = body.contentLength();
        long currentLength = 0;
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                currentLength += len;
                if (totalLength > 0 && currentLength < totalLength) {
                    callBack.onProgress((int) (100 * currentLength / totalLength));
                }
            }
        } catch (IOException e) {
            callBack.onUpLoadFail(e);
            return;
        }
        callBack.onProgress(100);
        callBack.onUpLoadSuccess(file);
    }
}
