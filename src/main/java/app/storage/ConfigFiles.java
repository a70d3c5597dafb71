/*
 * Reads a named config through ConfigReader and, when that read throws or gives empty content,
 * uses StorageDirs.getPath for .SystemConfig/name instead.
 */
package app.storage;

import java.io.File;

import app.util.StringUtils;

public final class ConfigFiles {

    public static String readConfig(String name) {
        String content = "";
        try {
            content = ConfigReader.read(name);
        } catch (Throwable t) {
        }
        if (StringUtils.isEmpty(content)) {
            content = StorageDirs.getPath(".SystemConfig" + File.separator + name);
        }
        return content;
    }

}
