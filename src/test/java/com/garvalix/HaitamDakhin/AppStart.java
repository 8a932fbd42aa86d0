package com.garvalix.HaitamDakhin;

import android.view.View;

import org.junit.Test;

/** The app's start in its host: `mvn -B test -Dtest=AppStart` launches MainActivity and prints what the screen shows. */
public class AppStart extends AppHost {
    @Test
    public void run() {
        start();
        // row(i) is null past the last laid-out row, which ends the loop.
        for (int i = 0; row(i) != null; i++) {
            View row = row(i);
            System.out.println(text(row, R.id.tvTitleSong) + " | " + text(row, R.id.tvSongArtist) + " | " + text(row, R.id.tvSongDuration));
        }
        // At start the player panel shows the first song.
        System.out.println("Player: " + screen(R.id.tvTitleSongPlayer) + " | " + screen(R.id.tvSongArtistPlayer));
    }
}
