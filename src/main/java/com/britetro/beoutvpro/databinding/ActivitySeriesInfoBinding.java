/*
 * Binds the series details layout's favourite button and season list to final fields so the screen
 * can reach them. mapBindings fills three slots, the root and the two views. The constructor reads
 * the views and clears their binding tags. No expressions or observed fields exist, so the view
 * model variable is accepted but never used.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Series details binding: the favourite button and the season list; the view model binds nothing.
 */
public class ActivitySeriesInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final ListView seasonList;

    public ActivitySeriesInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root and slots 1 and 2 are the button and the list, which gives the count
        // of 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ActivitySeriesInfoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, view, 0);
        this.favoriteButton = (Button) objects[1];
        this.seasonList = (ListView) objects[2];
        // Binding tags are cleared after lookup, so only the root tag set below remains.
        this.favoriteButton.setTag(null);
        this.seasonList.setTag(null);
        ((View) objects[0]).setTag(null);
        setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change can never require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 1 is the view model, which binds nothing here.
        return 1 == variableId;
    }

    @Override
    public boolean hasPendingBindings() {
        // False because executeBindings has nothing to do.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
