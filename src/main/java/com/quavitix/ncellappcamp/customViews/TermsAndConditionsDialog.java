/*
 * Shows terms-and-conditions text with an agreement checkbox that enables the add-idea button. The
 * text comes from preferences when cached there. Otherwise a loader requests the
 * "terms-and-conditions" page, and its start, completion and failure callbacks switch between the
 * loading, content, error and no-connection containers. On success the first page's body is cached
 * in preferences and rendered from HTML. Pressing add idea passes the hasImage flag given at
 * creation to the callback.
 */
package com.quavitix.ncellappcamp.customViews;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.api.dao.BasicPageResponse;
import com.quavitix.ncellappcamp.fragments.dialog.BaseDialogFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.BasicPageDataLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class TermsAndConditionsDialog extends BaseDialogFragment implements LoaderInitiateListener,ApiResponseCallback {
    @InjectView(R.id.terms_and_conditions)
    TextView termsAndConditions;
    @InjectView(R.id.agreement)
    CheckBox agreement;
    @InjectView(R.id.no_connection_container)
    ViewGroup noConnectionContainer;
    /**
     * mCallback and hasImage are set only by newInstance and are not saved. A recreated dialog has
     * a null callback, so add idea then does nothing.
     */
    AgreementCallback mCallback;
    boolean hasImage;
    @InjectView(R.id.progress_dialog_mask)
    ViewGroup loadingContainer;
    @InjectView(R.id.connection_error_container)
    ViewGroup networkErrContainer;
    @InjectView(R.id.main_content)
    ViewGroup mainContainer;
    @InjectView(R.id.add_idea)
    TextView addIdea;
    @Override
    public int dialogLayout() {
        return R.layout.dialog_terms_and_conditions;
    }

    public static TermsAndConditionsDialog newInstance(AgreementCallback callback, boolean hasImage) {
        TermsAndConditionsDialog dialog = new TermsAndConditionsDialog();
        dialog.mCallback = callback;
        dialog.hasImage = hasImage;
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The connect button inside the no-connection container opens the system Wi-Fi settings.
        TextView enableWifi = ButterKnife.findById(noConnectionContainer,R.id.connect_network);
        enableWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        // Any cached text, even an empty string, skips the network. Nothing here refreshes the
        // cache.
        if (getPreference().getTermsConditions() != null) {
            Utils.UI.setFirstViewParamVisible(mainContainer,noConnectionContainer,loadingContainer,networkErrContainer);
            String bodyText = getPreference().getTermsConditions();
            termsAndConditions.setText(Html.fromHtml(bodyText));
        }else{
            loadFromApi();
        }
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's enabled state follows the checkbox. Before the first change it is
                // whatever the layout sets.
                addIdea.setEnabled(isChecked);
            }
        });
        addIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!= null){
                    // Only the callback is told. The dialog does not dismiss itself here.
                    mCallback.onAgreementAccepted(hasImage);
                }
            }
        });
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, String message, String data) {
        if (success){
            // The anonymous TypeToken subclass keeps the generic List<BasicPageResponse> type,
            // which Gson needs for the element type.
            Type listType = new TypeToken<List<BasicPageResponse>>() {
            }.getType();
            Gson gson = new Gson();
            List<BasicPageResponse> res = gson.fromJson(data, listType);
            // The response must be a JSON array with at least one element, since an empty array
            // makes get(0) throw.
            BasicPageResponse response = res.get(0);
            getPreference().setTermsConditions(response.getBody());
            Utils.UI.setFirstViewParamVisible(mainContainer,networkErrContainer,loadingContainer,noConnectionContainer);
            String bodyText = getPreference().getTermsConditions();
            termsAndConditions.setText(Html.fromHtml(bodyText));
        }else{
            Utils.UI.setFirstViewParamVisible(networkErrContainer,mainContainer,loadingContainer,noConnectionContainer);
            // The server's message is shown in the error container's error_message text view.
            setNetworkErrMessage(message);
        }
    }
    public void setNetworkErrMessage(String message){
        TextView errMessage = ButterKnife.findById(networkErrContainer,R.id.error_message);
        errMessage.setText(message);
    }
    @Override
    public void onFailure(Exception ex) {
        Utils.UI.setFirstViewParamVisible(networkErrContainer,mainContainer,loadingContainer,noConnectionContainer);
        setNetworkErrMessage(ex.getMessage());
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // While the loader runs, the loading container is listed first and the rest follow.
        Utils.UI.setFirstViewParamVisible(loadingContainer,mainContainer,noConnectionContainer,networkErrContainer);
    }
    public void loadFromApi() {
        BasicPageDataLoader loader = new BasicPageDataLoader(getActivity(), this, "terms-and-conditions");
        // Uses the fragment's own loader manager, unlike JoinTeamDialog, which uses the
        // activity's.
        RetrofitLoaderManager.init(getLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_BASIC_PAGE, loader, this);
    }
    public interface AgreementCallback{
        void onAgreementAccepted(boolean hasImage);
    }
}
