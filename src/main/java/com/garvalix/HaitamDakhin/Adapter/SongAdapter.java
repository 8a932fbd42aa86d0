/*
 * Feeds a RecyclerView with one row per entry of the shared DataModel.songPathName list, so the
 * row count follows that list's size. Each row is inflated from recyview_design and then bound by
 * the holder. The holder fills the title and duration from DataModel.songName and songSize at the
 * same index, sets the artist from MyConstants.songArtist and loads a circular image from the
 * app's assets under image/. A tap on a row passes its position to the OnItemClickListener given
 * at construction. The text and image views are fields of the adapter itself and are overwritten
 * on each bind, so the bitmap loader draws into the row bound last.
 */
package com.garvalix.HaitamDakhin.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.garvalix.HaitamDakhin.Model.DataModel;
import com.garvalix.HaitamDakhin.MyConstants;
import com.garvalix.HaitamDakhin.R;
import com.garvalix.HaitamDakhin.UserInterface.MainFragment;

import java.io.IOException;
import java.io.InputStream;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.HolidayHolder> {
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Shared by all rows; setdata points it at the current row's image view just before
     * SetBitmapImage draws into it.
     */
    CircularImageView img_circle;
    TextView tvTitleSong, tvSongArtist, tvSongDuration;
    private OnItemClickListener onItemClickListener;

    /**
     * Static, so one value is shared by every adapter instance; it starts empty.
     */
    public static String songPath = "";
    /**
     * @param context         -> activity context to render view
     * @param clickListener   -> listener to bind clicks to view
     */
    public SongAdapter(Context context, OnItemClickListener clickListener) {
        // view layout inflater
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.onItemClickListener = clickListener;
    }

    @Override
    public HolidayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bind the view
        View view = layoutInflater.inflate(R.layout.recyview_design, parent, false);
        // return holiday holder
        return new HolidayHolder(view);
    }

    @Override
    public void onBindViewHolder(final HolidayHolder holder, final int position) {
        // The click reports the position captured when the row was bound, not a value looked up at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.setdata(position);
        // A non-recyclable holder is not reused for another position, so each row keeps the views
        // and values it was bound with.
        holder.setIsRecyclable(false);

    }

    @Override
    public int getItemCount() {

        Log.i("TAGSIZE", String.valueOf(DataModel.songPathName.size()));
        // setdata reads songName and songSize at the same index, so both lists must be at least as
        // long as songPathName.
        return DataModel.songPathName.size();
    }
    /**
     * Opens image/ followed by DataModel.songImagePathName from assets, decodes it and draws it
     * into img_circle, the row view set by the latest setdata; on an IOException the trace is
     * printed and the image is left as it was.
     */
    public void SetBitmapImage(int position) {
        try {
            // get input stream
            InputStream ims = context.getAssets().open("image/" + DataModel.songImagePathName);
            // decode image as Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            // set image to ImageView
            img_circle.setImageBitmap(bitmap);
            ims.close();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same asset load as SetBitmapImage, but the bitmap goes to the static player image view held
     * by MainFragment.
     */
    private void SetPlayerImage(int position) {
        try {
            // get input stream
            InputStream ims = context.getAssets().open("image/" + DataModel.songImagePathName);
            // decode image as Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            // set image to ImageView
            MainFragment.img_circle_player.setImageBitmap(bitmap);
            ims.close();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever rows shift.
        return position;
    }

    class HolidayHolder extends RecyclerView.ViewHolder {

        /**
         * @param itemView -> bind view Component to XML
         */
        public HolidayHolder(View itemView) {
            super(itemView);
        }

        /**
         * @param position -> list item position
         */
        public void setdata(int position) {
            // bind the view components
            tvSongDuration = itemView.findViewById(R.id.tvSongDuration);
            tvSongArtist = itemView.findViewById(R.id.tvSongArtist);
            tvTitleSong = itemView.findViewById(R.id.tvTitleSong);
            img_circle = itemView.findViewById(R.id.img_circle);
            // Title and duration come from the same index in DataModel.songName and
            // DataModel.songSize.
            tvTitleSong.setText(DataModel.songName.get(position));
            tvSongArtist.setText(MyConstants.songArtist);
            tvSongDuration.setText(DataModel.songSize.get(position));
            SetBitmapImage(position);
        }
    }

}
