package com.cyverio.housemillion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.cyverio.housemillion.MyApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

/**
 * Small helpers shared by the screens.
 */
public class Common {

    /**
     * Taps closer together than this count as one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True for null, blank text and empty collections or maps.
     */
    public static boolean empty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /**
     * A count or a number is empty when it is 0.
     */
    public static boolean empty(long num) {
        return num == 0;
    }

    /**
     * True when this tap follows the last one too closely.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        openActivity(context, cls, bundle);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Starts cls for a result; context must be an Activity.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle, int requestCode, int enterAnim, int exitAnim) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * The versionCode of the installed app, as text ("" if unknown).
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A price with two decimals, e.g. "12.5" gives "12.50"; empty text gives "0.00".
     */
    public static String getPrice(String price) {
        if (empty(price)) {
            return "0.00";
        }
        return getPrice(Float.parseFloat(price));
    }

    public static String getPrice(float price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String getAddress(String province, String city, String district) {
        return province + "  " + city + "  " + district;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A new picture file's path in the app's own pictures folder, named by the current time.
     */
    public static String getOneImagePathName() {
        File dir = MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Opens the album (result 101, the picture's Uri in the data) or the camera (result 100, the
     * picture written to path, which is kept as "photoPath" in CacheDataUtil).
     */
    public static void selectPhotoOrPhotograph(Activity activity, boolean isAlbum, String path) {
        if (isAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 101);
        } else {
            File file = new File(path);
            CacheDataUtil.saveObject("photoPath", path);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 100);
        }
    }
}
