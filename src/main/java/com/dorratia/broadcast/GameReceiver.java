/*
 * When a broadcast arrives whose action equals the session action string (case ignored), this
 * receiver starts MainActivity with the boolean extra "test" set to true.
 */
package com.dorratia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldatec.sdkdemo.MainActivity;

public class GameReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equalsIgnoreCase("com.gd.session.action")) {
            Intent i = new Intent(context, MainActivity.class);
            i.putExtra("test", true);
            // The new-task flag is needed because a receiver's context is not an activity, and
            // starting an activity from such a context without it fails.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }


}
