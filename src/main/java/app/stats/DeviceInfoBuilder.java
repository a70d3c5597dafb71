/*
 * Builds the pieces of an action report. toJson flattens an ActionRecord into an action object,
 * and buildDeviceInfo gathers device, app, network and screen fields into a device_info object.
 * getSign composes a comma-joined signature from a token, and encryptPayload encrypts a JSON
 * payload. Both of those read their values from the object that b_2.F() returns, and ctx.u() feeds
 * both the cipher call and the key text in the signature.
 */
package app.stats;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.baidu.mobads.action.i.d_2;
import com.baidu.mobads.action.i.f_2;
import com.baidu.mobads.action.i.i_2;
import com.baidu.mobads.action.i.j_2;
import com.baidu.xenv.ac.XEH;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.CuidHelper;

/**
 * 设备信息 / 签名构造
 * <p>
 * 本类负责：
 * 1. encryptPayload(JSONObject)        —— 上报内容加密
 * 2. getSign(String)                    —— 请求签名
 * 3. buildDeviceInfo(String)            —— 构造 device_info 节点（含 IMEI/OAID/Android ID/Mac/CUID 等）
 * 4. toJson(ActionRecord)               —— 把 ActionRecord 转为上报的 action 对象
 */
public class DeviceInfoBuilder {

    /**
     * Starts true and is cleared after the first buildDeviceInfo call prints its summary, so later
     * calls skip the log; because it is public, other code can set it again to print once more.
     */
    public static boolean logDeviceInfo = true;

    /**
     * Values for which b_2.g returns true become ""; all other values are returned unchanged.
     */
    private static String emptyIfInvalid(String s) {
        return com.baidu.mobads.action.i.b_2.g(s) ? "" : s;
    }

