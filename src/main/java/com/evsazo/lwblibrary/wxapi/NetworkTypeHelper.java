/*
 * Turns the active connection into a short Chinese label. It queries the system only after a
 * stored flag equals 1; otherwise, and on any exception, it returns the unknown label. It then
 * checks ConnectivityManager's active network: a null manager or none, disconnected, Ethernet,
 * Wi-Fi, and mobile by radio subtype.
 */
package com.evsazo.lwblibrary.wxapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evsazo.lwblibrary.utils.shared.MySharedPrences;

import app.glide.AppConfig;

public class NetworkTypeHelper {
    private static NetworkTypeHelper instance;

    public static NetworkTypeHelper getInstance() {
        // Created on the first call and then reused; the helper keeps no state of its own.
        if (instance == null) {
            instance = new NetworkTypeHelper();
        }
        return instance;
    }


    public String getNetworkType(Context ctx) {
        // A missing preference reads as 0, so the system is not queried until the flag is stored
        // as 1.
        int userCanUse = MySharedPrences.getInt(ctx, "bcfa_is_new_user_pri", 0);
        if (userCanUse != 1) {
            return "未知";
        }
        try {
            // 未传入 context 时使用应用实例
            ConnectivityManager connMgr = (ConnectivityManager) (ctx == null ? AppConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    : ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
            if(connMgr == null) {
                return "无网络";
            }
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if(networkInfo == null) {
                return "无网络";
            } else if(!networkInfo.isConnected()) {
                return "网络断开";
            } else {
                if(networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return "乙太网";
                } else if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else {
                    if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The listed 2G, 3G and LTE subtypes all give the mobile label. Any other
                        // subtype, such as NR, gives unknown.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return "移动";
                            default:
                                return "未知";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached by connected types other than Ethernet, Wi-Fi and mobile, and after an
        // exception.
        return "未知";
    }
}
