/*
 * Concrete binding for the home screen. It finds the layout's views, attaches one click listener
 * to each of the eleven menu entries, and switches the header and bottom layouts between visible
 * and gone according to the handler's isTv flag. Three dirty bits coordinate the work:
 * setHomeHandler sets 0x2, a change on the observed isTv flag sets 0x1 through onFieldChange, and
 * initDirtyFlags sets 0x4 for the first pass. For any of these bits, executeBindings re-reads the
 * flag and updates visibility, but it attaches listeners only for 0x4. Clicks return through
 * handleClick, which forwards each one to the matching handler method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.R;
import com.britetro.foxiptv.ui.home.HomeActionHandler;

import base.BasePresenter;
import callback.ViewClickListener;

public class HomeBinding extends HomeBaseBinding implements ViewClickListener.Listener {

    /**
     * Only the views reached by id are mapped here, in slots 14 to 26. Slots 1 to 13 (the header,
     * the menu entries and the bottom layout) are found through the tags that mapBindings reads.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Shown when isTv is true and hidden otherwise, which is the opposite of headerLayout.
     */
    private final ConstraintLayout bottomLayout;

    /**
     * Eleven listeners, one per menu entry. Each is built once in the constructor and attached
     * only on the initial bind.
     */
    private final android.view.View.OnClickListener clickListener1;

    private final android.view.View.OnClickListener clickListener10;

    private final android.view.View.OnClickListener clickListener11;

    private final android.view.View.OnClickListener clickListener2;

    private final android.view.View.OnClickListener clickListener3;

    private final android.view.View.OnClickListener clickListener4;

    private final android.view.View.OnClickListener clickListener5;

    private final android.view.View.OnClickListener clickListener6;

    private final android.view.View.OnClickListener clickListener7;

    private final android.view.View.OnClickListener clickListener8;

    private final android.view.View.OnClickListener clickListener9;

    /**
     * Written only under the instance lock. Setters OR bits into it, and executeBindings replaces
     * the whole word with 0.
     */
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        HomeBinding.sViewsWithIds.put(R.id.frameLayout, 14);
        HomeBinding.sViewsWithIds.put(R.id.background_image, 15);
        HomeBinding.sViewsWithIds.put(R.id.rv_latest_movies_textview, 16);
        HomeBinding.sViewsWithIds.put(R.id.rv_latest_movies, 17);
        HomeBinding.sViewsWithIds.put(R.id.rv_latest_series_textview, 18);
        HomeBinding.sViewsWithIds.put(R.id.rv_latest_series, 19);
        HomeBinding.sViewsWithIds.put(R.id.menu_layout, 20);
        HomeBinding.sViewsWithIds.put(R.id.logo_imageView, 21);
        HomeBinding.sViewsWithIds.put(R.id.icon_settings, 22);
        HomeBinding.sViewsWithIds.put(R.id.text_settings, 23);
        HomeBinding.sViewsWithIds.put(R.id.icon_exit, 24);
        HomeBinding.sViewsWithIds.put(R.id.text_exit, 25);
        HomeBinding.sViewsWithIds.put(R.id.account_valid, 26);
    }

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 27 slots cover the root at slot 0 plus slots 1 through 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, HomeBinding.sViewsWithIds));
    }

    /**
     * Menu entries do not sit in slot order: menuItem1 is slot 12, menuItem4 is slot 5, menuItem6
     * is slot 4 and menuItem11 is slot 6. The casts must follow this mapping rather than the entry
     * numbers.
     */
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed field 0 for the isTv ObservableBoolean
        // handled in onFieldChange().
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[26], (android.widget.ImageView) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.FrameLayout) bindings[14], (android.widget.ImageView) bindings[24], (android.widget.ImageView) bindings[22], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20], (androidx.leanback.widget.HorizontalGridView) bindings[17], (android.widget.TextView) bindings[16], (androidx.leanback.widget.HorizontalGridView) bindings[19], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[23]);
        // The value -1 marks every bit until initDirtyFlags below narrows it to 0x4.
        this.mDirtyFlags = -1;
        // These views were found through their tags, and each tag is cleared once the view is held
        // in a field.
        HomeBinding.this.headerLayout.setTag(null);
        HomeBinding.this.menuItem1.setTag(null);
        HomeBinding.this.menuItem2.setTag(null);
        HomeBinding.this.menuItem3.setTag(null);
        HomeBinding.this.menuItem4.setTag(null);
        HomeBinding.this.menuItem5.setTag(null);
        HomeBinding.this.menuItem6.setTag(null);
        HomeBinding.this.menuItem7.setTag(null);
        HomeBinding.this.menuItem8.setTag(null);
        HomeBinding.this.menuItem9.setTag(null);
        HomeBinding.this.menuItem10.setTag(null);
        HomeBinding.this.menuItem11.setTag(null);
        // The root and bottom layouts come from slots 0 and 13 and are held only in this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        HomeBinding.this.rootLayout.setTag(null);
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        HomeBinding.this.bottomLayout.setTag(null);
        setRootTag(root);
        // Listener numbers do not follow menu order. Each id is mapped in executeBindings() and
        // handleClick so that menuItemN always ends in onMenuItemNClick. For example, menuItem1
        // uses listener 11, and case 11 calls onMenuItem1Click. Renumbering one side requires
        // renumbering the other.
        this.clickListener11 = new ViewClickListener(this, 11);
        this.clickListener8 = new ViewClickListener(this, 8);
        this.clickListener6 = new ViewClickListener(this, 6);
        this.clickListener4 = new ViewClickListener(this, 4);
        this.clickListener2 = new ViewClickListener(this, 2);
        this.clickListener10 = new ViewClickListener(this, 10);
        this.clickListener9 = new ViewClickListener(this, 9);
        this.clickListener7 = new ViewClickListener(this, 7);
        this.clickListener5 = new ViewClickListener(this, 5);
        this.clickListener3 = new ViewClickListener(this, 3);
        this.clickListener1 = new ViewClickListener(this, 1);
        // Called last, so that the listeners above exist before the first pass attaches them on
        // bit 0x4.
        initDirtyFlags();
    }

    /**
     * Handles a change on the observed isTv flag. Field id 0 is the whole observable, which sets
     * bit 0x1 so executeBindings() re-reads the flag. Any other field id is ignored and returns
     * false.
     */
    private boolean onViewModelChanged(ObservableBoolean isTv, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check takes the same lock as the setters and executeBindings, so it sees the
            // bits either before a pass clears them or after.
            if (HomeBinding.this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isTv observable that executeBindings registers through
        // updateRegistration. No other local field exists, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and other ids return false. A value that is not a
        // HomeActionHandler throws ClassCastException.
        if (1 == variableId) {
            setHomeHandler((HomeActionHandler) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is the only bit that attaches the menu listeners, so it must be part of the first
     * pass. It also triggers the first read of isTv.
     */
    public void initDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Setting the handler marks bit 0x2 so executeBindings() re-reads isTv from the new handler
     * and re-registers the observable. A null handler leaves isTv false.
     */
    public void setHomeHandler(HomeActionHandler homeHandler) {
        this.homeHandler = homeHandler;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Every case reads homeHandler at click time and skips the call when it is null, so a tap
        // before setHomeHandler does nothing.
        boolean var = false;
        // For example, a tap on menuItem6 arrives as sourceId 3 and calls onMenuItem6Click, while
        // a tap on menuItem11 arrives as sourceId 5.
        switch (sourceId) {
            case 1: {
                HomeActionHandler containsHandlerVal = this.homeHandler;
                var = (containsHandlerVal) != (null);
                if (var) {
                    containsHandlerVal.onMenuItem2Click();
                }
                break;
            }
            case 2: {
                HomeActionHandler containsHandlerVal_1 = this.homeHandler;
                var = (containsHandlerVal_1) != (null);
                if (var) {
                    containsHandlerVal_1.onMenuItem3Click();
                }
                break;
            }
            case 3: {
                HomeActionHandler containsHandlerVal_2 = this.homeHandler;
                var = (containsHandlerVal_2) != (null);
                if (var) {
                    containsHandlerVal_2.onMenuItem6Click();
                }
                break;
            }
            case 4: {
                HomeActionHandler containsHandlerVal_3 = this.homeHandler;
                var = (containsHandlerVal_3) != (null);
                if (var) {
                    containsHandlerVal_3.onMenuItem4Click();
                }
                break;
            }
            case 5: {
                HomeActionHandler containsHandlerVal_4 = this.homeHandler;
                var = (containsHandlerVal_4) != (null);
                if (var) {
                    containsHandlerVal_4.onMenuItem11Click();
                }
                break;
            }
            case 6: {
                HomeActionHandler containsHandlerVal_5 = this.homeHandler;
                var = (containsHandlerVal_5) != (null);
                if (var) {
                    containsHandlerVal_5.onMenuItem5Click();
                }
                break;
            }
            case 7: {
                HomeActionHandler containsHandlerVal_6 = this.homeHandler;
                var = (containsHandlerVal_6) != (null);
                if (var) {
                    containsHandlerVal_6.onMenuItem8Click();
                }
                break;
            }
            case 8: {
                HomeActionHandler containsHandlerVal_7 = this.homeHandler;
                var = (containsHandlerVal_7) != (null);
                if (var) {
                    containsHandlerVal_7.onMenuItem9Click();
                }
                break;
            }
            case 9: {
                HomeActionHandler containsHandlerVal_8 = this.homeHandler;
                var = (containsHandlerVal_8) != (null);
                if (var) {
                    containsHandlerVal_8.onMenuItem10Click();
                }
                break;
            }
            case 10: {
                HomeActionHandler containsHandlerVal_9 = this.homeHandler;
                var = (containsHandlerVal_9) != (null);
                if (var) {
                    containsHandlerVal_9.onMenuItem7Click();
                }
                break;
            }
            case 11: {
                HomeActionHandler containsHandlerVal_10 = this.homeHandler;
                var = (containsHandlerVal_10) != (null);
                if (var) {
                    containsHandlerVal_10.onMenuItem1Click();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one handler even if setHomeHandler runs meanwhile.
        // Here it is used only through getIsTv.
        BasePresenter viewModel = this.homeHandler;
        int viewModelIsTvViewGONEViewVISIBLE = 0;
        // The default 0 equals View.VISIBLE. Both values are overwritten whenever bits 0 to 2 are
        // set, which is also the only case in which they are applied.
        int viewModelIsTvViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsTv1 = null;
        boolean viewModelIsTvGet = false;
        // Bits 0-2: flag changed, handler set, initial bind
        if ((dirtyFlags & 7) != 0) {
            // With no handler the flag stays null, and isTv is treated as false.
            if (viewModel != null) {
                viewModelIsTv1 = viewModel.getIsTv();
            }
            // Binds local field 0 to the current flag so that its changes reach onFieldChange.
            // This runs on every pass with bits 0 to 2 set, so the flag of a new handler takes
            // over the registration from the old one.
            updateRegistration(0, viewModelIsTv1);
            if (viewModelIsTv1 != null) {
                viewModelIsTvGet = viewModelIsTv1.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelIsTvGet) {
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 0x20;
                }
            }
            // When isTv is true, the header gets GONE and the bottom layout gets VISIBLE. A missing
            // handler or flag counts as false, which gives the reverse.
            viewModelIsTvViewVISIBLEViewGONE = viewModelIsTvGet ? View.VISIBLE : View.GONE;
            viewModelIsTvViewGONEViewVISIBLE = viewModelIsTvGet ? View.GONE : View.VISIBLE;
        }
        // Only the initial-bind bit attaches listeners. A later handler change (0x2) or flag
        // change (0x1) leaves them in place, because clicks look up the handler when they happen.
        if((dirtyFlags & 4) != 0) {
            this.menuItem1.setOnClickListener(this.clickListener11);
            this.menuItem2.setOnClickListener(this.clickListener1);
            this.menuItem3.setOnClickListener(this.clickListener2);
            this.menuItem4.setOnClickListener(this.clickListener4);
            this.menuItem5.setOnClickListener(this.clickListener6);
            this.menuItem6.setOnClickListener(this.clickListener3);
            this.menuItem7.setOnClickListener(this.clickListener10);
            this.menuItem8.setOnClickListener(this.clickListener7);
            this.menuItem9.setOnClickListener(this.clickListener8);
            this.menuItem10.setOnClickListener(this.clickListener9);
            this.menuItem11.setOnClickListener(this.clickListener5);
        }
        // Header is hidden and the bottom layout shown while the flag is set
        if((dirtyFlags & 7) != 0) {
            // For example, calling setHomeHandler with isTv true sets bit 0x2. This pass then sets
            // the header to GONE and the bottom layout to VISIBLE without re-attaching listeners.
            this.headerLayout.setVisibility(viewModelIsTvViewGONEViewVISIBLE);
            this.bottomLayout.setVisibility(viewModelIsTvViewVISIBLEViewGONE);
        }
        }
}
