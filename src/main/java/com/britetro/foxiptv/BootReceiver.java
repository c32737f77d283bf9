package com.britetro.foxiptv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.britetro.foxiptv.ui.intro.IntroActivity;

import data.AppComponent;

/**
 * Opens the login screen when the device has started, if run on start was saved checked.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (new AppComponent(context).isRunOnStart()) {
            context.startActivity(new Intent(context, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
