/*
 * Unlike ExoPlayer, isPlaying turns true right after prepare with play-when-ready, with no
 * buffering.
 */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer's player (a renderer, not rebuilt): keeps its media item and whether it
 * plays; it decodes nothing.
 */
public class SimpleExoPlayer {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        prepared = false;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    public void prepare() {
        prepared = mediaItem != null;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean isPlaying() {
        return prepared && playWhenReady;
    }

    public void release() {
        prepared = false;
        playWhenReady = false;
    }
}
