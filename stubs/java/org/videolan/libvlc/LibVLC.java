package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the libVLC instance (a renderer, not rebuilt): it loads nothing.
 */
public class LibVLC {
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
