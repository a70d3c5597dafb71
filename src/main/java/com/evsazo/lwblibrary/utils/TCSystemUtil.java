/*
 * Gathers device, build and install facts and keeps most of them in static fields, so later calls
 * skip the system lookups. The display helpers read DisplayMetrics from an Activity's default
 * display, and the screen width is what TCLayoutParamsUtil uses to size views. getChannel and
 * getModelId each try several sources in priority order. The channel is persisted through
 * SharedPreUtil, and the generated id is kept in a private file. The Android ID and clipboard
 * sources are read only when the 'bcfa_is_new_user_pri' int preference is 1. The caches are plain
 * static fields with no locking.
 */
package com.evsazo.lwblibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import app.glide.AppConfig;

import com.evsazo.lwblibrary.bean.PhoneBean;
import com.evsazo.lwblibrary.utils.channel.ChannelReaderUtil;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.UUID;

import channel.ChannelHelper;

public class TCSystemUtil {

    // 渠道id
    private static String channelStr = "";
    /**
     * Result cached by getAllAndroid; the empty string means it has not been built yet, and the
     * same empty-means-unset rule holds for the string caches below.
     */
    private static String allStr = "";
    private static String languageStr = "";
    public static String androidId = "";
    public static String imei = "";
    private static String uuid = "";
    /**
     * Set when the Android ID branch of getModelId throws; from then on that branch is skipped for
     * the process and only the install file id is used.
     */
    private static boolean imeiError;
    private static String model = "";
    private static String release = "";

    /**
     * 0 means unset; getDPI fills it from the first non-null Activity it receives.
     */
    private static int densityDpi;

    public static String getAllAndroid(){

        // Built once and then reused, e.g. release 11, locale en-US and model X give "11 en-US X".
        if(allStr.equals("")){
            // Called only for its side effect: the next line reads the languageStr field directly,
            // so without this call the middle part would be empty on a first call.
            getAndroidCondition();
            allStr = getAndroidVersion() + " " + languageStr + " " + getAndroidModel();
        }

        return allStr;
    }

    public static String getAndroidCondition(){
        if(languageStr.equals("")){
            // Language and country are joined with a hyphen, e.g. en and US give en-US; a locale
            // with no country gives "en-".
            languageStr = Locale.getDefault().getLanguage()+"-"+ Locale.getDefault().getCountry();
        }

        return languageStr;
    }

    public static String getAndroidModel(){

        if(model.equals("")){
            model = Build.MODEL;//手机型号
        }

        return model;
    }

    public static String getAndroidVersion(){

        if(release.equals("")){
            release = Build.VERSION.RELEASE;
        }

        return release;
    }

    public static String getTelAndroid(Context mContext){
        return "Android ";
    }

