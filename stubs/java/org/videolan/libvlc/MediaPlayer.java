package org.videolan.libvlc;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for libVLC's media player (a renderer, not rebuilt): keeps its media, its layout and
 * whether it plays; it decodes nothing.
 */
public class MediaPlayer {
    private Media media;
    private VLCVideoLayout layout;
    private boolean playing;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean enableSubtitles, boolean useTextureView) {
        this.layout = layout;
    }

    public void detachViews() {
        layout = null;
    }

    public void setMedia(Media media) {
        this.media = media;
        playing = false;
    }

    public Media getMedia() {
        return media;
    }

    /** Plays the media, in the attached layout. */
    public void play() {
        // Needs attached views; libVLC itself plays without them.
        playing = media != null && layout != null;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        stop();
        media = null;
    }
}
