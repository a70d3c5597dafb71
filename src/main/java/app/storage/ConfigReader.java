package app.storage;

/** A named config value held in the process's system properties (the writer clears it there). */
public class ConfigReader {
    public static String read(String name) {
        return System.getProperty(name);
    }
}
