/*
 * Ties the live screen's layout to a LivePresenter. The constructor maps the views once, and the
 * bits in mDirtyFlags then record what changed: setVariable sets 0x2, and onFieldChange sets 0x1
 * when the observed loading flag changes. executeBindings takes and clears the bits under the lock
 * and updates only the progress bar's visibility. The other views are exposed as fields for the
 * activity to drive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.R;
import com.britetro.foxiptv.ui.live.LivePresenter;

/**
 * Live TV screen binding. The progress bar shows while the presenter's loading flag is set.
 */
public class LiveBinding extends ViewDataBinding {

    /**
     * Slots 2 to 10 are found by id. Slot 0 is the root and slot 1 the progress bar. The total
     * must stay 11.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views with ids, filled from the slots in sViewsWithIds and never rebound here.
     */
    public final ListView channelList;
    public final ListView packageList;
    public final TextView epgText;
    public final VideoView videoView;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final Button reloadButton;
    public final Button favoriteButton;
    public final Button lockButton;
    public final Button archiveButton;

    /**
     * Null until setVariable(1, …), and executeBindings treats null as not loading.
     */
    private LivePresenter viewModel;

    /**
     * Bit 0x1 means the loading flag changed and bit 0x2 means the presenter was set; it is
     * guarded by this.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        LiveBinding.sViewsWithIds.put(R.id.channelList, 2);
        LiveBinding.sViewsWithIds.put(R.id.packageList, 3);
        LiveBinding.sViewsWithIds.put(R.id.epgText, 4);
        LiveBinding.sViewsWithIds.put(R.id.videoView, 5);
        LiveBinding.sViewsWithIds.put(R.id.emptyText, 6);
        LiveBinding.sViewsWithIds.put(R.id.reloadButton, 7);
        LiveBinding.sViewsWithIds.put(R.id.favoriteButton, 8);
        LiveBinding.sViewsWithIds.put(R.id.lockButton, 9);
        LiveBinding.sViewsWithIds.put(R.id.archiveButton, 10);
    }

    public LiveBinding(DataBindingComponent bindingComponent, View root) {
        // Resolves 11 slots, with no include layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, LiveBinding.sViewsWithIds));
    }

    private LiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the presenter's loading flag.
        super(bindingComponent, root, 1);
        this.progressBar = (ProgressBar) bindings[1];
        this.channelList = (ListView) bindings[2];
        this.packageList = (ListView) bindings[3];
        this.epgText = (TextView) bindings[4];
        this.videoView = (VideoView) bindings[5];
        this.emptyText = (TextView) bindings[6];
        this.reloadButton = (Button) bindings[7];
        this.favoriteButton = (Button) bindings[8];
        this.lockButton = (Button) bindings[9];
        this.archiveButton = (Button) bindings[10];
        // Clears the tag mapBindings used to find the progress bar, which has no entry in
        // sViewsWithIds.
        this.progressBar.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Starts with bit 0x2 so the first pass hides the progress bar even before a presenter is
        // set.
        this.mDirtyFlags = 2;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading flag, is watched, and only as a whole (field id 0).
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 0x1;
            }
            // Returning true tells the library the change was handled and a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 sets the presenter. Other ids return false.
        if (1 == variableId) {
            this.viewModel = (LivePresenter) value;
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 0x2;
            }
            // Reports variable 1 to this binding's property callbacks.
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together, so a change made during binding sets fresh
        // bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 0-1: flag changed, presenter set
        if ((dirtyFlags & 3) != 0) {
            ObservableBoolean isLoading = viewModel != null ? viewModel.getIsLoading() : null;
            // Moves the listener for local field 0 to the new presenter's flag, or drops it when
            // there is no presenter.
            updateRegistration(0, isLoading);
            // A missing presenter counts as not loading.
            this.progressBar.setVisibility(isLoading != null && isLoading.get() ? View.VISIBLE : View.GONE);
        }
    }
}
