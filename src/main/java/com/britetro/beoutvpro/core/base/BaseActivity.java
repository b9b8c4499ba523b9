/*
 * Base for the app's screens. onCreate injects the activity through the application, asks the
 * subclass for its view model, inflates the layout by id, and puts the model into the binding
 * variable. Subclasses supply the layout id, the binding variable id and the model, and the
 * binding type B must match what DataBinderMapperImpl returns for that layout.
 */
package com.britetro.beoutvpro.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.britetro.beoutvpro.DataBinderMapperImpl;
import com.britetro.beoutvpro.QuickPlayerApp;

/**
 * Base of the screens: injects the activity, makes its view model, inflates its layout and binds
 * the view model to it.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends ActivationViewModel<?>> extends AppCompatActivity {
    private B viewDataBinding;

    public abstract int getBindingVariable();

    public abstract int getLayoutId();

    public abstract V createViewModel();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        ((QuickPlayerApp) getApplication()).inject(this);
        // Injection runs before createViewModel, so the factory field is already set when the
        // subclass builds its model.
        super.onCreate(savedInstanceState);
        V viewModel = createViewModel();
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        // The cast to B is unchecked. If B does not match the binding returned for getLayoutId,
        // the ClassCastException appears only where a subclass uses getViewDataBinding.
        viewDataBinding = (B) DataBinderMapperImpl.getDataBinder(root, getLayoutId());
        viewDataBinding.setVariable(getBindingVariable(), viewModel);
        // Applies the model's values to the views now instead of on the next frame, so the first
        // drawn frame already shows them.
        viewDataBinding.executePendingBindings();
    }

    public B getViewDataBinding() {
        return viewDataBinding;
    }

    public void hideKeyboard() {
        // If nothing has focus there is no window token to use, and the method does nothing.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
