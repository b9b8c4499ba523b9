package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.beoutvpro.ui.series_info.SeriesInfoViewModel;

/**
 * Series details binding: the favourite button and the season list; the view model binds nothing.
 */
public class ActivitySeriesInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final ListView seasonList;

    protected SeriesInfoViewModel viewModel;

    public ActivitySeriesInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ActivitySeriesInfoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        this.favoriteButton = (Button) objects[1];
        this.seasonList = (ListView) objects[2];
        this.favoriteButton.setTag(null);
        this.seasonList.setTag(null);
        ((View) objects[0]).setTag(null);
        setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            this.viewModel = (SeriesInfoViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
