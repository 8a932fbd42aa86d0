/*
 * Drives the song list and the mini player on the main screen. List taps go through PlayTrack and
 * ReleasePlayer, which store the chosen index in MusicPlayService.RESUME_PATH, release the shared
 * static MusicPlayService.player, stop the service and repaint the title, artist, image and
 * button. The play button pauses, resumes or starts that service. A local broadcast receiver
 * repaints the player area whenever the service reports a state. The receiver is registered in
 * onCreateView and removed in onDestroy, and adsController is set in onCreateView before onStart
 * uses it.
 */
package com.garvalix.HaitamDakhin.UserInterface;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.garvalix.HaitamDakhin.Adapter.OnItemClickListener;
import com.garvalix.HaitamDakhin.Adapter.SongAdapter;
import com.garvalix.HaitamDakhin.AdmobAds.AdsController;
import com.garvalix.HaitamDakhin.Model.DataModel;
import com.garvalix.HaitamDakhin.MyConstants;
import com.garvalix.HaitamDakhin.R;
import com.garvalix.HaitamDakhin.Services.MusicPlayService;

import java.io.IOException;
import java.io.InputStream;

public class MainFragment extends Fragment {
    private AdsController adsController;
    RecyclerView recyclerView;


    Button playerBack, playerForward, playerPlay;
    /**
     * These views are static, so each onCreateView overwrites them with the newest inflated views,
     * and they stay set after this fragment goes away.
     */
    public static CircularImageView img_circle_player;
    public static TextView tvSongArtistPlayer, tvTitleSongPlayer;

    /**
     * Holds the playback position saved when the play button stops the player, and is read back to
     * seek when playback resumes.
     */
    public static int duration;
    private FrameLayout frameLayout;

    private ItemViewModel viewModel;


    // Our handler for received Intents. This will be called whenever an Intent
    // with an action named "custom-event-name" is broadcasted.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            int message = intent.getIntExtra("message", -1);
            // The default of -1 is used when the extra is absent; it matches neither 1 nor 2, so
            // UpdatePlayerArea falls back to asking the player whether it is playing.
            Log.d("receiver", "Got message: " + message);

