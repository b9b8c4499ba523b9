package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's observable base, which no registry serves: keeps the
 * listeners and tells them of a change.
 */
public class BaseObservable {
    /** Told the field id of each change; 0 means the whole observable. */
    public interface OnPropertyChangedCallback {
        void onPropertyChanged(BaseObservable sender, int propertyId);
    }

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Adds repeats; the library keeps one of each.
        callbacks.add(callback);
    }

    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
