/*
 * Loads the song catalogue from the bundled SongList.json asset into static lists that other
 * classes share, and can measure each track's play time. JsonReader parses the "Souare" array and
 * appends each entry's name, path and size field to songName, songPathName and songSize in the
 * same order, so one index addresses the same song in all three. GetJson instead replaces each
 * entry's size field with a duration measured by opening its audio asset in a MediaPlayer, then
 * saves the array to the app's private data.txt.
 */
package com.garvalix.HaitamDakhin.Model;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.garvalix.HaitamDakhin.MyConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataModel {
    Context context;
     /**
      * Static and index-aligned with songPathName and songSize; other classes read all three by
      * the current song index.
      */
     public static ArrayList<String> songName = new ArrayList<>() ;
     public static ArrayList<String> songPathName = new ArrayList<>() ;
     public static ArrayList<String> songSize = new ArrayList<>() ;
    public static String songImagePathName ="chaikh.png";
    public static List<Integer> songArray = new ArrayList<>();

    public DataModel(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; returns
     * null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("SongList.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Formats whole minutes and the leftover seconds without zero padding: 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, so "2:5".
     */
    public String GetSongDuration(int milliseconds){
        return String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes( milliseconds),
                TimeUnit.MILLISECONDS.toSeconds( milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes( milliseconds))
        );
    }

    public void GetJson(){
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray m_jArry = obj.getJSONArray("Souare");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
               // The old size value is removed and replaced by the measured duration string, keyed
               // by the entry's SouratPath.
               jo_inside.remove("SouratSize");
                jo_inside.put("SouratSize",GetSongDuration(jo_inside.get("SouratPath").toString()));
            }


        // Only the array is written, not the enclosing object, and MODE_PRIVATE overwrites any
        // earlier data.txt.
        String jsonString = m_jArry.toString();
        FileOutputStream outputStream;
        String filsname="data.txt";
        outputStream=context.openFileOutput(filsname, Context.MODE_PRIVATE);
        outputStream.write(jsonString.getBytes());
        outputStream.close();

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing first, so a second call without ClearDataModel doubles every list
     * and shifts nothing back into alignment with older indexes.
     */
    public void JsonReader(){
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray m_jArry = obj.getJSONArray("Souare");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                songName.add(jo_inside.get("Sourat").toString());
                songPathName.add(jo_inside.get("SouratPath").toString());
                songSize.add(jo_inside.get("SouratSize").toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens song/<path><FILE_TYPE> from assets and prepares a temporary MediaPlayer only to read
     * its duration in milliseconds, then formats it the same way as the int overload.
     */
    public String GetSongDuration(String songPath){
        AssetFileDescriptor  fileDescriptor =null;
        try {
            fileDescriptor = context.getAssets().openFd("song/"+songPath+MyConstants.FILE_TYPE);
        } catch (IOException e) {
            System.out.println("----------->"+songPath);
            e.printStackTrace();
        }

        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int milliseconds = player.getDuration();
        // Frees the player's native resources, since it was only needed for the duration.
        player.release();
        return String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes( milliseconds),
                TimeUnit.MILLISECONDS.toSeconds( milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes( milliseconds))
        );
    }

    public static void ClearDataModel(){
    songPathName.clear();
    songName.clear();
    songArray.clear();
    }
}
