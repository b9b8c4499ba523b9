/*
 * Plays one stream. onCreate shows the name, builds an ExoPlayer, binds it to the player view,
 * loads the link and starts playback once ready; onDestroy releases the player.
 */
package com.britetro.beoutvpro.ui.vod_exo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.beoutvpro.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the "stream_link" extra with ExoPlayer and shows the "stream_name" extra.
 */
public class VodActivity extends AppCompatActivity {
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        ((TextView) findViewById(R.id.stream_name)).setText(getIntent().getStringExtra("stream_name"));
        // One player per activity instance: it is created here and freed only in onDestroy, so the
        // two must stay paired.
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("stream_link")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
