/*
 * Plays songs from the song/ asset folder in a foreground service and shows a custom notification
 * with stop, forward and back buttons. The current song is the static index RESUME_PATH into
 * DataModel's lists, which must already be filled because the notification and player read them by
 * that index. onStartCommand uses the "MESSAGE_PLAY" extra to choose between redrawing the
 * notification in paused or playing form and starting playback. StartMusic plays the track,
 * updates MainFragment's static views and, on completion, advances the index and restarts the
 * service so the next track plays.
 */
package com.garvalix.HaitamDakhin.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvalix.HaitamDakhin.Adapter.SongAdapter;
import com.garvalix.HaitamDakhin.Model.DataModel;
import com.garvalix.HaitamDakhin.MyConstants;
import com.garvalix.HaitamDakhin.R;
import com.garvalix.HaitamDakhin.Receivers.StopServiceReceiver;
import com.garvalix.HaitamDakhin.UserInterface.MainActivity;
import com.garvalix.HaitamDakhin.UserInterface.MainFragment;

import java.io.IOException;
import java.io.InputStream;

public class MusicPlayService extends Service {

    /**
     * Static so StopServiceReceiver can seek, stop and reset it directly without binding.
     */
    public static MediaPlayer player;
    /**
     * Both notification builders post under this id, so each one replaces the other instead of
     * adding a second notification.
     */
    int notificationId = 45;
    String channelId = "Music Play";
    String channelName = "Music Play ";

    public static final String DATA_CLIP = "DATA_CLIP";
    public static final int NEXT_CLIP = 1;
    public static final int PREV_CLIP = 2;
    public static final int STOP_CLIP = 3;
    public static final int PLAY_CLIP = 4;


    /**
     * Index of the current song in DataModel.songName and songPathName, shared with other classes
     * that set it before starting the service.
     */
    public static  int RESUME_PATH ;
   public static boolean firstStartService;
    public MusicPlayService() {
    }


    @Override
    public void onCreate() {
        firstStartService=true;
        // From Android O a service started with startForegroundService must call startForeground
        // soon, so the notification is posted here before any command arrives.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
        player = new MediaPlayer();
        super.onCreate();
    }

