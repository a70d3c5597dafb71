// Stand-in for cn.jiguang.api.utils.JCollectionAuth (JIGUANG JCore): the privacy consent switch; nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
