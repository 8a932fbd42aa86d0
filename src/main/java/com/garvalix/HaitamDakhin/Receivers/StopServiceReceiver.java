/*
 * Handles taps on the playback notification buttons, each sending an int under
 * MusicPlayService.DATA_CLIP. NEXT and PREV seek the service's static player 10 seconds forward or
 * back; STOP halts and resets it, stops the service and informs in-app listeners through a local
 * broadcast.
 */
package com.garvalix.HaitamDakhin.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvalix.HaitamDakhin.Services.MusicPlayService;

public class StopServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int resultAction = intent.getIntExtra(MusicPlayService.DATA_CLIP, -1);
        System.out.println("Intent extra data :"+resultAction);

        // -1 is the default when the extra is absent, so such intents do nothing.
        if (resultAction != -1) {

            if (resultAction == MusicPlayService.NEXT_CLIP){
                MusicPlayService.player.seekTo(MusicPlayService.player.getCurrentPosition()+10000);
            }

            if (resultAction == MusicPlayService.PREV_CLIP){
                MusicPlayService.player.seekTo(MusicPlayService.player.getCurrentPosition()-10000);

            }

            if (resultAction == MusicPlayService.STOP_CLIP) {
                MusicPlayService.player.stop();
                // reset after stop returns the player to the idle state so the service can load a
                // new source later.
                MusicPlayService.player.reset();
                Intent i = new Intent(context.getApplicationContext(), MusicPlayService.class);
                context.stopService(i);
                sendMessage(context,2);
            }

        }
    }



    /**
     * Sends "custom-event-name" with the code under "message" within this process only; the
     * receiver uses 2 to mean playback stopped.
     */
    private void sendMessage(Context context,int actionCode) {
        Log.d("sender", "STOP SERVICE RECEIVER");
        Intent intent = new Intent("custom-event-name");

        intent.putExtra("message", actionCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
