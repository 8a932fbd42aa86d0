/*
 * Hosts the app's screen: each creation resets DataModel's static data and has a new DataModel
 * read it in, a fresh start puts MainFragment in the content area, and the menu's About item opens
 * AboutDialog under the tag "about".
 */
package com.garvalix.HaitamDakhin.UserInterface;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.garvalix.HaitamDakhin.Model.DataModel;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing before reading keeps a re-created activity from listing the songs twice.
        DataModel.ClearDataModel();
        new DataModel(this).JsonReader();
        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "About");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            new AboutDialog().show(getSupportFragmentManager(), "about");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
