package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in for the data-binding runtime's text adapter.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Sets unchanged text too, unlike the library.
        view.setText(text);
    }
}
