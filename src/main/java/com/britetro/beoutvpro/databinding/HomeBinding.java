/*
 * Binds the home screen's views to a HomeViewModel. A change to the view model, to its featured
 * series ObservableField or to its loading ObservableBoolean sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears the bits and updates only the views
 * their masks hit: the logo image from the featured series cover, the opposed visibilities of the
 * account container and the banner, and, on a full rebind, the seven menu click listeners. Each
 * menu listener forwards a fixed source id to onInternalClick, which routes it to the matching
 * view model handler.
 */
package com.britetro.beoutvpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.beoutvpro.data.model.Series;
import com.britetro.beoutvpro.ui.home.HomeViewModel;
import com.britetro.beoutvpro.utils.ImageLoader;

public class HomeBinding extends HomeBindingBase implements com.britetro.beoutvpro.generated.callback.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout bannerLayout;

    private final View.OnClickListener menuListener6;
    private final View.OnClickListener menuListener4;
    private final View.OnClickListener menuListener2;
    private final View.OnClickListener menuListener7;
    private final View.OnClickListener menuListener5;
    private final View.OnClickListener menuListener3;
    private final View.OnClickListener menuListener1;

    // 0x1: featured series, 0x2: loading flag, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 11 to 26 of the 27-slot mapped array; tagged views occupy slots
        // 0 to 10.
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.frameLayout, 11);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.menu_layout, 12);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.icon_live, 13);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.text_live, 14);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.icon_movies, 15);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.text_movies, 16);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.icon_series, 17);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.text_series, 18);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.icon_settings, 19);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.text_settings, 20);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.message_layout, 21);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.account_valid, 22);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.rv_latest_movies_textview, 23);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.rv_latest_movies, 24);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.rv_latest_series_textview, 25);
        sViewsWithIds.put(com.britetro.beoutvpro.R.id.rv_latest_series, 26);
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observables watched: the featured series as local field 0 and the
        // loading flag as local field 1.
        super(bindingComponent, view, 2,
                (TextView) bindings[22],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[9],
                (FrameLayout) bindings[11],
                (ImageView) bindings[13],
                (ImageView) bindings[15],
                (ImageView) bindings[17],
                (ImageView) bindings[19],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[21],
                (RecyclerView) bindings[24],
                (TextView) bindings[23],
                (RecyclerView) bindings[26],
                (TextView) bindings[25],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[18],
                (TextView) bindings[20]);

        // Clears the binding tags that mapBindings used to locate these views.
        this.logo.setTag(null);
        this.accountContainer.setTag(null);
        this.menuHome.setTag(null);
        this.menuLive.setTag(null);
        this.menuMovies.setTag(null);
        this.menuSeries.setTag(null);
        this.menuSettings.setTag(null);
        this.menuAccount.setTag(null);
        this.menuUpdate.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerLayout = (ConstraintLayout) bindings[10];
        this.bannerLayout.setTag(null);

        setRootTag(view);

        // Each ClickListener carries the id that onInternalClick switches on. The ids do not
        // follow view order: menuSeries takes 6 and menuAccount takes 4. Any change must keep
        // these ids, the switch and the setOnClickListener calls in step.
        this.menuListener6 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 6);
        this.menuListener4 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 4);
        this.menuListener2 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 2);
        this.menuListener7 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 7);
        this.menuListener5 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 5);
        this.menuListener3 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 3);
        this.menuListener1 = new com.britetro.beoutvpro.generated.callback.ClickListener(this, 1);

        // Replaces the initial all-ones flags with bit 8 alone, which lies in every mask, so the
        // first pass runs every branch.
        invalidateAll();
    }

    private boolean onChangeFlagObservable(ObservableBoolean observable, int fieldId) {
        // Field id 0 signals that the whole value changed. Bit 2 makes the next pass redo the two
        // panel visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeaturedSeries(ObservableField<Series> observable, int fieldId) {
        // Bit 1 triggers a reload of the logo image without recomputing the visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the local field ids passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFeaturedSeries((ObservableField<Series>) object, fieldId);
            case 1:
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 is the view model; any other id returns false.
        if (1 == variableId) {
            setViewModel((HomeViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Bit 4 lies in both 0xd and 0xe, so a new view model refreshes the image and the
        // visibilities but not the listeners.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onInternalClick(int sourceId, View view) {
        // A null view model makes every menu click a no-op, and unknown source ids fall through
        // the switch unhandled.
        boolean isViewModelPresent = viewModel != null;
        switch (sourceId) {
            case 1:
                if (isViewModelPresent) viewModel.onHomeClick();
                break;
            case 2:
                if (isViewModelPresent) viewModel.onLiveClick();
                break;
            case 3:
                if (isViewModelPresent) viewModel.onMoviesClick();
                break;
            case 4:
                if (isViewModelPresent) viewModel.onAccountClick();
                break;
            case 5:
                if (isViewModelPresent) viewModel.onUpdateClick();
                break;
            case 6:
                if (isViewModelPresent) viewModel.onSeriesClick();
                break;
            case 7:
                if (isViewModelPresent) viewModel.onSettingsClick();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeViewModel vm = this.viewModel;
        String featureUrl = null;
        int accountContainerVisibility = 0;
        int bannerLayoutVisibility = 0;
        Series featuredSeries = null;
        boolean isLoading = false;

        // Mask 0xf covers all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xd means featured series, view model or full rebind. For example, a
            // loading-only change with flags 2 gives 2 & 0xd = 0 and skips the image work.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<Series> featureHolder = vm != null ? vm.getFeaturedSeries() : null;
                // Registering local field 0 on each pass moves the listener to the current model's
                // featured series when the view model changes.
                updateRegistration(0, featureHolder);
                if (featureHolder != null) {
                    featuredSeries = featureHolder.get();
                }
                // With no view model, holder or series, featureUrl stays null and is still passed
                // to loadImage.
                if (featuredSeries != null) {
                    featureUrl = featuredSeries.getCover();
                }
            }

            // Mask 0xe means loading flag, view model or full rebind. A featured-series-only
            // change with flags 1 gives 1 & 0xe = 0 and skips this block.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableBoolean flagHolder = vm != null ? vm.getIsLoading() : null;
                updateRegistration(1, flagHolder);
                // A missing holder counts as not loading, so the account container shows and the
                // banner hides.
                isLoading = flagHolder != null ? flagHolder.get() : false;

                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= isLoading ? 0x20L | 0x80L : 0x10L | 0x40L;
                }

                // The two panels are always opposite.
                bannerLayoutVisibility = isLoading ? View.VISIBLE : View.GONE;
                accountContainerVisibility = isLoading ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // The featured series cover is loaded into the logo view.
            ImageLoader.loadImage(this.logo, featureUrl);
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            this.accountContainer.setVisibility(accountContainerVisibility);
            this.bannerLayout.setVisibility(bannerLayoutVisibility);
        }

        // Bit 8 is set only by invalidateAll, so the listeners attach on full rebinds and stay in
        // place between them.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.menuHome.setOnClickListener(menuListener1);
            this.menuLive.setOnClickListener(menuListener2);
            this.menuMovies.setOnClickListener(menuListener3);
            this.menuSeries.setOnClickListener(menuListener6);
            this.menuSettings.setOnClickListener(menuListener7);
            this.menuAccount.setOnClickListener(menuListener4);
            this.menuUpdate.setOnClickListener(menuListener5);
        }
    }
}
