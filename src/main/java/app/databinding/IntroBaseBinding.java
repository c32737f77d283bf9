/*
 * Declares the view references for the intro screen: username and password inputs, a show-password
 * checkbox, a code-mode checkbox, the enter button, a progress bar, status and version texts, logo
 * and background images, two guidelines and the root layout. A concrete subclass finds these views
 * in the inflated layout and passes them to the protected constructor, which stores each once in a
 * public final field. The presenter field is left for that subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.ui.intro.IntroPresenter;

public abstract class IntroBaseBinding extends ViewDataBinding {

    public final Button enterButton;
    public final ImageView backgroundImage;
    public final Guideline endGuideline;
    public final CheckBox showPasswordCheckBox;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final CheckBox codeModeCheckBox;
    public final Guideline startGuideline;
    public final TextView statusText;
    public final ImageView logoImage;
    public final TextView versionText;
    public final EditText passwordInput;
    public final EditText usernameInput;

    /**
     * Presenter for the bound layout. It stays null until a subclass assigns it.
     */
    protected IntroPresenter viewModel;

    /**
     * Arguments bind by position, in an order unlike the field order, so callers must pass the
     * views in exactly this sequence. Swapping the two EditTexts or the two CheckBoxes would
     * compile and bind the wrong view.
     */
    protected IntroBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button enterButton,
            ConstraintLayout rootLayout,
            TextView versionText,
            ImageView logoImage,
            ImageView backgroundImage,
            EditText usernameInput,
            Guideline startGuideline,
            Guideline endGuideline,
            CheckBox codeModeCheckBox,
            ProgressBar progressBar,
            TextView statusText,
            EditText passwordInput,
            CheckBox showPasswordCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterButton = enterButton;
        this.rootLayout = rootLayout;
        this.versionText = versionText;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.usernameInput = usernameInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.codeModeCheckBox = codeModeCheckBox;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.passwordInput = passwordInput;
        this.showPasswordCheckBox = showPasswordCheckBox;
    }

}
