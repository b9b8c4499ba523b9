/*
 * Binds the movies layout's three tagged views, a search field, a group of radio buttons and a
 * list, to final fields so the screen can reach them. The private constructor takes the views from
 * the array that mapBindings fills and then clears their binding tags. The binding observes no
 * fields and runs no expressions, so data reaches these views only through code that uses the
 * fields directly.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Movies screen binding: the search field, the category buttons and the movie grid; the view model
 * binds nothing.
 */
public class ActivityMoviesBinding extends ViewDataBinding {

    @NonNull
    public final SearchView searchView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityMoviesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The count of 4 covers slot 0, the root view, and slots 1 to 3 for the three views, so
        // adding a tagged view to the layout means raising this count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ActivityMoviesBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 means no observable fields are registered, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, view, 0);
        this.searchView = (SearchView) objects[1];
        this.radioGroup = (RadioGroup) objects[2];
        this.recyclerView = (RecyclerView) objects[3];
        // Each binding tag is cleared once its view is found, so only the root keeps a tag, the
        // one setRootTag sets.
        this.searchView.setTag(null);
        this.radioGroup.setTag(null);
        this.recyclerView.setTag(null);
        ((View) objects[0]).setTag(null);
        // setRootTag ties the root view to this binding object.
        setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can ever need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 1 is the view model, which binds nothing here.
        return 1 == variableId;
    }

    @Override
    public boolean hasPendingBindings() {
        // False because executeBindings has nothing to run.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