    /**
     * The JSON is serialized with toString and its bytes, in Android's default UTF-8, go through
     * c_2.a; d_2.a receives that result together with ctx.u(). Every listed checked exception
     * reaches the caller.
     */
    public static String encryptPayload(JSONObject plain)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final com.baidu.mobads.action.b_2 ctx = com.baidu.mobads.action.b_2.F();
        return d_2.a(ctx.u(), com.baidu.mobads.action.i.c_2.a(plain.toString().getBytes()));
    }

    /**
     * A null record gives null. When the params are null, action_param is left out because putOpt
     * skips null values.
     */
    public static JSONObject toJson(ActionRecord actionRecord) throws JSONException {
        JSONObject json = null;
        if (actionRecord != null) {
            json = new JSONObject();
            json.putOpt("action_time", actionRecord.getActionTime());
            json.putOpt("action_type", actionRecord.getActionType());
            JSONObject actionParam = actionRecord.getActionParam();
            // outer_action_id is moved from the params to the top level of the action object, and
            // removing it also changes the record's own JSONObject.
            if (actionParam != null && actionParam.has("outer_action_id")) {
                json.putOpt("outer_action_id", actionParam.optString("outer_action_id"));
                actionParam.remove("outer_action_id");
            }
            json.putOpt("action_param", actionParam);
        }
        return json;
    }

    public static String getSign(String token) {
        final com.baidu.mobads.action.b_2 ctx = com.baidu.mobads.action.b_2.F();

        // hash(token),key,hash(hash(token)+时间戳+secret+key)
        token = d_2.i(token);
        long timestamp = ctx.v();
        String secret = ctx.p();
        String signPayloadKey = com.baidu.mobads.action.i.b_2.c(ctx.u().getEncoded());
        // For a converted token A and key text K, the string is A + "," + K + "," + d_2.i(A +
        // timestamp + secret + K), and all of it then goes through d_2.e.
        String sign = token + "," + signPayloadKey + "," + d_2.i(token + timestamp + secret + signPayloadKey);
        return d_2.e(sign);
    }

    /**
     * 构造完整的 device_info 节点。
     *
     * 字段：
     *   baidu_id / hash_oaid / hash_zid / hash_imei / hash_android_id /
     *   mac / cuid / ip / ipv6 / tp / lg / os / osv / op / bdr / pk / app_name /
     *   app_version / app_version_code / sdkv / sdkvc / net /
     *   w / h / start_time / activate_interval
     */
    public static JSONObject buildDeviceInfo(String oaid) throws JSONException {
        Context context = com.baidu.mobads.action.b_2.F().r();

        String baiduId = i_2.o(context);
        String hashOaid = oaid;
        // hashOaid keeps the raw oaid when b_2.g returns true for it; otherwise it becomes
        // d_2.i(oaid).
        if (!com.baidu.mobads.action.i.b_2.g(oaid)) {
            hashOaid = d_2.i(oaid);
        }
        int permission = i_2.y(context);
        String hashZid = "";
        String hashImei = "";
        String imei = "";
        String hashAndroidId = "";
        String androidId = "";
        String mac = "";
        String cuid = "";
        // Unless i_2.y returns 1, zid, IMEI, Android ID, MAC and CUID all stay "" in the output.
        if (permission == 1) {
            hashZid = XEH.gzfi(com.baidu.mobads.action.b_2.F().r(), null, 0, null);
            imei = j_2.j();
            if (!com.baidu.mobads.action.i.b_2.g(imei)) {
                // Lowercasing with Locale.US keeps the result the same under any device locale,
                // for example a Turkish locale that maps 'I' to a dotless 'ı'.
                hashImei = d_2.i(imei).toLowerCase(Locale.US);
            }
            androidId = j_2.e();
            if (!com.baidu.mobads.action.i.b_2.g(androidId)) {
                hashAndroidId = d_2.i(androidId).toLowerCase(Locale.US);
            }
            mac = j_2.l();
            cuid = CuidHelper.getCuid(context);
        }
        String tp = Build.MODEL;
        String lg = Locale.getDefault().getLanguage();
        String osv = Build.VERSION.RELEASE;
        Integer op = j_2.g();
        int osApi = Build.VERSION.SDK_INT;
        String pk = j_2.p();
        String ip = j_2.d(true);
        String ipv6 = j_2.d(false);

        long startTime = j_2.a(context);
        long activeMs = i_2.a(context);
        // Integer division turns milliseconds into whole days, so 200,000,000 ms becomes 2.
        int activeDays = (int) (activeMs / 86_400_000L);
        String appVersionName = j_2.h(context);
        String appName = j_2.f(context);
        int appVersionCode = j_2.i(context);

        String sdkVersionName = SdkInfo.getVersion();
        int sdkVersionCode = SdkInfo.getVersionCode();
        // res is a raw Pair whose first and second values are sent as w and h.
        Pair res = j_2.k(context);
        int netType = j_2.m();

        JSONObject deviceInfo = new JSONObject();
        deviceInfo.putOpt("baidu_id", baiduId);
        deviceInfo.putOpt("hash_oaid", emptyIfInvalid(hashOaid));
        deviceInfo.putOpt("hash_zid", emptyIfInvalid(hashZid));
        deviceInfo.putOpt("hash_imei", emptyIfInvalid(hashImei));
        deviceInfo.putOpt("hash_android_id", emptyIfInvalid(hashAndroidId));
        deviceInfo.putOpt("mac", emptyIfInvalid(mac));
        deviceInfo.putOpt("cuid", emptyIfInvalid(cuid));
        deviceInfo.putOpt("ip", emptyIfInvalid(ip));
        deviceInfo.putOpt("ipv6", emptyIfInvalid(ipv6));
        deviceInfo.putOpt("tp", tp);
        deviceInfo.putOpt("lg", lg);
        deviceInfo.putOpt("os", "ANDROID");
        deviceInfo.putOpt("osv", osv);
        deviceInfo.putOpt("op", op);
        deviceInfo.putOpt("bdr", osApi);
        deviceInfo.putOpt("pk", pk);
        deviceInfo.putOpt("app_name", appName);
        deviceInfo.putOpt("app_version", appVersionName);
        // app_version_code is sent as a string, while sdkvc stays an int.
        deviceInfo.putOpt("app_version_code", String.valueOf(appVersionCode));
        deviceInfo.putOpt("sdkv", sdkVersionName);
        deviceInfo.putOpt("sdkvc", sdkVersionCode);
        deviceInfo.putOpt("net", netType);
        deviceInfo.putOpt("w", res.first);
        deviceInfo.putOpt("h", res.second);
        deviceInfo.putOpt("start_time", startTime);
        deviceInfo.putOpt("activate_interval", activeDays);

        // 设备信息只打印一次
        if (logDeviceInfo) {
            // The summary shows the raw inputs next to the values placed in deviceInfo, all passed
            // to f_2.a as one string.
            f_2.a(
                    "设备信息：\r\n"
                            + "Baidu ID：" + deviceInfo.opt("baidu_id") + "\r\n"
                            + "OAID 原文：" + oaid + "\r\n"
                            + "OAID 秘文：" + deviceInfo.opt("hash_oaid") + "\r\n"
                            + "IMEI 原文：" + imei + "\r\n"
                            + "IMEI 密文：" + deviceInfo.opt("hash_imei") + "\r\n"
                            + "Android ID 原文：" + androidId + "\r\n"
                            + "Android ID 密文：" + deviceInfo.opt("hash_android_id") + "\r\n"
                            + "Ip：" + deviceInfo.opt("ip") + "\r\n"
                            + "Ipv6：" + deviceInfo.opt("ipv6") + "\r\n"
                            + "SDK版本：" + deviceInfo.opt("sdkv") + "\r\n"
                            + "系统版本：" + deviceInfo.opt("osv") + "\r\n"
                            + "包名：" + deviceInfo.opt("pk"));
            // Cleared only after printing, so the next call builds the same object without
            // logging.
            logDeviceInfo = false;
        }
        return deviceInfo;
    }
}
