package com.garvalix.HaitamDakhin;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.HaitamDakhin.AdmobAds.AdsController;
import com.garvalix.HaitamDakhin.Services.MusicPlayService;
import com.garvalix.HaitamDakhin.UserInterface.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Android's part in a run: it starts MainActivity and the services the app asks for, and its decoder tells each song's length. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /** Length of every shipped song (assets/song/*.mp3 are 25 s each). */
    static final int SONG_MS = 25000;

    final Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    @Before
    public void decoder() {
        // Every data source measures SONG_MS, so rows show 0:25 and a track ends after 25 s of
        // looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        // Descriptors turn into asset@offset strings, so song() can rebuild the same data source
        // to compare against.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    @After
    public void resetStatics() throws Exception {
        // AdsController.instance, MusicPlayService.player and RESUME_PATH are static, so they are
        // cleared to keep one test's state out of the next.
        field(AdsController.class, "instance").set(null, null);
        MusicPlayService.player = null;
        MusicPlayService.RESUME_PATH = 0;
    }

    /** A private field of the app's, opened for a test. */
    static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    void start() {
        // setup takes the activity through create, start and resume; idle then runs the work
        // posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recylerview);
        // Gives null for a position that is not laid out, which is how AppStart finds the end of
        // the list.
        return list.getLayoutManager().findViewByPosition(position);
    }

    String screen(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the service that the app asked Android to start, and lists it as running. */
    ServiceController<MusicPlayService> runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Start id 1 with no flags; tests that send further commands use ids 2 and 3.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class, intent).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MusicPlayService.class);
        // Listing the service as running lets app code that asks ActivityManager for running
        // services find it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        return service;
    }

    /** What the player was given: the data source of that song's mp3 in the apk. */
    DataSource song(String path) throws Exception {
        try (AssetFileDescriptor fd = app.getAssets().openFd("song/" + path + ".mp3")) {
            return DataSource.toDataSource("asset@" + fd.getStartOffset());
        }
    }
}
