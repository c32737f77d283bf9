package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.R;
import com.britetro.foxiptv.ui.intro.IntroPresenter;

import callback.ViewClickListener;

/**
 * Login screen binding. The enter button asks the presenter to submit, and the progress bar shows
 * while the presenter's loading flag is set.
 */
public class IntroBinding extends IntroBaseBinding implements ViewClickListener.Listener {

    /**
     * Slots 3 to 12 are found by id. Slot 0 is the root, slots 1 and 2 the enter button and the
     * progress bar, resolved without ids. The total must stay 13.
     */
    private static final SparseIntArray sViewsWithIds;

    private final android.view.View.OnClickListener clickListener1;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        IntroBinding.sViewsWithIds.put(R.id.versionText, 3);
        IntroBinding.sViewsWithIds.put(R.id.logoImage, 4);
        IntroBinding.sViewsWithIds.put(R.id.backgroundImage, 5);
        IntroBinding.sViewsWithIds.put(R.id.usernameInput, 6);
        IntroBinding.sViewsWithIds.put(R.id.startGuideline, 7);
        IntroBinding.sViewsWithIds.put(R.id.endGuideline, 8);
        IntroBinding.sViewsWithIds.put(R.id.codeModeCheckBox, 9);
        IntroBinding.sViewsWithIds.put(R.id.statusText, 10);
        IntroBinding.sViewsWithIds.put(R.id.passwordInput, 11);
        IntroBinding.sViewsWithIds.put(R.id.showPasswordCheckBox, 12);
    }

    public IntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, IntroBinding.sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the presenter's loading flag.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.EditText) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[8], (android.widget.CheckBox) bindings[9], (android.widget.ProgressBar) bindings[2], (android.widget.TextView) bindings[10], (android.widget.EditText) bindings[11], (android.widget.CheckBox) bindings[12]);
        this.mDirtyFlags = -1;
        IntroBinding.this.rootLayout.setTag(null);
        IntroBinding.this.enterButton.setTag(null);
        IntroBinding.this.progressBar.setTag(null);
        setRootTag(root);
        this.clickListener1 = new ViewClickListener(this, 1);
        initDirtyFlags();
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
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 sets the presenter. Other ids return false.
        if (1 == variableId) {
            setViewModel((IntroPresenter) value);
            return true;
        }
        return false;
    }

    public void initDirtyFlags() {
        synchronized (this) {
            // Bit 0x4 is the initial bind, which attaches the click listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Marks bit 0x2 so executeBindings() reads the loading flag of the new presenter and observes
     * it.
     */
    public void setViewModel(IntroPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        IntroPresenter viewModel = this.viewModel;
        if (sourceId == 1 && viewModel != null) {
            viewModel.requestSubmit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IntroPresenter viewModel = this.viewModel;
        // Bits 0-2: flag changed, presenter set, initial bind
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean isLoading = viewModel != null ? viewModel.getIsLoading() : null;
            updateRegistration(0, isLoading);
            // A missing presenter counts as not loading.
            this.progressBar.setVisibility(isLoading != null && isLoading.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 4) != 0) {
            this.enterButton.setOnClickListener(this.clickListener1);
        }
    }
}
