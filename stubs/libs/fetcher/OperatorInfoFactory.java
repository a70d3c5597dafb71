package fetcher;

import android.content.Context;

import cc.quicklogin.sdk.open.OperatorType;
import model.OperatorInfo;

/** Stand-in for the carrier quick-login SDK's operator-info factory: no operator config is available here. */
public class OperatorInfoFactory {
    public static OperatorInfo create(Context context, String appKey, OperatorType operatorType) {
        return new OperatorInfo();
    }
}
