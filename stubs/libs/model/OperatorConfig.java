package model;

/** Stand-in for the carrier quick-login SDK's per-operator strategy config. */
public class OperatorConfig {
    private final String cmStrategy;
    private final String ctStrategy;

    public OperatorConfig(String cmStrategy, String ctStrategy) {
        this.cmStrategy = cmStrategy;
        this.ctStrategy = ctStrategy;
    }

    public String getCmStrategy() {
        return cmStrategy;
    }

    public String getCtStrategy() {
        return ctStrategy;
    }
}
