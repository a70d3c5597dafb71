/*
 * Stores and reads string values encrypted with the key from CipherUtils.getKey(), in one of two
 * places picked by overload: the Context overloads go through PreferenceStore under a store name
 * and key, and the context-less overloads work on the text that ConfigFiles.readConfig returns for
 * a name, parsed as a JSON object. Every value is encrypted before it is put into a store and
 * decrypted after it is read back. Errors are swallowed, so reads give null and writes return
 * quietly. The context-less pair takes the class lock, so they never run at the same time.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import app.crypto.CipherUtils;
import app.storage.ConfigFiles;
import app.storage.PreferenceStore;
import app.storage.StorageDirs;
import app.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统配置工具类
 */
public class a_2 {

    /**
     * <p>
     * 读取系统配置信息
     * </p>
     * 
     * @param name 配置名
     * @param key  配置键
     * @return 解密后的值
     */
    public static String a(Context context, String name, String key) {
        // Stays null when the context is null or the name or key is empty, because the guard then
        // skips all the work.
        String returnValue = null;
        if (context != null && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(key)) {
            try {
                // With a default of empty text, a missing key takes the empty-check path and
                // returns null instead of being decrypted.
                String preValue = PreferenceStore.get(context, name, key, "");
                if (StringUtils.isEmpty(preValue)) {
                    return null;
                }
                // If decryption throws, the catch leaves the result null.
                returnValue = CipherUtils.decrypt(CipherUtils.getKey(), preValue);
            } catch (Throwable e) {
            }
        }

        return returnValue;
    }

    /**
     * <p>
     * 读取系统配置信息
     * </p>
     * 
     * @param name 配置名
     * @param key  配置键
     * @return 解密后的值
     */
    public static String a(String name, String key) {
        // Shares the class lock with the context-less write, so a read cannot see that method
        // partway through.
        synchronized (a_2.class) {
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
                return null;
            }

            String returnValue = null;
            try {
                String json = ConfigFiles.readConfig(name);
                if (StringUtils.isEmpty(json)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(json);
                // org.json's getString throws when the key is missing; the catch turns that into
                // null.
                returnValue = jsonObject.getString(key);
                if (StringUtils.isEmpty(returnValue)) {
                    return null;
                }
                returnValue = CipherUtils.decrypt(CipherUtils.getKey(), returnValue);
            } catch (Throwable e) {
                return null;
            }

            return returnValue;
        }
    }

    /**
     * <p>
     * 写入系统配置信息
     * </p>
     * 
     * @param name  配置名
     * @param key   配置键
     * @param value 配置值
     */
    public static void a(Context context, String name, String key, String value) {
        // Only name, key and context are checked, and value goes to encrypt without any check.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            String encryStart = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encryStart);
            PreferenceStore.put(context, name, map);
        } catch (Throwable e) {
        }
    }

    /**
     * <p>
     * 写入系统配置信息
     * </p>
     * 
     * @param name  配置名
     * @param key   配置键
     * @param value 配置值
     */
    public static void a(String name, String key, String value) {
        synchronized (a_2.class) {
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
                return;
            }
            try {
                // Existing config text is parsed so the new key joins its other entries; empty or
                // unparsable text starts a fresh object instead.
                String preValue = ConfigFiles.readConfig(name);
                JSONObject jsonObject = new JSONObject();
                if (StringUtils.isNotEmpty(preValue)) {
                    try {
                        jsonObject = new JSONObject(preValue);
                    } catch (Exception e) {
                        jsonObject = new JSONObject();
                    }
                }
                jsonObject.put(key, CipherUtils.encrypt(CipherUtils.getKey(), value));
                preValue = jsonObject.toString();
                try {
                    // Has its own catch, so a failure to clear the system property named by the
                    // config name doesn't stop the external-storage step.
                    System.clearProperty(name);
                } catch (Throwable e) {
                }

                // 如果存在外部存储
                if (StorageDirs.isExternalAvailable()) {
                    String filePath = ".SystemConfig" + File.separator + name;
                    try {
                        if (StorageDirs.isExternalAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), filePath);
                            // Only an existing regular file is deleted, and a directory at that
                            // path is left alone.
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

}
