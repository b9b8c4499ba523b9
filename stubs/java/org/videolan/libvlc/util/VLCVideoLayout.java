package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for libVLC's video layout (a renderer, not rebuilt): a plain frame.
 */
public class VLCVideoLayout extends FrameLayout {
    /**
     * Inflates no video surface views, unlike libVLC, which adds them here.
     */
    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
