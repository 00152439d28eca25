// Stand-in for an obfuscated internal of the Bugsnag Android notifier (com.bugsnag.android), whose
// siblings are in the tree; no published jar holds these names.
package com.bugsnag.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.functions.Function2;

/**
 * Connectivity watcher for platforms before API 24: listens to the connectivity broadcast and
 * tells the listener (connected, kind) on each change after the first.
 */
public final class C_2 extends BroadcastReceiver implements y_2 {
    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final Function2 listener;
    private boolean receivedFirst;

    public C_2(Context context, ConnectivityManager connectivityManager, Function2 listener) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.listener = listener;
    }

    @Override
    public void a() {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean b() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    @SuppressWarnings("deprecation")
    public String c() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            default:
                return "unknown";
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        if (!receivedFirst) {
            receivedFirst = true;
            return;
        }
        if (listener != null) {
            listener.invoke(b(), c());
        }
    }
}
