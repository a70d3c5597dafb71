package com.evsazo.lwblibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsazo.lwblibrary.bean.event.OnNetChanged;
import com.evsazo.lwblibrary.utils.system.SysUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * On each connectivity change, posts OnNetChanged with whether the device is connected now.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new OnNetChanged(SysUtil.INSTANCE.isNetworkConnected(context)));
    }
}
