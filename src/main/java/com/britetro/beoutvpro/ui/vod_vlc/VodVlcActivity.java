/*
 * Plays one stream with LibVLC. onCreate builds a LibVLC instance with no options and a player on
 * top of it, attaches the player to the video layout, sets the media from the link and plays;
 * onDestroy undoes these steps.
 */
package com.britetro.beoutvpro.ui.vod_vlc;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.beoutvpro.R;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Plays the "stream_link" extra with VLC and shows the "stream_name" extra.
 */
public class VodVlcActivity extends AppCompatActivity {
    LibVLC libVLC;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_vlc);
        ((TextView) findViewById(R.id.stream_name)).setText(getIntent().getStringExtra("stream_name"));
        libVLC = new LibVLC(this, new ArrayList<>());
        mediaPlayer = new MediaPlayer(libVLC);
        // Attached with no display manager, subtitles off and no texture view.
        mediaPlayer.attachViews(findViewById(R.id.vlc_layout), null, false, false);
        mediaPlayer.setMedia(new Media(libVLC, Uri.parse(getIntent().getStringExtra("stream_link"))));
        mediaPlayer.play();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of setup. The player is stopped and detached before it is
        // released, and LibVLC goes last because the player and the media were built from it.
        mediaPlayer.stop();
        mediaPlayer.detachViews();
        mediaPlayer.release();
        libVLC.release();
        super.onDestroy();
    }
}