    /**
     * Builds the playing layout: title from MyConstants.songArtist, message the current song name,
     * and three buttons each wired to a broadcast to StopServiceReceiver carrying its DATA_CLIP
     * code.
     */
    private void startMyOwnForeground() {


        NotificationManager notManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notify);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher_round);
        contentView.setTextViewText(R.id.title, MyConstants.songArtist);
        contentView.setTextViewText(R.id.notifyMessage,DataModel.songName.get(RESUME_PATH));


        Intent btnCloseNotif  = new Intent(this, StopServiceReceiver .class);

        btnCloseNotif.putExtra(DATA_CLIP, STOP_CLIP);
        // Request codes 1, 2 and 3 keep the three PendingIntents apart; intents that differ only
        // in extras would otherwise match one PendingIntent, and FLAG_CANCEL_CURRENT would cancel
        // the earlier button's.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 1, btnCloseNotif, PendingIntent.FLAG_CANCEL_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnCloseNotif, closePendingIntent);

        Intent btnNext  = new Intent(this, StopServiceReceiver .class);
        btnNext.putExtra(DATA_CLIP, NEXT_CLIP);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 2, btnNext, PendingIntent.FLAG_CANCEL_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnNext, nextPendingIntent);


        Intent btnPrev  = new Intent(this, StopServiceReceiver .class);
        btnPrev.putExtra(DATA_CLIP, PREV_CLIP);
        PendingIntent PrevPendingIntent = PendingIntent.getBroadcast(this, 3, btnPrev, PendingIntent.FLAG_CANCEL_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnPrev, PrevPendingIntent);


        // Tapping the notification body opens MainActivity through a task stack built from this
        // intent.
        Intent resultIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Channels exist only from Android O; creating one with an id that already exists updates
        // it rather than failing, so calling this on every redraw works.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.BLACK);
            chan.enableLights(true);
            chan.setVibrationPattern(null);
            chan.setSound(null,null);

            notManager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentView)
                .setVibrate( null)

                .setSound(null)

                .setDefaults(Color.BLACK )
                .setContentIntent(resultPendingIntent)
                .build();
        // Promotes the service to foreground with this notification, or replaces the shown one if
        // it is already foreground.
        startForeground(notificationId, notification);
    }



    /**
     * Same notification built from the custom_notify_pause layout, which wires no button intents,
     * only the tap on the body.
     */
    private void startMyOwnForegroundPuse() {
        NotificationManager notManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notify_pause);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher_round);

        contentView.setTextViewText(R.id.title, MyConstants.songArtist);
        contentView.setTextViewText(R.id.notifyMessage,DataModel.songName.get(RESUME_PATH));


        Intent resultIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.BLACK);
            chan.enableLights(true);
            chan.setVibrationPattern(null);
            chan.setSound(null,null);

            notManager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentView)
                .setVibrate( null)
                .setSound(null)
                .setDefaults(Color.BLACK )
                .setContentIntent(resultPendingIntent)
                .build();
        startForeground(notificationId, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Code 1 shows the paused notification, 2 the playing one, and anything else, including a
        // missing extra, starts playback of song RESUME_PATH.
        int actionCode =intent.getIntExtra("MESSAGE_PLAY",-1);
        System.out.println("onStartCommand-------->"+actionCode);
        if (actionCode==1)
        {
            startMyOwnForegroundPuse();
        }
        else   if (actionCode==2)
        {
            startMyOwnForeground();
        }else {
            StartMusic();
        }

        // The system will not recreate the service by itself after killing it.
        return START_NOT_STICKY;
    }

    private void StartMusic()
    {
        startMyOwnForeground();

        try{

            // The asset name is the song's path plus MyConstants.FILE_TYPE; if this throws, for
            // example when the list has no entry at RESUME_PATH, SongAdapter.songPath is played
            // instead.
            startSong(DataModel.songPathName.get(RESUME_PATH)+MyConstants.FILE_TYPE);

        }catch(Exception e){
            startSong(SongAdapter.songPath);
        }

        // Writes to MainFragment's static views directly, so those views must exist when playback
        // starts.
        MainFragment.tvSongArtistPlayer.setText(MyConstants.songArtist);
        MainFragment.tvTitleSongPlayer.setText(DataModel.songName.get(RESUME_PATH));
        SetPlayerImage(RESUME_PATH);
        // When a track ends: move to the next index, restart the service to play it, and broadcast
        // code 1.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                LoacaliseClip(NEXT_CLIP);
                StartMyService();
                sendMessage();
            }
        });
    }


    /**
     * Moves RESUME_PATH along the song list with wrap-around; with 5 songs NEXT_CLIP takes index 2
     * to 3 and index 4 back to 0.
     */
    private void LoacaliseClip(int actionCode)
    {
        if (actionCode==NEXT_CLIP)
        {
            if (RESUME_PATH<DataModel.songPathName.size()-1)
            {
                RESUME_PATH++;
            }else {
                RESUME_PATH=0;
            }

        }
        if (actionCode==PREV_CLIP)
        {
            if (RESUME_PATH>1)
            {
                RESUME_PATH--;
            }else {
                RESUME_PATH=DataModel.songPathName.size()-1;
            }

        }


    }

    /**
     * The new intent carries no "MESSAGE_PLAY" extra, so onStartCommand falls through to
     * StartMusic with the updated RESUME_PATH; on O and later it is started as a foreground
     * service, matching the startForeground call in onCreate.
     */
    private void StartMyService()
    {
        Intent i =new Intent(getApplicationContext(),MusicPlayService.class);
        stopService(i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(getApplicationContext(), i);
        } else {
            startService(i);

        }
    }

    /**
     * Always loads image/<songImagePathName>, so every song shows the same picture on
     * MainFragment's circle image.
     */
    private void SetPlayerImage( int index){

        InputStream ims = null;
        try {
            ims = getAssets().open("image/"+DataModel.songImagePathName);
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            MainFragment.img_circle_player.setImageBitmap(bitmap);
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads song/<songPath> into the shared player and starts it at once; prepare blocks until the
     * player is ready.
     */
    private void startSong(String songPath) {
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getAssets().openFd("song/"+songPath);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // reset returns a used player to the idle state, the only state in which MediaPlayer
        // accepts a new data source.
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
        }catch (IOException e){
            e.printStackTrace();
        }

        player.start();
    }

    /**
     * Tells listeners of "custom-event-name" that the next track has started, using code 1 where
     * the receiver uses 2 for stop.
     */
    private void sendMessage() {


        Log.d("sender", "Music player service ");
        Intent intent = new Intent("custom-event-name");
        //будем передовать целое число
        int actionCode=1;
        intent.putExtra("message", actionCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Started-only service; returning null means clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
