/*
 * Checks that the About menu item opens a dialog titled with the app name plus "  V1" and that its
 * button closes it, and that DataModel.GetJson writes data.txt as a JSON array of each song's
 * Sourat, SouratPath and SouratSize fields.
 */
package com.garvalix.HaitamDakhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import androidx.fragment.app.DialogFragment;

import com.garvalix.HaitamDakhin.Model.DataModel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AboutAndDurationsTest extends AppHost {
    @Test
    public void aboutDialogFromTheMenuShowsTheVersionAndDismisses() {
        start();
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        // The dialog arrives through a fragment transaction, so the looper must run before the tag
        // lookup can find it.
        idle();
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about");
        assertEquals(app.getString(R.string.app_name) + "  V1", text(about.getView(), R.id.tvTitleSong));
        about.getView().findViewById(R.id.btnReportError).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("about"));
    }

    @Test
    public void getJsonWritesEachSongWithItsMeasuredDuration() throws Exception {
        // Every song decodes as 125000 ms, which is 2 min 5 s; the expected "2:5" shows that
        // seconds get no leading zero.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        DataModel model = new DataModel(app);
        model.GetJson();
        JSONArray songs = new JSONArray(new String(Files.readAllBytes(app.getFileStreamPath("data.txt").toPath()), StandardCharsets.UTF_8));
        String[] paths = {"alfatiha", "alikhlas", "annas"};
        assertEquals(paths.length, songs.length());
        for (int i = 0; i < paths.length; i++) {
            JSONObject song = songs.getJSONObject(i);
            assertEquals(PlayerTest.TITLES[i], song.getString("Sourat"));
            assertEquals(paths[i], song.getString("SouratPath"));
            assertEquals("2:5", song.getString("SouratSize"));
        }
        // 61000 ms is 1 min 1 s, so the result is "1:1".
        assertEquals("1:1", model.GetSongDuration(61000));
    }
}
