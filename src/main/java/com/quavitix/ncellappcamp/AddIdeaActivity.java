/*
 * Runs the idea form for a new or an edited idea. On start it fetches the term lists (loader 7301)
 * and the participant list (7302); onRequestComplete turns them into the category spinner, the
 * platform and role checkboxes and the member suggestions, checking whatever platformIds, roleIds
 * and categoryId already hold. Submitting validates the fields, copies them into submissionData
 * and shows the terms dialog; accepting it either uploads the picked logo (7303) and then submits,
 * or submits directly (7304). Every loader shares the submit mask and the one completion callback,
 * which dispatches on the loader id.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.api.dao.FieldValueArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueLongArray;
import com.quavitix.ncellappcamp.api.dao.IdeaDetailResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaField;
import com.quavitix.ncellappcamp.api.dao.IdeaFieldsResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaSubmissionData;
import com.quavitix.ncellappcamp.api.dao.ImageUploadResponse;
import com.quavitix.ncellappcamp.api.dao.MemberData;
import com.quavitix.ncellappcamp.api.dao.Participant;
import com.quavitix.ncellappcamp.customViews.TermsAndConditionsDialog;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.IdeaFieldsFetchLoader;
import com.quavitix.ncellappcamp.loaders.IdeaSubmissionLoader;
import com.quavitix.ncellappcamp.loaders.ImageUploadLoader;
import com.quavitix.ncellappcamp.loaders.ParticipantsFetchLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;
import com.quavitix.ncellappcamp.utils.validators.MaxLengthValidator;
import com.quavitix.ncellappcamp.utils.validators.NotEmptyValidator;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

/**
 * The idea form, for a new idea or, with the "isEdit" and "ideaDetails" extras, for editing one.
 * The choices come from the term lists and the participant list; sending asks for the terms and
 * conditions first, uploads a picked product logo, then submits the idea and finishes with
 * RESULT_OK.
 */
