package com.evsazo.lwblibrary.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File reading and folder creation.
 */
public class FileUtil {

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] getFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Makes the folder (and its parents) if missing; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
