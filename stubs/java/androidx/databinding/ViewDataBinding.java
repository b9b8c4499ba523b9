package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's binding base, which no registry serves: maps a layout's
 * views into slots, listens to the observables a binding registers, and runs its bindings at once
 * when asked to rebind.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /** Layouts included by a layout; the bindings here include none. */
    public static class IncludedLayouts {
    }

    private final View root;
    private final BaseObservable[] registered;
    private final BaseObservable.OnPropertyChangedCallback[] listeners;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registered = new BaseObservable[localFieldCount];
        this.listeners = new BaseObservable.OnPropertyChangedCallback[localFieldCount];
    }

    /**
     * Slot 0 is the root, slot N the view tagged {@code binding_N}, and a view whose id
     * viewsWithIds names goes to the slot it gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected void setRootTag(View view) {
        // Sets the plain tag, which the library leaves free by keying its own.
        view.setTag(this);
    }

    /** Runs the pending bindings. */
    protected void requestRebind() {
        // Runs now; the library posts the rebind to the next frame instead.
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Listens to the observable in the slot, in place of the one there before; null only stops. */
    protected boolean updateRegistration(int localFieldId, BaseObservable observable) {
        if (registered[localFieldId] == observable) {
            return false;
        }
        if (registered[localFieldId] != null) {
            registered[localFieldId].removeOnPropertyChangedCallback(listeners[localFieldId]);
        }
        registered[localFieldId] = observable;
        if (observable != null) {
            listeners[localFieldId] = (sender, fieldId) -> {
                if (onFieldChange(localFieldId, sender, fieldId)) {
                    requestRebind();
                }
            };
            observable.addOnPropertyChangedCallback(listeners[localFieldId]);
        }
        return true;
    }

    public View getRoot() {
        return root;
    }
}