public class AddIdeaActivity extends RequestActivity implements View.OnClickListener,
        LoaderInitiateListener, TermsAndConditionsDialog.AgreementCallback {

    /**
     * Marks the gallery pick started in onClick so onActivityResult can tell its result apart.
     */
    private static final int REQUEST_CODE_BROWSE_PICTURE = 2004;

    @InjectView(R.id.teamName)
    MaterialEditText teamName;
    @InjectView(R.id.description)
    MaterialEditText description;
    @InjectView(R.id.category)
    AppCompatSpinner category;
    @InjectView(R.id.platformsContainer)
    LinearLayout platformsContainer;
    @InjectView(R.id.otherPlatform)
    MaterialEditText otherPlatform;
    @InjectView(R.id.lookingForMembers)
    CheckBox lookingForMembers;
    @InjectView(R.id.rolesContainer)
    LinearLayout rolesContainer;
    @InjectView(R.id.problem)
    MaterialEditText problem;
    @InjectView(R.id.benefits)
    MaterialEditText benefits;
    @InjectView(R.id.targetAudience)
    MaterialEditText targetAudience;
    @InjectView(R.id.functions)
    MaterialEditText functions;
    @InjectView(R.id.kindOfTeam)
    MaterialEditText kindOfTeam;
    @InjectView(R.id.teamMembersInput)
    AutoCompleteTextView teamMembersInput;
    @InjectView(R.id.teamMembersContainer)
    LinearLayout teamMembersContainer;
    @InjectView(R.id.productLogo)
    ImageView productLogo;
    @InjectView(R.id.submit)
    FloatingActionButton submit;

    @Icicle
    boolean isEdit;
    /**
     * Set once populateForm has run; saved so that recreation does not append the edited idea's
     * ids and members to the restored lists a second time.
     */
    @Icicle
    boolean isFormPopulated = false;
    /**
     * Holds the idea id in edit mode and the logo file id once known; the other fields are copied
     * into it on each submit.
     */
    @Icicle
    IdeaSubmissionData submissionData;
    /**
     * Checked platform and role ids and the chosen members: the checkboxes and member rows are
     * built from these whenever the lists arrive.
     */
    @Icicle
    ArrayList<Long> platformIds = new ArrayList<>();
    @Icicle
    ArrayList<Long> roleIds = new ArrayList<>();
    @Icicle
    ArrayList<Participant> members = new ArrayList<>();
    /**
     * Long.MIN_VALUE means no category chosen, and validateForm refuses to submit with it.
     */
    @Icicle
    long categoryId = Long.MIN_VALUE;
    /**
     * Path of a picked logo that is not uploaded yet; null when there is nothing to upload.
     */
    @Icicle
    String imagePath;
    /**
     * URI of the logo to preview; kept so the preview can be redrawn after recreation.
     */
    @Icicle
    String imageUri;

    /**
     * Same list and order as the spinner's adapter, so a spinner position indexes straight into
     * it.
     */
    List<IdeaField> categories = new ArrayList<>();
    TermsAndConditionsDialog termsDialog;

    @Override
    public int activityLayout() {
        return R.layout.activity_add_idea;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Taken from the intent on every onCreate, defaulting to a new idea.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        setTitle(isEdit ? R.string.edit_idea_title : R.string.add_idea_title);
        // Restored state may already hold a partly filled submission carrying an idea id or logo
        // file id, so a new one is made only when absent.
        if (submissionData == null) {
            submissionData = new IdeaSubmissionData();
        }
        submit.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_done).color(Color.WHITE));
        submit.setOnClickListener(this);
        productLogo.setOnClickListener(this);

        String required = getString(R.string.idea_field_required);
        // These checks run only when validateForm calls validate(); the team name must be
        // non-empty and at most 255 characters.
        teamName.addValidator(new NotEmptyValidator(required))
                .addValidator(new MaxLengthValidator(getString(R.string.idea_team_name_too_long), 255));
        description.addValidator(new NotEmptyValidator(required));
        problem.addValidator(new NotEmptyValidator(required));
        benefits.addValidator(new NotEmptyValidator(required));
        targetAudience.addValidator(new NotEmptyValidator(required));
        functions.addValidator(new NotEmptyValidator(required));

        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner has no adapter until the term lists arrive, so this only fires once
                // categories is filled.
                categoryId = categories.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        teamMembersInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Participant participant = (Participant) parent.getItemAtPosition(position);
                // The leader is not a member, and nobody is added twice.
                if (participant.getId() != getPreference().getUserId() && !members.contains(participant)) {
                    members.add(participant);
                    showMembers();
                }
                // The box is cleared whether or not the pick was added, ready for the next name.
                teamMembersInput.setText("");
            }
        });

        // Only the first creation of an edit fills the form; later recreations keep the restored
        // lists instead.
        if (isEdit && !isFormPopulated) {
            populateForm((IdeaDetailResponse) getIntent().getSerializableExtra("ideaDetails"));
        }
        // Shows the existing logo of an edited idea, or a logo picked before recreation.
        if (imageUri != null) {
            getPicasso().load(imageUri).fit().centerCrop().into(productLogo);
        }
        // Rebuilds the member rows from the list, which may be restored or just filled by
        // populateForm.
        showMembers();
    }

    /**
     * Fills the form from the idea being edited; the platform, role and category choices are
     * checked when their lists arrive.
     */
    private void populateForm(IdeaDetailResponse idea) {
        // The id travels in submissionData with every later submit from this form.
        submissionData.setId(idea.getId());
        teamName.setText(idea.getTeamName());
        description.setText(idea.getDescription());
        problem.setText(idea.getProblemSolutions());
        benefits.setText(idea.getUserBenefits());
        targetAudience.setText(idea.getTargetAudience());
        functions.setText(idea.getFunctionalElements());
        kindOfTeam.setText(idea.getTypeOfMember());
        otherPlatform.setText(idea.getOtherPlatform());
        lookingForMembers.setChecked(idea.isLookingForMembers());
        categoryId = idea.getCategoryId();
        if (idea.getPlatforms() != null) {
            for (IdeaField field : idea.getPlatforms()) {
                platformIds.add(field.getId());
            }
        }
        if (idea.getRoles() != null) {
            for (IdeaField field : idea.getRoles()) {
                roleIds.add(field.getId());
            }
        }
        if (idea.getTeamMembers() != null) {
            for (MemberData member : idea.getTeamMembers()) {
                // Members flagged as leader are left out, matching the pick listener;
                // fillSubmissionData sends the current user as leader on its own.
                if (!member.isleader()) {
                    members.add(new Participant(member.getId(), member.getUsername(), member.getName()));
                }
            }
        }
        // The logo already on the idea is kept unless another one is picked.
        if (idea.getProductLogo() != null && idea.getProductLogo().getFid() != null) {
            // The file id is parsed from its string form into the long the submission carries.
            submissionData.setImageField(Long.parseLong(idea.getProductLogo().getFid()));
            // Spaces in the stored URI are escaped as %20 before the URL is formatted for loading.
            imageUri = Utils.getFormattedImageUrl(idea.getProductLogo().getUri().replace(" ", "%20"));
        }
        isFormPopulated = true;
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        if (Utils.checkInternetConnection(this)) {
            // Both requests start together; their ids 7301 and 7302 are what onRequestComplete
            // switches on, and the initial load counts as done only once neither is running.
            RetrofitLoaderManager.init(getSupportLoaderManager(), 7301,
                    new IdeaFieldsFetchLoader(this, this, null), this);
            RetrofitLoaderManager.init(getSupportLoaderManager(), 7302,
                    new ParticipantsFetchLoader(this, this, getPreference().getToken(), getPreference().getCookie()), this);
        } else {
            onConnectionAbsent();
        }
    }

    private void showFields(IdeaFieldsResponse fields) {
        categories = fields.getCategory();
        category.setAdapter(new ArrayAdapter<IdeaField>(this, android.R.layout.simple_spinner_dropdown_item, categories));
        for (IdeaField field : categories) {
            if (field.getId() == categoryId) {
                // With animate false the spinner moves to the saved category without a visible
                // jump; if no id matches, it stays where the new adapter starts.
                category.setSelection(categories.indexOf(field), false);
            }
        }
        // Only platforms get the free-text field; roles pass null, so their "other" box toggles
        // nothing.
        createCheckBoxes(platformsContainer, fields.getPlatforms(), platformIds, otherPlatform);
        createCheckBoxes(rolesContainer, fields.getRoles(), roleIds, null);
        // The boxes were checked before their listeners were attached, so no listener has run yet
        // and visibility is set here from the data instead. For example, with platforms Android
        // (id 1) and Other (id 5) and platformIds [5], the field ends visible.
        otherPlatform.setVisibility(View.GONE);
        for (IdeaField field : fields.getPlatforms()) {
            if (platformIds.contains(field.getId()) && field.getName().toLowerCase().contains("other")) {
                otherPlatform.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One checkbox per field, kept in step with ids; a field named "other" also shows or hides
     * otherField.
     */
    private void createCheckBoxes(LinearLayout container, List<IdeaField> fields, final List<Long> ids, final View otherField) {
        // Clears earlier boxes so a second delivery of the lists does not duplicate them.
        container.removeAllViews();
        for (final IdeaField field : fields) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(field.getName());
            // Set before the listener exists, so the initial state neither touches ids nor toggles
            // otherField.
            checkBox.setChecked(ids.contains(field.getId()));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains check keeps ids free of duplicates if a box reports checked
                    // twice.
                    if (isChecked && !ids.contains(field.getId())) {
                        ids.add(field.getId());
                    } else if (!isChecked) {
                        // The id is a long value, not an int index, so this is remove(Object) and
                        // drops it by value.
                        ids.remove(field.getId());
                    }
                    // Matched on the lowercased name, so both "Other" and "Others (specify)"
                    // count.
                    if (otherField != null && field.getName().toLowerCase().contains("other")) {
                        otherField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                }
            });
            container.addView(checkBox);
        }
    }

    /**
     * Lists the chosen members; tapping one takes it off the team.
     */
    private void showMembers() {
        // Rows are rebuilt from members on each change instead of being edited in place.
        teamMembersContainer.removeAllViews();
        for (final Participant member : members) {
            TextView row = new TextView(this);
            row.setText(member.getTextForAdapter());
            row.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.padding_small), 0,
                    getResources().getDimensionPixelOffset(R.dimen.padding_small));
            // The 16 dp close icon at the right edge marks the row as removable by a tap.
            row.setCompoundDrawables(null, null,
                    new IconicsDrawable(this, GoogleMaterial.Icon.gmd_close).color(Color.GRAY).sizeDp(16), null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing then rebuilding keeps the rows in the same order as members.
                    members.remove(member);
                    showMembers();
                }
            });
            teamMembersContainer.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.productLogo:
                // Opens the gallery; the picked image comes back through onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_BROWSE_PICTURE);
                break;
            case R.id.submit:
                if (validateForm()) {
                    fillSubmissionData();
                    // submissionData is filled first because the upload after acceptance uses its
                    // team name; the dialog is told whether a new logo is waiting to be uploaded.
                    termsDialog = TermsAndConditionsDialog.newInstance(this, imagePath != null);
                    termsDialog.show(getSupportFragmentManager(), "terms-and-conditions-dialog");
                } else {
                    getSnackbarFragment().showSnackBar(getString(R.string.failed_validation));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BROWSE_PICTURE) {
            // A missing intent or an image with no resolvable file path both end in the error
            // message, leaving any earlier logo in place.
            String path = data != null ? convertMediaUriToPath(data.getData()) : null;
            if (path != null) {
                // imagePath feeds the upload, while imageUri only redraws the preview after
                // recreation.
                imagePath = path;
                imageUri = data.getData().toString();
                getPicasso().load(data.getData()).fit().centerCrop().into(productLogo);
            } else {
                getSnackbarFragment().showSnackBar(getString(R.string.image_error2));
            }
        }
    }

    /**
     * The file path of a picked image: the MediaStore data column, or the path of a file URI.
     */
    private String convertMediaUriToPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.toString().startsWith("file") ? uri.getPath() : null;
        }
        try {
            // An empty result gives null, and a provider without the data column makes
            // getColumnIndexOrThrow throw; the finally closes the cursor on every path out.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every check runs, so each invalid field shows its error at once. A category and at least one
     * platform must be chosen.
     */
    private boolean validateForm() {
        // Using &= rather than && keeps every validate() call running even after one fails.
        boolean status = teamName.validate();
        status &= description.validate();
        status &= problem.validate();
        status &= benefits.validate();
        status &= targetAudience.validate();
        status &= functions.validate();
        // kindOfTeam and otherPlatform carry no validators, so neither is required here.
        return status && categoryId != Long.MIN_VALUE && !platformIds.isEmpty();
    }

    private void fillSubmissionData() {
        submissionData.setTeamName(teamName.getText().toString().trim());
        submissionData.setIdeaDescription(new FieldValueArray(description.getText().toString().trim()));
        // The form has one category, sent as a one-item list.
        List<Long> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        submissionData.setIdeaCategoryId(new FieldValueLongArray(categoryIds));
        List<Long> leader = new ArrayList<>();
        // The current user is always sent as leader, apart from the member ids.
        leader.add(getPreference().getUserId());
        submissionData.setTeamLeader(new FieldValueLongArray(leader));
        List<Long> memberIds = new ArrayList<>();
        for (Participant member : members) {
            memberIds.add(member.getId());
        }
        submissionData.setTeamMemberIds(new FieldValueLongArray(memberIds));
        submissionData.setIsLookingForTeamMember(new FieldValueArray(lookingForMembers.isChecked() ? "1" : "0"));
        submissionData.setProblemSolution(new FieldValueArray(problem.getText().toString().trim()));
        submissionData.setUserBenefits(new FieldValueArray(benefits.getText().toString().trim()));
        submissionData.setTargetAudience(new FieldValueArray(targetAudience.getText().toString().trim()));
        submissionData.setFunctionalElements(new FieldValueArray(functions.getText().toString().trim()));
        submissionData.setKindOfTeamMember(new FieldValueArray(kindOfTeam.getText().toString().trim()));
        // The other-platform text is sent only while its field is visible, that is while an
        // "other" platform is checked; otherwise an empty string goes.
        submissionData.setOtherPlatform(new FieldValueArray(
                otherPlatform.getVisibility() == View.VISIBLE ? otherPlatform.getText().toString().trim() : ""));
        // Copies, so later checkbox taps do not change a submission already built.
        submissionData.setPlatforms(new FieldValueLongArray(new ArrayList<>(platformIds)));
        submissionData.setLookingFor(new FieldValueLongArray(new ArrayList<>(roleIds)));
    }

    @Override
    public void onAgreementAccepted(boolean hasImage) {
        // Dismissed first; hasImage decides whether an upload (7303) comes before the submit,
        // which then starts from onRequestComplete.
        termsDialog.dismiss();
        if (hasImage) {
            ImageUploadLoader loader = new ImageUploadLoader(this, this, getPreference().getCookie(),
                    getPreference().getToken(), submissionData.getTeamName(), imagePath);
            RetrofitLoaderManager.init(getSupportLoaderManager(), 7303, loader, this);
        } else {
            submitIdea();
        }
    }

    private void submitIdea() {
        IdeaSubmissionLoader loader = new IdeaSubmissionLoader(this, this, submissionData,
                getPreference().getCookie(), getPreference().getToken(), isEdit);
        RetrofitLoaderManager.init(getSupportLoaderManager(), 7304, loader, this);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // The mask over submit stays up until no loader is running.
        showDialogMask(true, submit);
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String data) {
        // The finished loader is destroyed first, so hasRunningLoaders below counts only requests
        // still in flight.
        getSupportLoaderManager().destroyLoader(loaderId);
        if (success) {
            Gson gson = new Gson();
            switch (loaderId) {
                case 7301: // term lists
                    showFields(gson.fromJson(data, IdeaFieldsResponse.class));
                    break;
                case 7302: // participants, offered as team members
                    // A TypeToken carries the list's element type, which a class literal cannot.
                    List<Participant> participants = gson.fromJson(data, new TypeToken<List<Participant>>() {
                    }.getType());
                    teamMembersInput.setAdapter(new ArrayAdapter<Participant>(this, android.R.layout.simple_dropdown_item_1line, participants));
                    break;
                case 7303: // the logo is uploaded: the idea refers to its file
                    // The idea now refers to the uploaded file; clearing imagePath means a later
                    // resubmit, say after a failed 7304, opens the dialog with no image and skips
                    // a second upload.
                    submissionData.setImageField(gson.fromJson(data, ImageUploadResponse.class).getFileId());
                    imagePath = null;
                    submitIdea();
                    break;
                case 7304: // idea saved
                    // The caller sees RESULT_OK only once the idea has been saved.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        } else {
            // The message is shown through a post to the handler from Utils.getMainThread().
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }
        // Once nothing is running the mask goes, and the first time this happens the initial
        // requests count as complete, even if one of them failed.
        if (!getSupportLoaderManager().hasRunningLoaders()) {
            showDialogMask(false, submit);
            if (!isInitialRequestComplete) {
                initialRequestsComplete();
            }
        }
    }

    @Override
    public void onFailure(final Exception ex) {
        super.onFailure(ex);
        showDialogMask(false, submit);
        // Before the initial requests complete only super.onFailure reacts; afterwards the error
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
