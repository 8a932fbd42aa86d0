/*
 * Runs the player end to end in the host: the song list and its rows, tapping a row to start
 * MusicPlayService in the foreground, play and pause with the resume position, the ten-second
 * seeks in the activity and in the notification, the move to the next track when one ends, and the
 * notification tap back into MainActivity. Each test begins with start(), and it reaches the
 * service only after runStartedService builds the one the app asked for.
 */
package com.garvalix.HaitamDakhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.HaitamDakhin.Services.MusicPlayService;
import com.garvalix.HaitamDakhin.UserInterface.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

public class PlayerTest extends AppHost {
    /**
     * The three shipped songs' titles in list order; the other test classes index into them too.
     */
    static final String[] TITLES = {"سورة الفاتحة", "سورة الإخلاص", "سورة الناس"};

    @Test
    public void startListsTheShippedSongsOnceAndShowsTheFirstInThePlayer() {
        start();
        start(); // a re-created activity lists the songs once
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], text(row(i), R.id.tvTitleSong));
            assertEquals(MyConstants.songArtist, text(row(i), R.id.tvSongArtist));
            // Every song decodes as SONG_MS, 25000 ms, shown as 0:25.
            assertEquals("0:25", text(row(i), R.id.tvSongDuration));
            assertNotNull(((ImageView) row(i).findViewById(R.id.img_circle)).getDrawable());
        }
        // Only three songs exist, so position 3 has no row.
        assertNull(row(TITLES.length));
        RecyclerView list = activity.findViewById(R.id.recylerview);
        RecyclerView.Adapter adapter = list.getAdapter(); // rows made before they are bound, as a prefetch makes them
        // Both holders are created before either is bound, and the first must still get its own
        // title and image.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0), second = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals(TITLES[0], text(first.itemView, R.id.tvTitleSong));
        assertNotNull(((ImageView) first.itemView.findViewById(R.id.img_circle)).getDrawable());
        assertEquals(TITLES[0], screen(R.id.tvTitleSongPlayer));
        assertEquals(MyConstants.songArtist, screen(R.id.tvSongArtistPlayer));
    }

    @Test
    public void tappingARowPlaysItInTheForegroundAndTappingItAgainDoesNothing() throws Exception {
        start();
        row(1).performClick();
        assertEquals(TITLES[1], screen(R.id.tvTitleSongPlayer));
        // The click only asks Android for the service; nothing plays until the test runs it.
        MusicPlayService service = runStartedService().get();
        assertTrue(MusicPlayService.player.isPlaying());
        assertEquals(song("alikhlas"), shadowOf(MusicPlayService.player).getDataSource());
        View notification = notificationView(service, R.layout.custom_notify);
        assertEquals(MyConstants.songArtist, text(notification, R.id.title));
        assertEquals(TITLES[1], text(notification, R.id.notifyMessage));

        // A second tap on the playing row asks for no new service and leaves the music playing.
        row(1).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(MusicPlayService.player.isPlaying());
    }

    @Test
    public void playButtonPausesAtThePositionAndResumesFromIt() {
        start();
        click(R.id.playerPlay); // no service yet: it starts on the current track
        ServiceController<MusicPlayService> service = runStartedService();
        assertTrue(MusicPlayService.player.isPlaying());
        // Five seconds of looper time advance the player to about 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        click(R.id.playerPlay);
        assertFalse(MusicPlayService.player.isPlaying());
        assertEquals(R.drawable.ic_play, background(R.id.playerPlay));
        // Each pause or resume sends a fresh start intent; running it lets the service put up the
        // paused layout.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        notificationView(service.get(), R.layout.custom_notify_pause);

        click(R.id.playerPlay);
        assertTrue(MusicPlayService.player.isPlaying());
        // Resuming continues from the paused position, not from 0.
        assertPosition(5000);
        assertEquals(R.drawable.ic_stop, background(R.id.playerPlay));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        notificationView(service.get(), R.layout.custom_notify);
    }

    @Test
    public void seekButtonsMoveTenSeconds() {
        start();
        row(0).performClick();
        runStartedService();
        click(R.id.playerForward);
        // From 0, forward lands at 10000 and back returns to 0.
        assertPosition(10000);
        click(R.id.playerBack);
        assertPosition(0);
    }

    @Test
    public void notificationButtonsSeekAndClose() throws Exception {
        start();
        row(0).performClick();
        MusicPlayService service = runStartedService().get();
        View notification = notificationView(service, R.layout.custom_notify);
        // Each notification click is handled on the main looper, so idle() runs it before the
        // position check.
        notification.findViewById(R.id.btnNext).performClick();
        idle();
        assertPosition(10000);
        notification.findViewById(R.id.btnPrev).performClick();
        idle();
        assertPosition(0);

        // Close pauses the player, stops the service and resets the activity's button to the play
        // icon.
        notification.findViewById(R.id.btnCloseNotif).performClick();
        idle();
        assertFalse(MusicPlayService.player.isPlaying());
        assertEquals(MusicPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_play, background(R.id.playerPlay));
    }

    @Test
    public void aFinishedTrackStartsTheNextAndTheLastWrapsToTheFirst() throws Exception {
        start();
        row(1).performClick();
        runStartedService();
        // Row 1 is playing, so its end starts row 2, and row 2's end wraps around to row 0.
        for (int next : new int[] {2, 0}) {
            // Idling for one song's length lets the current track finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS));
            assertEquals(TITLES[next], screen(R.id.tvTitleSongPlayer));
            runStartedService();
            assertEquals(song(next == 2 ? "annas" : "alfatiha"), shadowOf(MusicPlayService.player).getDataSource());
            assertTrue(MusicPlayService.player.isPlaying());
        }
    }

    @Test
    public void notificationTapOpensMainActivity() throws Exception {
        start();
        row(0).performClick();
        Notification notification = shadowOf(runStartedService().get()).getLastForegroundNotification();
        // Sending the foreground notification's content intent must start MainActivity.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Where the track is, give or take the host's frames. */
    private static void assertPosition(int ms) {
        assertEquals(ms, MusicPlayService.player.getCurrentPosition(), 100);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private int background(int id) {
        // The background's source resource tells ic_play from ic_stop.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private View notificationView(MusicPlayService service, int layout) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Fails unless the last foreground notification uses the expected layout, then inflates it
        // so its views can be read or clicked.
        assertEquals(layout, notification.contentView.getLayoutId());
        return notification.contentView.apply(app, null);
    }
}
