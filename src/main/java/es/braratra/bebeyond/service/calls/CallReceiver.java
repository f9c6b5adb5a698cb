package es.braratra.bebeyond.service.calls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import es.braratra.bebeyond.ui.activities.SplashActivity;

import java.util.Date;

/**
 * Follows one phone call through the phone's states (RINGING, OFFHOOK, IDLE) and, when it ends,
 * opens SplashActivity with the Call under "call_extra" so that it is logged. Its state is the
 * log's activity type: 1 an answered incoming call, 2 an outgoing call, 3 a missed call.
 */
public class CallReceiver extends BroadcastReceiver {

    // Each broadcast gets a new receiver, so what one call needs between broadcasts is kept here.
    private static String number;
    private static Date started;
    private static boolean incoming;
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // NEW_OUTGOING_CALL carries an outgoing call's number; PHONE_STATE the other side's number.
        String phone = intent.getStringExtra(Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())
                ? Intent.EXTRA_PHONE_NUMBER : TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (phone != null) {
            number = phone;
        }
        // The system may send a state twice (with and without the number): act on changes only.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state == null || state.equals(lastState)) {
            return;
        }
        lastState = state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            incoming = true;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            started = new Date();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            Intent splash = new Intent(context, SplashActivity.class);
            splash.putExtra("call_extra", new Call(number, !incoming ? 2 : started != null ? 1 : 3, started, new Date()));
            splash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splash);
            number = null;
            started = null;
            incoming = false;
        }
    }
}
