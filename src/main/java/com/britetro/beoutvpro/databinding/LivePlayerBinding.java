/*
 * Binds the live layout's 23 tagged views and hands them, in slot order, to LivePlayerBindingBase,
 * which keeps them as fields. The constructor casts each slot to the type the base expects and
 * then clears every binding tag. Only variable 1 is accepted, and it is stored in the inherited
 * viewModel field. No expression reads that field here, because executeBindings is empty.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.beoutvpro.ui.live.LiveViewModel;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Live screen binding: slots 1 to 23 are the views tagged in activity_live, in the order
 * LivePlayerBindingBase takes them; the view model binds nothing.
 */
public class LivePlayerBinding extends LivePlayerBindingBase {

    public LivePlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 slots means the root in slot 0 plus 23 views. The order of the casts below must match
        // the base constructor's parameters, or a cast fails at startup.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, null));
    }

    private LivePlayerBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 means no observable fields are registered with the base binding.
        super(bindingComponent, view, 0
                , (Button) objects[1]
                , (Button) objects[2]
                , (Button) objects[3]
                , (ConstraintLayout) objects[4]
                , (TextView) objects[5]
                , (TextView) objects[6]
                , (TextView) objects[7]
                , (SearchView) objects[8]
                , (TextView) objects[9]
                , (TextView) objects[10]
                , (TextView) objects[11]
                , (TextView) objects[12]
                , (TextView) objects[13]
                , (ImageView) objects[14]
                , (ConstraintLayout) objects[15]
                , (PlayerView) objects[16]
                , (ConstraintLayout) objects[17]
                , (ListView) objects[18]
                , (ListView) objects[19]
                , (ConstraintLayout) objects[20]
                , (Button) objects[21]
                , (VLCVideoLayout) objects[22]
                , (View) objects[23]
        );
        // Every one of the 24 slots, the root included, is cast to View. Each slot must therefore
        // hold a view, or this loop throws.
        for (Object object : objects) {
            ((View) object).setTag(null);
        }
        // Runs after the tags are cleared, so the root ends up carrying this binding's tag.
        setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the binding variable that LiveActivity reports. The value is cast to
        // LiveViewModel, so passing any other type there throws ClassCastException.
        if (1 == variableId) {
            this.viewModel = (LiveViewModel) variable;
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings holds no work to be pending.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