    public static boolean getNotifiState(Context context){
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static float getScaleDensity(Activity act){
        // Returns 0 when there is no Activity; unlike getDPI, the value is read fresh on each
        // call.
        if(act == null)
            return 0;
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return  metric.scaledDensity;
    }

    public static int getDPI(Activity act){
        // The first density found is kept, so later calls ignore their argument; a null Activity
        // before that returns 0 and leaves the cache unset.
        if(densityDpi == 0){
            if(act == null)
                return 0;
            DisplayMetrics metric = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(metric);
            densityDpi = metric.densityDpi;

        }
        return densityDpi;

    }

    /**
     * 获取手机宽度像素
     */
    @SuppressWarnings("deprecation")
    public static int getWidthPixels(Activity act) {
        // Reads the default display width in pixels on every call, and the Activity is
        // dereferenced without a check.
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 获取手机高度px
     */
    public static int getHeightPixels(Activity act) {
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 获取打包渠道
     */
    public static String getChannel(Context mContext) {
        // Lookup order is the memory cache, the persisted 'down_channel' preference,
        // ChannelHelper, the CHANNEL_QMYX meta-data entry, and then ChannelReaderUtil.
        if(!channelStr.equals(""))
            return channelStr;

        if(!SharedPreUtil.getInstance(mContext).getSharedPreference("down_channel","").equals("")){
            channelStr = SharedPreUtil.getInstance(mContext).getSharedPreference("down_channel","").toString();
            return channelStr;
        }

        LogUtil.Companion.getInstance().v("==channelStr2:"+channelStr);

        PackageManager packageManager = null;
        String packageName = null;

        try {

            // Without a context, the package manager and package name come from AppConfig's
            // context.
            if (mContext == null) {
                packageManager = AppConfig.getInstance().getContext().getPackageManager();
                packageName = getPackageName(AppConfig.getInstance().getContext());
            } else {
                packageManager = mContext.getApplicationContext()
                        .getPackageManager();
                packageName = getPackageName(mContext);
            }

            // Fetched before ChannelHelper is tried, so a failure here, or a missing metaData
            // bundle when the meta-data entry is read, ends in the outer catch and the fixed
            // fallback.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);

            boolean isChannelHelper = false;
            String helperChannel = null;
            try {
                // 先使用工具类获取渠道，为空时再读取meta-data
                helperChannel = ChannelHelper.getChannel(mContext);
                isChannelHelper = !TextUtils.isEmpty(helperChannel);
            } catch (Exception ep)  {
                ep.printStackTrace();
            }

            String channelName = helperChannel;
            if(TextUtils.isEmpty(channelName)){
                channelName = applicationInfo.metaData.getString("CHANNEL_QMYX");
            }

            if(TextUtils.isEmpty(channelName)){

                channelName = ChannelReaderUtil.getChannel(AppConfig.getInstance().getContext());
            }

            if(!TextUtils.isEmpty(channelName)){
                // Underscores become hyphens only for names that did not come from ChannelHelper,
                // e.g. meta-data 'abc_1' becomes 'abc-1', while a helper value 'abc_1' is kept as
                // is.
                if(!channelName.contains("_") || isChannelHelper){
                    channelStr = channelName;
                }else{
                    channelStr = channelName.replace("_", "-");
                }

                // Persisting the channel lets later processes stop at the preference check.
                SharedPreUtil.getInstance(mContext).put("down_channel",channelStr);
                return channelStr;
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        // The fallback is neither cached nor persisted, so every later call runs the full lookup
        // again.
        return "pc-maiye";

    }

    public static String getLocaVersion(){
        return "1.0";

    }

    public static int getLocaVersionCode(){
        return 1;

    }

    /**
     * 获取手机id，Android 10 以下新用户取Android_ID，取不到就使用本地生成的UUID
     */
    @SuppressLint("MissingPermission")
    public static String getModelId(Context mContext){

        if(!imeiError) {
            try {
                // The Android ID path runs only below Android 10; from Android 10 on, the id comes
                // from the install file.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // The Android ID is fetched only for a flagged new user when nothing is cached
                    // yet.
                    if (MySharedPrences.getInt(mContext, "bcfa_is_new_user_pri", 0) == 1 && imei.equals("") && uuid.equals("")) {
                        imei = getAndroidId(mContext);
                    }
                    // uuid is overwritten with imei on every call below Android 10, so while imei
                    // stays empty the install file is read again each time.
                    uuid = imei;
                }
            }catch (Exception e ) {
                imeiError = true;
                e.printStackTrace();
            }
        }

        // The null check is needed because Settings.Secure.getString can return null, and that
        // null passes through imei into uuid.
        if(uuid == null || uuid.equals("")){
            uuid = getUUId(mContext);
        }

        return uuid;
    }

    public static String getAndroidId(Context mContext) {
        // Settings.Secure is queried only while nothing is cached and the new-user flag is 1; any
        // failure is swallowed, and the cached value, possibly empty, is returned.
        if (TextUtils.isEmpty(androidId)) {
            if(MySharedPrences.getInt(mContext, "bcfa_is_new_user_pri", 0) == 1) {
                try {
                    androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Throwable e) {
                }
            }
        }
        return androidId;
    }

    public static String getUUId(Context context) {
        if(context == null)
            return "";
        String id = "";
        // The 'bcfa' file in the app's private files directory holds the id, so the id stays the
        // same across restarts until the app data is cleared.
        File installation = new File(context.getFilesDir(), "bcfa");

        try {
            // The first call writes a random UUID, and later calls read the same text back; any
            // I/O failure returns an empty string.
            if (!installation.exists())
                writeInstallationFile(installation);
            id = readInstallationFile(installation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    private static String readInstallationFile(File installation)
            throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into one array sized from its length; the bytes are decoded with
        // the platform default charset.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation)
            throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }



    public static int getSDKVersion() {
        // Parses the legacy string form of the API level, e.g. "29" gives 29.
        return Integer.parseInt(android.os.Build.VERSION.SDK);
    }

    private static TelephonyManager telMgr;

    /**
     * Starts as true; only an absent or unknown SIM state seen on the first check sets it to
     * false.
     */
    private static boolean isSimCard = true; // false没有，true 有
    /**
     * 检测手机是否有SIM卡
     */
    public static boolean hasSimCard(Context mContext) {
        // The SIM state is checked once, when the TelephonyManager is first fetched; later calls
        // return the cached answer even if the card changes.
        if(telMgr == null) {
            telMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telMgr.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT: // 没卡
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    isSimCard = false;
                    break;
            }
        }
        return isSimCard;
    }

    public static synchronized String getPackageName(Context mContext) {

        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null to signal failure instead of throwing.
            return null;
        }
        if (info == null)
            return null;

        return info.packageName;

    }

    /**
     * 获取本机系统相关信息
     */
    @SuppressLint("MissingPermission")
    public static PhoneBean getPhoneInfo(Context context) {
        PhoneBean phoneNumberBean = new PhoneBean();
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // With no line number available, a bean with no fields set is returned.
        if (tm.getLine1Number() == null) {
            return phoneNumberBean;
        }

        /* 获取手机号 */
        String phoneNumber = tm.getLine1Number();
        // Only a +86 country code is stripped; other numbers pass through as reported.
        if (phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.replace("+86", "");
        } else {
            phoneNumber = tm.getLine1Number();
        }

        /* 判断运营商 */
        String companyCode = tm.getNetworkOperator();
        String providerCompanyName = "";
        String operators = "00";
        // 移动
        if (companyCode.startsWith("46000") || companyCode.startsWith("46002")) {
            providerCompanyName = "中国移动";
            operators = "01";
        }
        // 联通
        else if (companyCode.startsWith("46001")) {
            providerCompanyName = "中国联通";
            operators = "03";
        }
        // 电信
        else if (companyCode.startsWith("46003")) {
            providerCompanyName = "中国电信";
            operators = "02";
        }

        phoneNumberBean.setPhoneNumber(phoneNumber);
        phoneNumberBean.setProviderCompanyName(providerCompanyName);
        phoneNumberBean.setOperators(operators);

        return phoneNumberBean;
    }

}
