/*
 * Shows a login form over a full-screen background image and sends the entered credentials to the
 * server through a loader. A tap on login hides the keyboard and runs both field validators; when
 * they pass and the device is online, it starts the loader. onLoaderInitiated masks the three
 * buttons, and onRequestComplete or onFailure unmasks them. A successful response is parsed, its
 * token, user details and session cookie are written to the preferences, and the activity then
 * finishes with RESULT_OK. Form text survives recreation because saveState fills the @Icicle
 * fields and restoreState writes them back.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.api.dao.LoginResponse;
import com.quavitix.ncellappcamp.fragments.ForgotPasswordDialog;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.UserLoginLoader;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;
import com.quavitix.ncellappcamp.utils.validators.NotEmptyValidator;

import icepick.Icicle;

public class LoginActivity extends RequestActivity implements View.OnClickListener, ApiResponseCallback, LoaderInitiateListener {

    /**
     * Request code for the registration screen; onActivityResult reacts only to results that carry
     * this code.
     */
    private static final int REQUEST_CODE_REGISTRATION = 3290;
    @InjectView(R.id.bg)
    ImageView bg;
    @InjectView(R.id.username)
    public MaterialEditText etUsername;
    @InjectView(R.id.password)
    public MaterialEditText etPassword;
    @InjectView(R.id.login)
    TextView login;
    @InjectView(R.id.register)
    LinearLayout register;

    @InjectView(R.id.forgotPassword)
    TextView forgotPassword;
    @InjectView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Snapshot of the form kept by the Icicle saver; saveState fills it and restoreState copies it
     * back into the inputs.
     */
    @Icicle
    String username;
    @Icicle
    String password;

    @Override
    public int activityLayout() {
        return R.layout.activity_login;
    }

    /**
     * Override the setter as the toolbar has a custom title bar
     *
     * @param title Title of the page
     */
    @Override
    public void setTitle(CharSequence title) {
        // This dereferences toolbarTitle, so a call made before the views are injected throws
        // NullPointerException.
        toolbarTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // since we are not using the default title bar from the theme we are applying the title manually
        setTitle(getResources().getString(R.string.user_login_title));
        doesNotHaveInitialRequests();
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setBackgroundColor(Color.TRANSPARENT);

        /* Setting up click listeners */
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        // Each input gets a not-empty validator with its own error message; formValidated runs
        // them later.
        etUsername.addValidator(new NotEmptyValidator(getString(R.string.login_username_error_msg)));
        etPassword.addValidator(new NotEmptyValidator(getString(R.string.login_password_error_msg)));

        // Loading the image once the view has been measured, falling back to the screen size
        bg.post(new Runnable() {
            @Override
            public void run() {
                // Inside post the view has normally been laid out, so its size is known. Picasso's
                // resize rejects a 0x0 target with IllegalArgumentException, which sends control
                // to the catch. Example: if bg still measures 0x0 on a 1080x1920 screen, the image
                // is resized to 1080x1920.
                try {
                    getPicasso().load(R.drawable.login_bg).resize(bg.getWidth(), bg.getHeight()).centerCrop().into(bg);
                } catch(IllegalArgumentException e) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    getPicasso().load(R.drawable.login_bg).resize(screenWidth, screenHeight).centerCrop().into(bg);
                }
            }
        });
    }

    @Override
    public void saveState() {
        super.saveState();
        // The username is trimmed, while the password keeps any spaces exactly as typed; onClick
        // applies the same rule.
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen, and the item is still passed to the superclass,
            // whose return value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // Shows the mask over login, forgotPassword and register while the loader runs;
        // onRequestComplete and onFailure call it with false to undo it.
        showDialogMask(true, login, forgotPassword, register);
    }

    /**
     * Start the login request if the device is connected
     *
     * @param username The username of the user
     * @param password The password of the user
     */
    public void loginUser(String username, String password) {
        // When offline, no loader is created and only a snackbar appears, so the mask is never
        // shown.
        if (Utils.checkInternetConnection(this)) {
            UserLoginLoader loader = new UserLoginLoader(getApplicationContext(),
                    this,
                    username,
                    password);

            // The loader is started under LOADER_ID_USER_LOGIN, with this activity as the last
            // argument.
            RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_USER_LOGIN, loader, this);

        } else {
            getSnackbarFragment().showSnackBar(getString(R.string.check_your_connectivity));
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Copies the @Icicle snapshot back into the inputs; a null value leaves the field empty.
        etUsername.setText(username);
        etPassword.setText(password);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString();
                // hiding the keyboard
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // formValidated calls both validators even when the first fails, so both fields
                // show their errors at once.
                if (formValidated()) {
                    loginUser(username, password);
                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.login_form_validation_msg));
                }
                break;
            case R.id.forgotPassword:
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog();
                // Retaining the instance keeps the same dialog fragment object across
                // configuration changes.
                forgotPasswordDialog.setRetainInstance(true);
                forgotPasswordDialog.show(getSupportFragmentManager(), "forgot-password-dialog");
                break;
            case R.id.register:
                Intent intent = new Intent(this, RegistrationActivity.class);
                // The result arrives in onActivityResult under REQUEST_CODE_REGISTRATION.
                startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if(resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE_REGISTRATION) {
                // The snackbar is posted to the main thread. Its text is the localized success
                // message, a space, the registration_email extra and a fixed sentence asking the
                // user to activate the account.
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        String message = getString(R.string.registration_success_message_email)
                                .concat(" ")
                                .concat(data.getStringExtra("registration_email"))
                                .concat(". Please activate your account");
                        getSnackbarFragment().showSnackBar(message);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String responseData) {
        if (success) {
            Gson gson = new Gson();
            LoginResponse data = gson.fromJson(Utils.removeEmptyImageData(responseData), LoginResponse.class);
            Logger.e("LOGIN_RESPONSE", "login data received");
            // The token, user id, full name, email, optional image URL and session cookie are all
            // written before the logged-in flag is set; the image URL is stored only when the
            // response includes an image.
            getPreference().setToken(data.getToken());
            getPreference().setUserId(data.getUser().getUserId());
            getPreference().setUserFullName(data.getUser().getFullName().getValue());
            getPreference().setUserEmail(data.getUser().getEmail());
            if (data.getUser().getImage() != null)
                getPreference().setImageUrl(data.getUser().getImage().getUrl());
            getPreference().setCookie(data.getSessionName(), data.getSessionId());
            getPreference().setLoggedIn(true);
            // RESULT_OK tells the launching activity that login succeeded, and finish closes this
            // screen.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    // Every ": " in the server message is removed; for example, "Invalid
                    // credentials: " becomes "Invalid credentials".
                    getSnackbarFragment().showSnackBar(message.replace(": ", ""));
                }
            });
        }
        // This runs for both outcomes, so the buttons are unmasked whether or not login worked.
        showDialogMask(false, login, forgotPassword, register);
    }

    @Override
    public void onFailure(Exception ex) {
        // The superclass handles the exception first, and then the mask is lifted so the form can
        // be used again.
        super.onFailure(ex);
        showDialogMask(false, login, forgotPassword, register);
    }

    /**
     * Validates the required form fields
     *
     * @return does the form meet all the given conditions
     */
    private boolean formValidated() {
        boolean status = true;
        if (!etUsername.validate()) {
            status = false;
        }

        if (!etPassword.validate()) {
            status = false;
        }
        return status;
    }
}
