/*
 * Binds the activation screen's views to an IntroViewModel. Setting the view model, or a toggle of
 * its loading ObservableBoolean, marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits and updates only the views they affect. While loading, the
 * progress bar shows and the form container hides, and the reverse otherwise. The code field is
 * filled from the view model's ActivationInfo, and the activate button's click reaches submitCode
 * through a ClickListener with source id 1.
 */
package com.britetro.beoutvpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.britetro.beoutvpro.repository.local.prefs.ActivationInfo;
import com.britetro.beoutvpro.ui.intro.IntroViewModel;

public class ActivationBinding extends ActivationBindingBase implements com.britetro.beoutvpro.generated.callback.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener activateClickListener;

    // 0x1: loading flag, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // Views found by id rather than by binding tag take slots 5 to 11 of the mapped array.
        // Slots 0 to 4 are the tagged views that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.frameLayout, 5);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.background_image, 6);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.imageView, 7);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.activation_message, 8);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.mac_address, 9);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.website, 10);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.guideline, 11);
    }
    public ActivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private ActivationBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 1 is the number of observables this binding watches: only the loading flag,
        // registered as local field 0.
        super(bindingComponent, view, 1
                , (Button) objects[3]
                , (ConstraintLayout) objects[1]
                , (TextView) objects[8]
                , (ImageView) objects[6]
                , (EditText) objects[2]
                , (FrameLayout) objects[5]
                , (Guideline) objects[11]
                , (ImageView) objects[7]
                , (ProgressBar) objects[4]
                , (TextView) objects[9]
                , (TextView) objects[10]
        );
        // Clears the binding tags that mapBindings used to find these views, so no stale tag stays
        // on them.
        this.activateButton.setTag(null);
        this.formContainer.setTag(null);
        this.codeInput.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.activateClickListener = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 1);
        // Overwrites the initial all-ones flags with only the full-rebind bit, so the first pass
        // attaches the click listener and fills every view.
        invalidateAll();
    }
    private boolean onChangeStateFlag(ObservableBoolean observable, int fieldId) {
        // Field id 0 means the observable's whole value changed. Bit 1 makes the next pass redo
        // the visibilities without touching the code text.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeStateFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false, so the caller knows this
        // layout does not use it.
        if (1 == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(@Nullable IntroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onInternalClick(int sourceId, View view) {
        // The source id is not checked because this layout registers only one listener. With no
        // view model, the click does nothing.
        IntroViewModel introViewModel = this.viewModel;
        if (introViewModel != null) {
            introViewModel.submitCode();
        }
    }
    @Override
    protected void executeBindings() {
        long diff;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits and schedule another pass.
            diff = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int progressBarVisibility = 0;
        int formContainerVisibility = 0;
        IntroViewModel mVm = this.viewModel;
        String code = null;
        boolean isLoading = false;
        if ((diff & 7L) != 0L) {
            ObservableBoolean loadingHolder = null;
            if (mVm != null) {
                loadingHolder = mVm.getIsLoading();
            }
            // Re-registers local field 0 on each pass, so replacing the view model moves the
            // listener onto the new model's loading flag.
            updateRegistration(0, loadingHolder);
            if (loadingHolder != null) {
                isLoading = loadingHolder.get();
            }
            if ((diff & 7L) != 0L) {
                if (isLoading) {
                    diff |= 16L;
                    diff |= 64L;
                }
                else {
                    diff |= 8L;
                    diff |= 32L;
                }
            }
            // With no view model or no loading holder, isLoading stays false, so the form shows
            // and the progress bar is gone.
            progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            formContainerVisibility = isLoading ? View.GONE : View.VISIBLE;
            // Mask 6 means view model or full rebind. A loading-only change, with diff 1, gives 1
            // & 6 = 0, skips this block and leaves the typed code untouched.
            if ((diff & 6L) != 0L) {
                ActivationInfo activationInfo = mVm != null ? mVm.getDataSource() : null;
                if (activationInfo != null) {
                    code = activationInfo.getCode();
                }
            }
        }

        // Only a full rebind (bit 4) attaches the listener; later passes keep the one already set.
        if ((4L & diff) != 0L) {
            this.activateButton.setOnClickListener(activateClickListener);
        }
        if ((7L & diff) != 0L) {
            this.formContainer.setVisibility(formContainerVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((6L & diff) != 0L) {
            TextViewBindingAdapter.setText(this.codeInput, code);
        }
    }

}