            UpdatePlayerArea(message);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Relies on adsController having been set in onCreateView, which the fragment lifecycle
        // runs before onStart.
        adsController.ShowBanner(frameLayout);
        adsController.LoadAds();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);

        //Initializing Admob ads
        frameLayout =root.findViewById(R.id.frameLayout);
        adsController = AdsController.GetInstance(getContext());
        adsController.InitializeAds();

        recyclerView = root.findViewById(R.id.recylerview);

        // Create item click handler; tapping the track that is already playing does nothing
        OnItemClickListener clickListener = (position) -> {
            // Any other tap, including a tap on the current track while it is stopped, reloads
            // that track through PlayTrack.
            if(position == MusicPlayService.RESUME_PATH && MusicPlayService.player != null && MusicPlayService.player.isPlaying()){

            }else {
                PlayTrack(position);
            }

        };

        // Create the adapter passing in clickListener
        SongAdapter adapter = new SongAdapter(getActivity(), clickListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Initializing View Model
        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);

        tvSongArtistPlayer = root.findViewById(R.id.tvSongArtistPlayer);
        tvTitleSongPlayer = root.findViewById(R.id.tvTitleSongPlayer);
        playerPlay = root.findViewById(R.id.playerPlay);
        playerForward = root.findViewById(R.id.playerForward);
        playerBack = root.findViewById(R.id.playerBack);
        img_circle_player = root.findViewById(R.id.img_circle_player);


        // Passing 0 paints the title and image for the current RESUME_PATH and, since 0 is neither
        // 1 nor 2, sets the button icon from the player's actual state.
        UpdatePlayerArea(0);

        playerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MusicPlayService.player != null) {
                    // Steps back 10000 from the current position, for example from 25000 to 15000;
                    // no lower bound is applied here, so near the start the requested position is
                    // negative.
                    MusicPlayService.player.seekTo(MusicPlayService.player.getCurrentPosition()-10000);
                }
            }
        });
        playerForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MusicPlayService.player != null) {
                    MusicPlayService.player.seekTo(MusicPlayService.player.getCurrentPosition()+10000);
                }
            }
        });
        playerPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MusicPlayService.class);
                // Looks the service up by class name among the running services, rather than
                // checking whether the player exists, before deciding between toggling playback
                // and starting the service.
                if(isMyServiceRunning(MusicPlayService.class)){
                    if(MusicPlayService.player != null) {
                        if (MusicPlayService.player.isPlaying()) {
                            // The position is saved first because the player is then stopped
                            // rather than paused, and the else branch needs this value to seek
                            // back after restarting.
                            duration = MusicPlayService.player.getCurrentPosition();
                            MusicPlayService.player.stop();
                            playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_play));
                            // Sends 1 to the service when playback stops and 2 when it resumes,
                            // through the MESSAGE_PLAY extra.
                            AffichePauseNotification(1);
                        } else {
                            try {
                                // Because the pause path calls stop, the player is prepared again
                                // here before start, and then seekTo(duration) restores the saved
                                // position.
                                MusicPlayService.player.prepare();
                                playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_stop));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            MusicPlayService.player.start();
                            MusicPlayService.player.seekTo(duration);
                            AffichePauseNotification(2);
                        }
                    }

                 }else{
                    // The service is not running, so it is started with an intent that has no
                    // extras, and the icon is set to stop on the assumption that playback begins.
                    playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_stop));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        /*
                         * Oreo requires foreground services explicitly.
                         */
                        ContextCompat.startForegroundService(getActivity(), intent);
                    } else {
                        getActivity().startService(intent);
                    }
                 }
            }
        });

        // Registering of the local broadcast receiver
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));

        return root;
    }

    /**
     * Starting an already running service does not create a second one; Android hands this intent
     * to the running service's onStartCommand, which is how the MESSAGE_PLAY value reaches it.
     */
    private void AffichePauseNotification(int playOnPause) {
        Intent intent = new Intent(getContext(), MusicPlayService.class);
        intent.putExtra("MESSAGE_PLAY",playOnPause);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*
             * Oreo requires foreground services explicitly.
             */
            ContextCompat.startForegroundService(getContext(), intent);
        } else {

            getContext().startService(intent);
        }
    }

    public void ReleasePlayer(Integer RESUME_PATH){
        // The index is stored before anything else so that the title lookup and image update below
        // use the newly chosen track.
        MusicPlayService.RESUME_PATH = RESUME_PATH;
        if(MusicPlayService.player != null){
            if(MusicPlayService.player.isPlaying()){
                MusicPlayService.player.stop();
            }
            // Release runs whether or not the player was playing; the static reference itself is
            // left as it is.
            MusicPlayService.player.release();

        }
        Intent intent = new Intent(getContext(), MusicPlayService.class);
        // Stopping the service here means the next press of the play button finds it not running
        // and starts it again.
        getContext().stopService(intent);
        tvSongArtistPlayer.setText(MyConstants.songArtist);
        tvTitleSongPlayer.setText(DataModel.songName.get(MusicPlayService.RESUME_PATH));
        SetPlayerImage(MusicPlayService.RESUME_PATH);
        playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_stop));
    }

    private void PlayTrack(Integer RESUME_PATH) {

        // Stops and releases the current player and updates the UI before the interstitial ad is
        // shown.
        ReleasePlayer(RESUME_PATH);

        //showing admod ads after every track
        adsController.ShowInterst();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the search is not cut short by a
        // size limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private void SetPlayerImage(int sound) {
        InputStream istr = null;
        try {
            // The asset path comes from DataModel.songImagePathName under the image folder; the
            // sound argument does not affect which file is opened.
            istr = getContext().getAssets().open("image/"+ DataModel.songImagePathName);
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            img_circle_player.setImageBitmap(bitmap);
            istr.close();
        }
        catch (IOException e) {
            // If the asset cannot be opened or read, the stack trace is printed and the circle
            // image keeps its previous bitmap.
            e.printStackTrace();
        }
    }

    private void UpdatePlayerArea(int message) {
        try {
            tvSongArtistPlayer.setText(MyConstants.songArtist);
            tvTitleSongPlayer.setText(DataModel.songName.get(MusicPlayService.RESUME_PATH));
            SetPlayerImage(MusicPlayService.RESUME_PATH);
            // Value 1 is treated as playing and shows the stop icon, while value 2 is treated as
            // stopped and shows the play icon.
            if(message == 1){
                playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_stop));
            }else if(message == 2){
                playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_play));
            }else {
                // When the player is null, the button keeps whatever icon it already had.
                if(MusicPlayService.player != null) {
                    if (MusicPlayService.player.isPlaying()) {
                        playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_stop));

                    } else {
                        playerPlay.setBackground(getResources().getDrawable(R.drawable.ic_play));
                    }
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        // Removes the same receiver instance that onCreateView registered, so broadcasts stop
        // reaching this fragment once it is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

}
