/*
 * Lets the signed-in user edit their profile and send it to the server. The form is filled once
 * from the "profileData" intent extra, and from then on every text change, radio choice, spinner
 * pick and role checkbox is mirrored into a ProfileSubmissionData. Submitting validates the form,
 * then either uploads a new photo and, on success, sends the profile, or sends the profile
 * directly; a successful edit finishes with RESULT_OK. A photo comes from the camera, after the
 * storage permission is granted, or from the gallery, and is decoded off the main thread. Across
 * recreation, Icepick fields and the role ids saved under "role_ids" carry state, and
 * isFormPopulated stops the intent data from overwriting edits.
 */
package com.quavitix.ncellappcamp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.api.dao.FieldValueArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueLongArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueUnd;
import com.quavitix.ncellappcamp.api.dao.IdeaField;
import com.quavitix.ncellappcamp.api.dao.ImageUploadResponse;
import com.quavitix.ncellappcamp.api.dao.ProfileSubmissionData;
import com.quavitix.ncellappcamp.api.dao.UserDetailResponse;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.ImageUploadLoader;
import com.quavitix.ncellappcamp.loaders.ProfileEditLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;
import com.quavitix.ncellappcamp.utils.validators.EmailValidator;
import com.quavitix.ncellappcamp.utils.validators.NotEmptyValidator;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * One instance serves as its own click, radio, spinner, focus, app-bar offset, loader-start and
 * API-result listener, so each callback switches on view or loader id.
 */
