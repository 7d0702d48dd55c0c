package com.cyverio.housemillion.utils;

import com.cyverio.housemillion.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable objects in files of the app's cache folder, one per key, so they outlive the
 * activity that wrote them (e.g. the camera picture's path while the camera runs).
 */
public class CacheDataUtil {

    private static File getFile(String key) {
        return new File(MyApplication.mContext.getCacheDir(), "cachedata_" + key);
    }

    public static void saveObject(String key, Serializable obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null if there is none.
     */
    public static Object readObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
