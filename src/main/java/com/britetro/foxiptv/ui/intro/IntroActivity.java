/*
 * Runs the sign-in screen. It first asks for the network and boot permissions, then builds the
 * form, passes input to IntroPresenter and reacts to its callbacks. A checkbox switches between
 * username/password sign-in and active-code sign-in. The choice is stored in the AppComponent, so
 * submit() and the presenter read the same mode. initViews fills the fields before
 * presenter.initialize(), which may sign in with the stored values at once and later call openHome
 * or showError. The presenter field is only set in createPresenter, so that must have run before
 * onCreate calls attachView.
 */
package com.britetro.foxiptv.ui.intro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import base.BasePresenterActivity;
import app.databinding.IntroBaseBinding;
import factory.ViewModelFactory;

import com.britetro.foxiptv.R;
import com.britetro.foxiptv.ui.home.HomeActivity;

import java.util.Objects;

public class IntroActivity extends BasePresenterActivity<IntroBaseBinding , IntroPresenter>
        implements IntroView   {

    private final String[] requiredPermissions = new String[]{
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED};



    @Override
    public int getViewModelId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }


     /**
      * Package-private so IntroMembersInjector can set it. createPresenter needs it set before it
      * runs.
      */
     ViewModelFactory viewModelFactory;


    private IntroPresenter presenter;
    private IntroBaseBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        presenter.attachView(this);
        // On API 23 and up the form waits for the permission result. Below that it is built at
        // once.
        if(Build.VERSION.SDK_INT >= 23){
            requestPermissions();
        } else {
            initViews();
        }


    }
    private void requestPermissions(){
            if (Build.VERSION.SDK_INT >= 23) {
                // Request code 1 must match the check in onRequestPermissionsResult, or the form
                // is never built.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.INTERNET,Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1);
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1);
            }
    }

    private void initViews() {
        // The box starts in the stored mode, which submit() reads.
        binding.codeModeCheckBox.setChecked(presenter.getAppComponent().isActiveCodeMode());
        // The show-password box switches the password field between masked and plain text.
        binding.showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.passwordInput.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        // Checking the box switches to active-code mode. It hides the password and show-password
        // boxes and reuses the username field for the code.
        binding.codeModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.getAppComponent().setActiveCodeMode(isChecked);
                binding.passwordInput.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                binding.showPasswordCheckBox.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                binding.usernameInput.setHint(isChecked ? getResources().getString(R.string.active_code) : getResources().getString(R.string.username));
            }
        });
        // The box was checked before its listener was attached, so the listener did not run. These
        // three lines apply the same hint and visibility for the starting state.
        binding.usernameInput.setHint(binding.codeModeCheckBox.isChecked() ? getResources().getString(R.string.active_code) : getResources().getString(R.string.username));
        binding.passwordInput.setVisibility(binding.codeModeCheckBox.isChecked() ? View.GONE : View.VISIBLE);
        binding.showPasswordCheckBox.setVisibility(binding.codeModeCheckBox.isChecked() ? View.GONE : View.VISIBLE);
        // Prefill the inputs with the stored code or credentials
        if(presenter.getAppComponent().isActiveCodeMode()){
            if(presenter.getAppComponent().getActiveCode()!=null)
                binding.usernameInput.setText(presenter.getAppComponent().getActiveCode());
        }else{
            if(presenter.getAppComponent().getUsername()!=null)
                binding.usernameInput.setText(presenter.getAppComponent().getUsername());
            if(presenter.getAppComponent().getPassword() != null)
            binding.passwordInput.setText(presenter.getAppComponent().getPassword());

        }
        // Runs after the fields are filled, because it may start a sign-in right away with the
        // stored values.
        presenter.initialize();
        // Read after initialize(), which creates and stores the device id on first start.
        binding.statusText.setText(presenter.getAppComponent().getDeviceId());
    }


    @Override
    public void showError(String message) {
        // Failure messages from the presenter replace the version label's text and make the label
        // visible.
        binding.versionText.setText(message);
        binding.versionText.setVisibility(View.VISIBLE);
    }

    /**
     * Both modes read the username field, and code mode treats its text as the active code. Valid
     * input hides the keyboard and returns before the toast. An empty required field falls through
     * to the toast. requireNonNull throws if a field returns null text.
     */
    @Override
    public void submit() {
        if(presenter.getAppComponent().isActiveCodeMode()){
            Editable editable = binding.usernameInput.getText();
            Objects.requireNonNull(editable);
            String code = editable.toString();
            if (presenter.isValidInput(code)) {
                hideKeyboard();
                presenter.saveActiveCodeAndActivate(code);
                return;
            }
        } else {
        Editable editable = binding.usernameInput.getText();
        Objects.requireNonNull(editable);
        String username = editable.toString();
        editable = binding.passwordInput.getText();
        Objects.requireNonNull(editable);
        String password = editable.toString();
            // Example: username "a" with password "" fails because the password is empty, so no
            // login starts and the toast shows.
            if (presenter.isValidInput(username) && presenter.isValidInput(password)) {
                hideKeyboard();
                presenter.saveCredentialsAndLogin(username, password);
                return;
            }
        }

        Toast.makeText(this, getString(R.string.invalid_active_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first grant result, for INTERNET, is checked. If it is denied or the array
            // is empty, the activity closes without building the form.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
            } else {
                finish();
            }
        }
    }

    @Override
    public void openHome() {

        startActivity(HomeActivity.newIntent(this));
        // Finishing removes the intro screen, so Back from home does not return to it.
        finish();

    }

    @Override
    public IntroPresenter createPresenter() {
        // Because the presenter comes from ViewModelProviders, the same instance is returned for
        // this activity across configuration changes.
        presenter = ViewModelProviders.of(this, viewModelFactory).get(IntroPresenter.class);
        return presenter;
    }
}
