/*
 * Runs the sign-up form. On start one loader (6401) fetches the term lists, of which only the
 * roles are used, as checkboxes that keep roleIds in step, and a restored roleIds rechecks its
 * boxes. Submitting validates every field, builds a RegistrationData from the form and sends it
 * with loader 6402. Both loaders report through onRequestComplete, which tells them apart by id,
 * and share the mask over the submit button.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.api.dao.FieldValueArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueLongArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueUnd;
import com.quavitix.ncellappcamp.api.dao.IdeaField;
import com.quavitix.ncellappcamp.api.dao.IdeaFieldsResponse;
import com.quavitix.ncellappcamp.api.dao.RegistrationData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.IdeaFieldsFetchLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.UserRegistrationLoader;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;
import com.quavitix.ncellappcamp.utils.validators.EmailValidator;
import com.quavitix.ncellappcamp.utils.validators.MatchValidator;
import com.quavitix.ncellappcamp.utils.validators.NotEmptyValidator;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up form. The participant roles come from the term lists; a valid form is sent with
 * UserRegistrationLoader, and success finishes with RESULT_OK and the e-mail in
 * "registration_email".
 */
public class RegistrationActivity extends RequestActivity implements View.OnClickListener, LoaderInitiateListener {

    @InjectView(R.id.etUserName)
    MaterialEditText etUsername;
    @InjectView(R.id.email)
    MaterialEditText email;
    @InjectView(R.id.password)
    MaterialEditText password;
    @InjectView(R.id.confirmPassword)
    MaterialEditText confirmPassword;
    @InjectView(R.id.etFullName)
    MaterialEditText etFullName;
    @InjectView(R.id.contactNumber)
    MaterialEditText contactNumber;
    @InjectView(R.id.sex)
    RadioGroup sex;
    @InjectView(R.id.rolesContainer)
    LinearLayout rolesContainer;
    @InjectView(R.id.otherRole)
    MaterialEditText otherRole;
    @InjectView(R.id.submit)
    Button submit;

    /**
     * Ids of the checked roles; the checkboxes are built from it when the role list arrives.
     */
    @Icicle
    ArrayList<Long> roleIds = new ArrayList<>();

    @Override
    public int activityLayout() {
        return R.layout.activity_registration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register);
        submit.setOnClickListener(this);

        // These checks run only in validateForm; confirmPassword gets no fixed validator because
        // its match target, the password text, changes.
        etUsername.addValidator(new NotEmptyValidator(getString(R.string.registration_username_validation)));
        email.addValidator(new NotEmptyValidator(getString(R.string.registration_email_empty_validation)))
                .addValidator(new EmailValidator(getString(R.string.registration_email_invalid_validation)));
        password.addValidator(new NotEmptyValidator(getString(R.string.registration_password_validation)));
        etFullName.addValidator(new NotEmptyValidator(getString(R.string.registration_name_validation)));
        contactNumber.addValidator(new NotEmptyValidator(getString(R.string.registration_contact_number_validation)));
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        if (Utils.checkInternetConnection(this)) {
            // The id 6401 is what onRequestComplete uses to recognize the role list.
            RetrofitLoaderManager.init(getSupportLoaderManager(), 6401,
                    new IdeaFieldsFetchLoader(this, this, null), this);
        } else {
            onConnectionAbsent();
        }
    }

    private void createFieldsForRoles(List<IdeaField> roles) {
        // Clears earlier boxes so a repeat delivery does not duplicate them.
        rolesContainer.removeAllViews();
        for (final IdeaField field : roles) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(field.getName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains check keeps roleIds free of duplicates.
                    if (isChecked && !roleIds.contains(field.getId())) {
                        roleIds.add(field.getId());
                    } else if (!isChecked) {
                        // The id is a long value, so this is remove(Object): it drops the id by
                        // value, not by index.
                        roleIds.remove(field.getId());
                    }
                    // A role named "other" asks for its name in the free text field.
                    if (field.getName().toLowerCase().contains("other")) {
                        otherRole.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                }
            });
            // Checked after the listener is set, so a restored "other" role shows its field.
            checkBox.setChecked(roleIds.contains(field.getId()));
            rolesContainer.addView(checkBox);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            if (validateForm()) {
                UserRegistrationLoader loader = new UserRegistrationLoader(this, this, getRegistrationData());
                // Loader 6402 reports in onRequestComplete, and the mask goes up when it starts.
                RetrofitLoaderManager.init(getSupportLoaderManager(), 6402, loader, this);
            } else {
                getSnackbarFragment().showSnackBar(getString(R.string.failed_validation));
            }
        }
    }

    /**
     * Every field is checked, so each shows its own error; a sex and at least one role are needed.
     */
    private boolean validateForm() {
        boolean status = etUsername.validate();
        status &= email.validate();
        status &= password.validate();
        // The match is checked against the password as typed at this moment, so "abc" against
        // "abd" fails.
        status &= confirmPassword.validateWith(new MatchValidator(
                getString(R.string.registration_password_match_validation), password.getText().toString()));
        status &= etFullName.validate();
        status &= contactNumber.validate();
        // RadioGroup gives -1 when no button is checked, so a missing sex fails here.
        return status && sex.getCheckedRadioButtonId() != -1 && !roleIds.isEmpty();
    }

    private RegistrationData getRegistrationData() {
        RegistrationData data = new RegistrationData();
        data.setUsername(etUsername.getText().toString().trim());
        data.setEmail(email.getText().toString().trim());
        // The password is sent untrimmed, spaces included, while the other texts are trimmed.
        data.setPassword(password.getText().toString());
        data.setFullName(new FieldValueArray(etFullName.getText().toString().trim()));
        data.setContactNumber(new FieldValueArray(contactNumber.getText().toString().trim()));
        String mySex;
        // Any checked id other than female and third gender maps to male; validateForm has already
        // ruled out no selection.
        switch (sex.getCheckedRadioButtonId()) {
            case R.id.radioFemale:
                mySex = "female";
                break;
            case R.id.radioThirdGender:
                mySex = "third_gender";
                break;
            default:
                mySex = "male";
                break;
        }
        data.setSex(new FieldValueUnd(mySex));
        // A copy, so the sent data does not follow later checkbox changes.
        data.setRoles(new FieldValueLongArray(new ArrayList<>(roleIds)));
        // The other-role text goes only while its field is visible, that is while an "other" role
        // is checked; otherwise an empty string is sent.
        data.setOtherRole(new FieldValueArray(
                otherRole.getVisibility() == View.VISIBLE ? otherRole.getText().toString().trim() : ""));
        return data;
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        showDialogMask(true, submit);
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String data) {
        // The finished loader is released before its result is handled.
        getSupportLoaderManager().destroyLoader(loaderId);
        if (success) {
            // 6401 is the only initial request, so its success alone completes the initial load;
            // any other success is the registration.
            if (loaderId == 6401) {
                createFieldsForRoles(new Gson().fromJson(data, IdeaFieldsResponse.class).getRoles());
                initialRequestsComplete();
            } else {
                Intent result = new Intent();
                result.putExtra("registration_email", email.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        } else {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }
        // The mask is hidden after every result, success or failure.
        showDialogMask(false, submit);
    }

    @Override
    public void onFailure(final Exception ex) {
        super.onFailure(ex);
        showDialogMask(false, submit);
        // Before the initial request completes only super.onFailure reacts; after it the error
        // text is shown as well.
        if (isInitialRequestComplete) {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(ex.getMessage());
                }
            });
        }
    }
}
