package channel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.utils.channel.ChannelReaderUtil;

import java.nio.charset.StandardCharsets;

/**
 * The channel Walle's packaging wrote into the installed APK's signing block (a JSON entry with
 * "channel"), or null when the APK carries none.
 */
public class ChannelHelper {

    private static final int WALLE_ID = 0x71777777;

    public static String getChannel(Context context) {
        byte[] value = ChannelReaderUtil.readSigningBlockValue(context.getApplicationInfo().sourceDir, WALLE_ID);
        if (value == null) {
            return null;
        }
        JSONObject json = JSON.parseObject(new String(value, StandardCharsets.UTF_8));
        return json == null ? null : json.getString("channel");
    }
}
