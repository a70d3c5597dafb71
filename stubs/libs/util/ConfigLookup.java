package util;

import java.util.List;

import model.OperatorConfig;

/** Stand-in for the carrier quick-login SDK's strategy lookup: the first configured strategy, or null. */
public class ConfigLookup {
    public static OperatorConfig find(List<OperatorConfig> strategies) {
        return strategies == null || strategies.isEmpty() ? null : strategies.get(0);
    }
}
