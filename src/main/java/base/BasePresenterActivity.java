/*
 * Base activity for screens that own a presenter. onCreate inflates the layout through
 * DataBindingUtil, then calls createPresenter() once and passes the result to the binding under
 * getViewModelId(). Subclasses keep their own presenter reference, set inside createPresenter, and
 * can use it only after super.onCreate returns.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

/**
 * Sets the layout through its binding and hands the binding the presenter that createPresenter()
 * makes, under the variable id getViewModelId().
 */
public abstract class BasePresenterActivity<B extends ViewDataBinding, P extends BasePresenter> extends FragmentActivity {

    private B viewDataBinding;

    public abstract int getViewModelId();

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // The presenter exists only from this point on. An id the binding does not accept makes
        // setVariable return false and leaves the presenter unbound.
        viewDataBinding.setVariable(getViewModelId(), createPresenter());
    }

    public B getViewDataBinding() {
        return viewDataBinding;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // When nothing has focus there is no keyboard to hide.
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