public class ProfileEditActivity extends RequestActivity
        implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener,
        LoaderInitiateListener, ApiResponseCallback, AppBarLayout.OnOffsetChangedListener, View.OnFocusChangeListener {

    /**
     * The two picture codes tell camera and gallery results apart in onActivityResult. The
     * permission code is matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 2003;
    private static final int REQUEST_CODE_BROWSE_PICTURE = 2004;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 1;
    /**
     * Result code set when the activity was opened without profile data. Integer.MIN_VALUE cannot
     * collide with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_DATA_NULL = Integer.MIN_VALUE;


    /**
     * roles and professions are option lists parsed from preference JSON. rolesIds holds the ids
     * of the checked role boxes and is copied into submissionData as the user roles.
     */
    List<IdeaField> roles;
    List<IdeaField> professions;
    List<Long> rolesIds;

    /**
     * Request body filled piece by piece by the text watchers and listeners, then sent by
     * ProfileEditLoader.
     */
    @Icicle
    ProfileSubmissionData submissionData;

    /**
     * Set true only at the end of a populateForm pass that throws nothing. When restored as true,
     * onCreate skips re-reading the intent, so edits survive recreation.
     */
    @Icicle
    boolean isFormPopulated = false;

    @InjectView(R.id.userImage)
    CircleImageView userImage;

    @InjectView(R.id.editImage)
    RelativeLayout editImage;

    @InjectView(R.id.tvFullName)
    TextView tvName;

    @InjectView(R.id.tvUsername)
    TextView tvUsername;

    @InjectView(R.id.etFullName)
    MaterialEditText etFullName;

    @InjectView(R.id.etUserName)
    MaterialEditText etUsername;

    @InjectView(R.id.email)
    MaterialEditText email;

    @InjectView(R.id.contactNumber)
    MaterialEditText contactNumber;

    @InjectView(R.id.organization)
    MaterialEditText organization;

    @InjectView(R.id.otherProfession)
    MaterialEditText otherProfession;

    @InjectView(R.id.otherRole)
    MaterialEditText otherRole;

    @InjectView(R.id.bio)
    MaterialEditText bio;

    @InjectView(R.id.fullNameHelper)
    TextView fullNameHelper;

    @InjectView(R.id.emailHelper)
    TextView emailHelper;

    @InjectView(R.id.contactNumberHelper)
    TextView contactNumberHelper;

    @InjectView(R.id.bioHelper)
    TextView bioHelper;

    @InjectView(R.id.organizationHelper)
    TextView organizationHelper;

    @InjectView(R.id.sex)
    RadioGroup sex;

    @InjectView(R.id.otherProfessionBlock)
    LinearLayout otherProfessionBlock;

    @InjectView(R.id.otherRoleBlock)
    LinearLayout otherRoleBlock;

    @InjectView(R.id.rolesContainer)
    LinearLayout rolesContainer;

    @InjectView(R.id.profession)
    AppCompatSpinner profession;

    @InjectView(R.id.submit)
    FloatingActionButton submit;

    @InjectView(R.id.appbar)
    AppBarLayout appBar;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @InjectView(R.id.image_load_progress)
    ProgressBar imageLoadProgress;

    /**
     * myEmail, username and fullName hold the loaded values, and restoreState redraws the header
     * from username and fullName.
     */
    @Icicle
    String myEmail;

    @Icicle
    String imageUri;

    @Icicle
    String imagePath;

    @Icicle
    String username;

    @Icicle
    String fullName;

    /**
     * Set once a newly chosen photo starts loading; submitForm then uploads the image before
     * sending the profile.
     */
    boolean requiresImageUpload = false;

    @Override
    public int activityLayout() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // rolesIds starts empty here and is replaced by the saved list in restoreInstance when a
        // Bundle exists.
        submissionData = new ProfileSubmissionData();
        rolesIds = new ArrayList<>();

        doesNotHaveInitialRequests();

        submit.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_done).color(Color.WHITE));

        // The anonymous TypeToken subclass captures the generic List<IdeaField> type, which a
        // plain class literal cannot carry for Gson.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<IdeaField>>() {
        }.getType();
        roles = gson.fromJson(getPreference().getUserRoles(), listType);
        professions = gson.fromJson(getPreference().getProfessions(), listType);

        // restoreInstance runs before initFormFields, so the rebuilt role checkboxes exist before
        // the other listeners are attached.
        if (savedInstanceState != null) {
            restoreInstance(savedInstanceState);
        }

        // Listeners go on before populateForm, so its setText and setChecked calls fire the
        // watchers and the radio listener and fill submissionData the same way user edits do.
        initFormFields();

        // The profile extra is read only on the first pass; after recreation the restored Icicle
        // fields are used instead.
        if (!isFormPopulated) {
            UserDetailResponse userData = (UserDetailResponse) getIntent().getSerializableExtra("profileData");
            populateForm(userData);
        }
    }

    /**
     * Wires every form control to this activity or to a MyTextWatcher tagged with its field.
     * Validators attached here are run later by validateForm.
     */
    public void initFormFields() {
        sex.setOnCheckedChangeListener(this);
        submit.setOnClickListener(this);
        editImage.setOnClickListener(this);

        etUsername.addTextChangedListener(new MyTextWatcher(FORM_FIELD.USERNAME));
        etFullName.addTextChangedListener(new MyTextWatcher(FORM_FIELD.FULL_NAME));
        email.addTextChangedListener(new MyTextWatcher(FORM_FIELD.EMAIL));
        contactNumber.addTextChangedListener(new MyTextWatcher(FORM_FIELD.CONTACT_NUMBER));
        bio.addTextChangedListener(new MyTextWatcher(FORM_FIELD.BIO));
        otherProfession.addTextChangedListener(new MyTextWatcher(FORM_FIELD.OTHER_PROFESSION));
        organization.addTextChangedListener(new MyTextWatcher(FORM_FIELD.ORGANIZATION));
        otherRole.addTextChangedListener(new MyTextWatcher(FORM_FIELD.OTHER_ROLE));

        // Only these five fields get focus handling, because each has a helper text view that
        // onFocusChange shows and hides.
        etFullName.setOnFocusChangeListener(this);
        email.setOnFocusChangeListener(this);
        contactNumber.setOnFocusChangeListener(this);
        bio.setOnFocusChangeListener(this);
        organization.setOnFocusChangeListener(this);

        etFullName.addValidator(new NotEmptyValidator(getString(R.string.registration_name_validation)));
        etUsername.addValidator(new NotEmptyValidator(getString(R.string.registration_username_validation)));
        contactNumber.addValidator(new NotEmptyValidator(getString(R.string.registration_contact_number_validation)));
        // The email field checks emptiness first and then format, each with its own message.
        email.addValidator(new NotEmptyValidator(getString(R.string.registration_email_empty_validation)))
                .addValidator(new EmailValidator(getString(R.string.registration_email_invalid_validation)));
        bio.addValidator(new NotEmptyValidator(getString(R.string.registration_bio_validation)));

        // getItemId is overridden to return the IdeaField id, so the id passed to onItemSelected
        // is the profession id, not the list position.
        profession.setAdapter(new ArrayAdapter<IdeaField>(this, android.R.layout.simple_spinner_dropdown_item, professions) {
            @Override
            public long getItemId(int position) {
                return getItem(position).getId();
            }
        });
        profession.setOnItemSelectedListener(this);
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The title shows only when the bar is fully collapsed. For example, with a scroll range
        // of 300 and an offset of -300, abs(-300) equals 300 and the full name appears; at -299
        // the title is cleared.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            collapsingToolbar.setTitle(fullName);
        } else {
            collapsingToolbar.setTitle("");
        }
    }

    @Override
    public void saveState() {
        super.saveState();
        // Copies the current role ids into submissionData as a fresh FieldValueLongArray after the
        // base saveState runs.
        submissionData.setUserRoles(new FieldValueLongArray(rolesIds));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Redraws the header from the restored strings. An image URI is drawn only when one was
        // saved, with the user icon shown while it loads.
        if (imageUri != null)
            getPicasso()
                    .load(Uri.parse(imageUri))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_user)
                    .into(userImage);

        tvUsername.setText("@" + username);
        tvName.setText(fullName);
    }

    public void restoreInstance(Bundle savedInstanceState) {
        // Reads the list written by onSaveInstanceState under "role_ids". Rebuilding the
        // checkboxes then re-checks each saved role.
        rolesIds = (List<Long>) savedInstanceState.getSerializable("role_ids");
        createFieldsForRoles(roles);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored in addition to the Icepick fields; restoreInstance reads it back
        // under the same key.
        outState.putSerializable("role_ids", (Serializable) rolesIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the current photo and flags unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                Uri uri = Uri.parse(imageUri);
                imagePath = uri.getPath();

                if (uri != null) {
                    ImageUriLoader loader = new ImageUriLoader(userImage, imageLoadProgress);
                    loader.execute(uri);
                    requiresImageUpload = true;
                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.image_error1));
                }
            } else if (requestCode == REQUEST_CODE_BROWSE_PICTURE) {
                if (data != null) {
                    // A gallery pick returns a content URI. It is resolved to a filesystem path
                    // because the upload loader takes a path, and if no path is found the photo is
                    // rejected with an error.
                    imageUri = data.getData().toString();
                    imagePath = convertMediaUriToPath(Uri.parse(imageUri));
                    if (imagePath != null) {
                        ImageUriLoader loader = new ImageUriLoader(userImage, imageLoadProgress);
                        loader.execute(Uri.parse(imageUri));
                        requiresImageUpload = true;
                    } else {
                        getSnackbarFragment().showSnackBar(getString(R.string.image_error2));
                    }

                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.image_error2));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.editImage:
                // The dialog offers the image_options array. Index 0 goes through the storage
                // permission check before opening the camera; any other choice opens the gallery.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.select_method)
                        .setItems(R.array.image_options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    requestStoragePermission();
                                } else {
                                    chooseImage();
                                }
                            }
                        });
                builder.create().show();
                break;

            case R.id.submit:
                Logger.e("SUBMISSION_DEBUG", "roles -> " + rolesIds);
                // Roles are copied into submissionData before validating, because validateForm
                // reads them from there, not from rolesIds.
                submissionData.setUserRoles(new FieldValueLongArray(rolesIds));
                if (validateForm()) {
                    submitForm();
                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.failed_validation));

                }
                break;

        }
    }

    /**
     * Opens the camera at once if write storage is already granted. Otherwise it either shows a
     * rationale dialog whose OK button asks for the permission, or asks directly, and the answer
     * arrives in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.permission_rationale))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(ProfileEditActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_WRITE_STORAGE_PERMISSION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE_PERMISSION);
            }
        } else {
            takeImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE_PERMISSION) {
            // The permission is looked up by name, not by assuming index 0. If it is absent from
            // the result, access is treated as denied.
            int permissionIndex = Arrays.asList(permissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionAccess = PackageManager.PERMISSION_DENIED;

            if (permissionIndex != -1) {
                permissionAccess = grantResults[permissionIndex];
            }

            if (permissionAccess == PackageManager.PERMISSION_DENIED) {

                // The first-request preference is still true during the first denial, so that case
                // shows the Toast. Only a later denial with no rationale, which is treated as
                // "never ask again", offers the Settings shortcut.
                if (isPermissionRequestDialogDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Snackbar.make(getMainContent(), "To take your photo, we need storage access", Snackbar.LENGTH_LONG)
                            .setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" +
                                            getApplicationContext().getPackageName()));
                                    startActivity(intent);
                                }
                            }).show();
                } else {
                    Toast.makeText(this, "Sorry we cannot proceed without your permission", Toast.LENGTH_LONG).show();
                }
            } else {
                takeImage();
            }

            // Clearing the flag after the first answer lets isPermissionRequestDialogDenied return
            // true on later denials.
            if (getPreference().isInitialPermissionRequestForWriteStorage()) {
                getPreference().setInitialPermissionRequestForWriteStorage(false);
            }
        }
    }

    /**
     * checks if user has opted to deny the permission by checking "Never ask again"
     */
    public boolean isPermissionRequestDialogDenied(String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                && !getPreference().isInitialPermissionRequestForWriteStorage();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Username has no helper view, so view stays null for it and for any other id, and nothing
        // changes.
        View view = null;
        switch (v.getId()) {
            case R.id.etFullName:
                view = fullNameHelper;
                break;
            case R.id.email:
                view = emailHelper;
                break;
            case R.id.contactNumber:
                view = contactNumberHelper;
                break;
            case R.id.bio:
                view = bioHelper;
                break;
            case R.id.organization:
                view = organizationHelper;
                break;
        }

        if (view != null)
            view.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.getId() == R.id.sex) {
            String mySex;
            // Maps the checked radio id to the string sent to the server. Any other id, including
            // -1 when the group is cleared, falls back to "male".
            switch (checkedId) {
                case R.id.radioMale:
                    mySex = "male";
                    break;
                case R.id.radioThirdGender:
                    mySex = "third_gender";
                    break;
                case R.id.radioFemale:
                    mySex = "female";
                    break;
                default:
                    mySex = "male";
                    break;
            }
            Logger.e("sex", mySex);
            submissionData.setSex(new FieldValueUnd(mySex));
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // The profession is sent as a one-element id list built from the adapter's getItemId
        // value.
        List<Long> professionId = new ArrayList<>();
        professionId.add(id);
        submissionData.setProfession(new FieldValueLongArray(professionId));

        // The last list entry is the one that opens the free-text block. For example, with 6
        // professions, choosing position 5 shows it and any other position hides it.
        if (pos == professions.size() - 1) {
            otherProfessionBlock.setVisibility(View.VISIBLE);
        } else {
            otherProfessionBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // Called when a loader starts; masks the screen with the submit button as anchor until
        // onRequestComplete or onFailure hides it.
        showDialogMask(true, submit);
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String data) {
        // A successful upload stores the returned file id in submissionData and then sends the
        // profile, so the two loaders run in sequence. A successful profile edit returns RESULT_OK
        // and closes the screen.
        if (success) {
            if (loaderId == MyConstants.Loader.LOADER_ID_UPLOAD_IMAGE) {
                Gson gson = new Gson();
                ImageUploadResponse response = gson.fromJson(data, ImageUploadResponse.class);
                submissionData.setImageField(response.getFileId());
                submitProfile();
            } else if (loaderId == MyConstants.Loader.LOADER_ID_EDIT_PROFILE) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // The failure message is posted to the main thread before the snackbar is shown.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }
        // The finished loader is destroyed for either id and either outcome, before the mask is
        // lifted.
        getSupportLoaderManager().destroyLoader(loaderId);

        showDialogMask(false, submit);
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        showDialogMask(false, submit);
    }

    /**
     * Copies one field's text into submissionData after every change, so the request body always
     * matches what is on screen without a separate read before submit.
     */
    public class MyTextWatcher implements TextWatcher {

        FORM_FIELD field;

        public MyTextWatcher(FORM_FIELD field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (field) {
                case FULL_NAME:
                    submissionData.setFullName(new FieldValueArray(etFullName.getText().toString().trim()));
                    break;
                case USERNAME:
                    submissionData.setUserName(etUsername.getText().toString().trim());
                    break;
                case EMAIL:
                    // Email is stored untrimmed and as a plain string; the other fields are
                    // trimmed, and all except username are wrapped in FieldValueArray.
                    submissionData.setEmail(email.getText().toString());
                    break;
                case CONTACT_NUMBER:
                    submissionData.setContactNumber(new FieldValueArray(contactNumber.getText().toString().trim()));
                    break;
                case BIO:
                    submissionData.setBio(new FieldValueArray(bio.getText().toString().trim()));
                    break;
                case ORGANIZATION:
                    submissionData.setOrganization(new FieldValueArray(organization.getText().toString().trim()));
                    break;
                case OTHER_PROFESSION:
                    submissionData.setOtherProfession(new FieldValueArray(otherProfession.getText().toString().trim()));
                    break;
                case OTHER_ROLE:
                    submissionData.setOtherRole(new FieldValueArray(otherRole.getText().toString().trim()));
                    break;
            }
        }
    }

    /**
     * Chooses the two-step path when a new photo was picked: uploadImage, whose success in
     * onRequestComplete then calls submitProfile.
     */
    private void submitForm() {
        if (requiresImageUpload) {
            uploadImage();
        } else {
            Logger.e("SUBMISSION_DEBUG", submissionData.toString());
            submitProfile();
        }
    }

    private void uploadImage() {
        // Authenticates with the stored cookie, token and user id, and uploads the file at
        // imagePath.
        ImageUploadLoader loader = new ImageUploadLoader(this, this,
                getPreference().getCookie(), getPreference().getToken(), getPreference().getUserId(), imagePath);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_UPLOAD_IMAGE, loader, this);
    }

    private void submitProfile() {
        ProfileEditLoader loader = new ProfileEditLoader(this, this,
                getPreference().getCookie(), getPreference().getToken(), submissionData, getPreference().getUserId());
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_EDIT_PROFILE, loader, this);
    }

    /**
     * A missing bio, organization or sex leaves its field empty. A null response is caught as
     * NullPointerException and closes the activity.
     */
    private void populateForm(UserDetailResponse userData) {
        // Fills both the header and the form; each setText or setChecked here also updates
        // submissionData through the listeners attached earlier.
        try {
            if (userData.getProfileImage() != null) {
                imageUri = Utils.getFormattedImageUrl(userData.getProfileImage().getUrl());

                getPicasso().load(imageUri)
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.ic_user)
                        .into(userImage);
            }

            fullName = userData.getFullName().getValue();
            username = userData.getUsername();

            tvName.setText(fullName);
            tvUsername.setText("@" + username);

            etFullName.setText(userData.getFullName().getValue());
            etUsername.setText(userData.getUsername());

            myEmail = userData.getEmail();
            email.setText(myEmail);

            contactNumber.setText(userData.getContactNumber().getValue());
            // A bio or organization equal to "n/a", in any case, is treated as empty and leaves
            // the field blank.
            if (userData.getUserBio() != null && userData.getUserBio().equalsIgnoreCase("n/a") == false) {
                bio.setText(userData.getUserBio());
            }
            if (userData.getOrganization() != null && userData.getOrganization().equalsIgnoreCase("n/a") == false) {
                organization.setText(userData.getOrganization());
            }

            String userSex = userData.getSex().getValue();
            // Male is matched against the R.string.male resource and the other two against
            // literals; a value matching none leaves every radio unchecked.
            if (getResources().getString(R.string.male).equalsIgnoreCase(userSex)) {
                ((RadioButton) findViewById(R.id.radioMale)).setChecked(true);
            } else if ("third_gender".equalsIgnoreCase(userSex)) {
                ((RadioButton) findViewById(R.id.radioThirdGender)).setChecked(true);
            } else if ("female".equalsIgnoreCase(userSex)) {
                ((RadioButton) findViewById(R.id.radioFemale)).setChecked(true);
            }


            // The profession is matched by id. setSelection with animate false selects it, and an
            // entry named "other" also shows and fills the free-text block.
            for (IdeaField field : professions) {
                if (userData.getProfession() != null && field.getId().equals(userData.getProfession().getId())) {
                    profession.setSelection(professions.indexOf(field), false);
                    if (field.getName().equalsIgnoreCase("other")) {
                        otherProfessionBlock.setVisibility(View.VISIBLE);
                        otherProfession.setText(userData.getOtherProfession());
                    } else {
                        otherProfessionBlock.setVisibility(View.GONE);
                        otherProfession.setText("");
                    }
                    break;
                }
            }
            if (userData.getOtherRole() != null) {
                otherRole.setText(userData.getOtherRole());
            }
            // The user's existing role ids are added before the checkboxes are built, so those
            // boxes come up checked.
            for (IdeaField field : userData.getUserRoles()) {
                rolesIds.add(field.getId());
            }
            createFieldsForRoles(roles);

            // Reached only if nothing above threw, so a partial fill leaves the flag false.
            isFormPopulated = true;
        } catch (NullPointerException e) {
            if (userData == null) {
                setResult(RESULT_DATA_NULL);
                finish();
            }
        }
    }

    /**
     * Every check runs even after one fails, so each MaterialEditText runs its validators and not
     * just the first failing one.
     */
    private boolean validateForm() {
        boolean status = true;
        if (etFullName.validate() == false) {
            status = false;
        }
        if (etUsername.validate() == false) {
            status = false;
        }
        if (email.validate() == false) {
            status = false;
        }
        if (contactNumber.validate() == false) {
            status = false;
        }
        if (bio.validate() == false) {
            status = false;
        }
        // Beyond the text fields, at least one role, a non-empty sex and a profession are
        // required, all read from submissionData.
        if (submissionData.getUserRoles() == null || submissionData.getUserRoles().getValues().size() == 0) {
            status = false;
        }
        if (submissionData.getSex() == null || submissionData.getSex().getValue().isEmpty())
            status = false;
        if (submissionData.getProfession() == null || submissionData.getProfession().getValues().isEmpty())
            status = false;
        return status;
    }

    /**
     * Rebuilds the role checkboxes from scratch. removeAllViews makes repeated calls safe from
     * duplicates, for example once from restoreInstance and once from populateForm.
     */
    private void createFieldsForRoles(List<IdeaField> roles) {
        rolesContainer.removeAllViews();
        for (final IdeaField field : roles) {
            CheckBox cb = new CheckBox(this);
            // Each checkbox id is the role id narrowed to an int.
            cb.setId(field.getId().intValue());
            cb.setText(field.getName());
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking adds the id only if it is absent, so re-checking does not create
                    // duplicates. Any role whose name contains "other" in any case toggles the
                    // free-text block, and unchecking it clears that text, which the watcher
                    // copies as empty into submissionData.
                    if (isChecked) {
                        if (rolesIds.contains(field.getId()) == false) {
                            rolesIds.add(field.getId());
                        }
                        if (field.getName().toLowerCase().contains("other")) {
                            otherRoleBlock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rolesIds.remove(field.getId());

                        if (field.getName().toLowerCase().contains("other")) {
                            otherRole.setText("");
                            otherRoleBlock.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The listener is attached before setChecked, so pre-checking a saved role also runs
            // it and can show the "other" block.
            if (rolesIds != null && rolesIds.contains(field.getId())) {
                cb.setChecked(true);
            }
            rolesContainer.addView(cb);
        }
    }

    private void takeImage() {
        Calendar cal = Calendar.getInstance();
        File imageFolder = new File(Environment.getExternalStorageDirectory(), "ncellAppCamp");
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
            imageFolder.setWritable(true);
        }
        // The millisecond timestamp gives each capture its own name, profile_<millis>.jpg.
        File file = new File(imageFolder, "profile_" + cal.getTimeInMillis() + ".jpg");
        try {
            file.createNewFile();
            file.setWritable(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        imageUri = Uri.fromFile(file).toString();
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    private void chooseImage() {
        // Below KitKat a chooser over GET_CONTENT is used; from KitKat on, ACTION_PICK over
        // external images is used. Both return through REQUEST_CODE_BROWSE_PICTURE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_BROWSE_PICTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_BROWSE_PICTURE);
        }
    }

    /**
     * Asks the content resolver for the DATA column of the first row. If the query gives no
     * cursor, a file-scheme URI falls back to its own path and anything else yields null. The
     * cursor is closed on every path through finally.
     */
    protected String convertMediaUriToPath(Uri uri) {

        Cursor cursor = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else if (uri.toString().startsWith("file")) {
                return uri.getPath();
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decodes the chosen photo off the main thread and shows it in the header. The image view is
     * held weakly so a pending task does not keep it alive.
     */
    public class ImageUriLoader extends AsyncTask<Uri, Void, Bitmap> {

        WeakReference<CircleImageView> imageViewReference;
        ProgressBar imageLoadProgress;

        public ImageUriLoader(CircleImageView circleImageView, ProgressBar imageProgress) {
            imageViewReference = new WeakReference<>(circleImageView);
            imageLoadProgress = imageProgress;
            // The spinner is shown in the constructor, before execute, and hidden in onPostExecute
            // whatever the outcome.
            imageLoadProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            // Scales the bitmap to the profile_image_size dimension in both width and height.
            Utils.ImageUtils imageUtils = new Utils.ImageUtils(getApplicationContext(), params[0]);
            return imageUtils.resizeBitmapFromUri(
                    getResources().getDimensionPixelOffset(R.dimen.profile_image_size),
                    getResources().getDimensionPixelOffset(R.dimen.profile_image_size));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            imageLoadProgress.setVisibility(View.GONE);

            // A null bitmap or a view that has been released both show the same image error.
            if (bitmap != null) {
                if (imageViewReference.get() != null) {
                    imageViewReference.get().setImageBitmap(bitmap);
                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.image_error2));
                }
            } else {
                getSnackbarFragment().showSnackBar(getString(R.string.image_error2));
            }
        }
    }

    /**
     * Tags which field a MyTextWatcher copies into submissionData.
     */
    private enum FORM_FIELD {
        FULL_NAME, USERNAME, EMAIL, PASSWORD, CONTACT_NUMBER, BIO, ORGANIZATION, OTHER_PROFESSION, OTHER_ROLE
    }
}
