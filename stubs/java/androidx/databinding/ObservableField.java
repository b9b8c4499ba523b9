package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's observable field: set tells its listeners.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (this.value != value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
