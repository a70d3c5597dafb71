package core;

import config.PreLoginConfig;

/** Stand-in for the carrier quick-login SDK's config registry: keeps the registered config. */
public class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();
    private PreLoginConfig config;

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PreLoginConfig config) {
        this.config = config;
    }
}
