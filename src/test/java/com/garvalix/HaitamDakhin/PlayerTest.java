package com.garvalix.HaitamDakhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import org.junit.Test;

public class PlayerTest extends AppHost {
    static final String[] TITLES = {"سورة الفاتحة", "سورة الإخلاص", "سورة الناس"};

    @Test
    public void startListsTheShippedSongsOnceAndShowsTheFirstInThePlayer() {
        start();
        start(); // a re-created activity lists the songs once
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], text(row(i), R.id.tvTitleSong));
            assertEquals(MyConstants.songArtist, text(row(i), R.id.tvSongArtist));
            assertEquals("0:25", text(row(i), R.id.tvSongDuration));
            assertNotNull(((ImageView) row(i).findViewById(R.id.img_circle)).getDrawable());
        }
        assertNull(row(TITLES.length));
        assertEquals(TITLES[0], screen(R.id.tvTitleSongPlayer));
        assertEquals(MyConstants.songArtist, screen(R.id.tvSongArtistPlayer));
    }
}
