/*
 * Reads a text file from the app's assets into one string.
 */
package com.evsazo.lwblibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AddressUtil {

    /**
     * 获取assets内的json文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                // readLine strips line endings and nothing is put back, so lines are joined with
                // no separator.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // A missing asset or read error is printed, and whatever was read before it, possibly
            // nothing, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
