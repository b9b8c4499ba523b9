package org.videolan.libvlc;

import android.net.Uri;

/**
 * Stand-in for libVLC's media: the address of what to play.
 */
public class Media {
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
