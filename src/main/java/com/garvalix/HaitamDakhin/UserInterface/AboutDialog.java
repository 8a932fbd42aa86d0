/*
 * Shows an about dialog whose title line is the app name followed by a version label, with one
 * button that closes the dialog.
 */
package com.garvalix.HaitamDakhin.UserInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvalix.HaitamDakhin.R;

public class AboutDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_dialog, null);
        Button btnDismiss = view.findViewById(R.id.btnReportError);
        TextView tvTitleSong = view.findViewById(R.id.tvTitleSong);
        // The title is built as the app name, two spaces, "V" and the number 1, for example "<app
        // name>  V1".
        tvTitleSong.setText(getResources().getString(R.string.app_name)+"  V"+String.valueOf(1));

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through DialogFragment.dismiss, so the fragment manager removes the
                // dialog as well as hiding it.
                dismiss();
            }
        });

        return view;
    }
}
