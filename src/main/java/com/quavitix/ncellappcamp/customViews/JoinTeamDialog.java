/*
 * Lets the user write a message asking to join a team and sends it with the idea id through a
 * loader. onActivityCreated builds the request holding the id, and a text watcher keeps the
 * request's message equal to the trimmed field text. Tapping join checks for a non-blank message
 * and a connection before starting the loader. The dialog is passed as both the loader's callback
 * and its initiation listener, so it shows a progress dialog on start. On the result it posts its
 * UI work to the main thread. On success the dialog closes and the callback receives a sentence
 * naming the team.
 */
package com.quavitix.ncellappcamp.customViews;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.api.dao.FieldValueArray;
import com.quavitix.ncellappcamp.api.dao.FieldValueLongArray;
import com.quavitix.ncellappcamp.api.dao.JoinRequestData;
import com.quavitix.ncellappcamp.fragments.dialog.BaseDialogFragment;
import com.quavitix.ncellappcamp.fragments.dialog.ProgressDialogFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.JoinTeamLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.Utils;

import icepick.Icicle;

import java.util.ArrayList;

public class JoinTeamDialog extends BaseDialogFragment implements View.OnClickListener, LoaderInitiateListener, ApiResponseCallback {

    /**
     * teamName, data and ideaId are marked for Icepick, so they are kept in saved state across
     * recreation.
     */
    @Icicle
    String teamName;
    @InjectView(R.id.joinTeam)
    TextView joinTeam;
    @InjectView(R.id.message)
    MaterialEditText message;
    @InjectView(R.id.dialog_container)
    LinearLayout dialogContainer;
    /**
     * Set only by newInstance, so it is lost on recreation and later taken from the host activity.
     */
    JoinTeamCallback callback;
    /**
     * Non-null only while a progress dialog is showing, which stops onLoaderInitiated from showing
     * a second one.
     */
    ProgressDialogFragment progressDialog;
    @Icicle
    JoinRequestData data;
    @Icicle
    Long ideaId;

    @Override
    public void restoreState() {
        // Fills the field from the saved request. If data or its message is absent, the
        // NullPointerException is only logged and the field stays as it was.
        try{
            message.setText(data.getMessage().getValue());
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int dialogLayout() {
        return R.layout.join_team_dialog_layout;
    }

    public static JoinTeamDialog newInstance(JoinTeamCallback callback, String teamName){
        JoinTeamDialog dialog = new JoinTeamDialog();
        dialog.callback = callback;
        dialog.teamName = teamName;
        return dialog;
    }

    Preferences pref;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets no arguments, so whoever shows the dialog must supply a Bundle, or
        // getArguments() is null here. A missing "ideaId" key is stored as Long.MIN_VALUE.
        ideaId = getArguments().getLong("ideaId", Long.MIN_VALUE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        // A dialog the system recreates has no callback; the host activity that shows it is one.
        if (callback == null) {
            callback = (JoinTeamCallback) getActivity();
        }
        pref = new Preferences(getActivity());
        message.addTextChangedListener(new MyTextWatcher());
        joinTeam.setOnClickListener(this);
        // A fresh request is built with a one-element id list. Example: ideaId 42 gives [42]. Its
        // message is set only by the text watcher.
        data = new JoinRequestData();
        ArrayList<Long> ideaIds=  new ArrayList<>();
        ideaIds.add(ideaId);
        data.setIdeaId(new FieldValueLongArray(ideaIds));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.joinTeam){
            // An empty or blank field is refused before any connectivity check or request.
            if(!message.getText().toString().trim().isEmpty()){
                if(Utils.checkInternetConnection(getActivity())){
                    // Cookie and token come from preferences, so the request carries the stored
                    // session.
                    JoinTeamLoader loader = new JoinTeamLoader(getActivity(),this,pref.getCookie(),pref.getToken(),data);
                    RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(),MyConstants.Loader.LOADER_ID_JOIN_TEAM,loader,this);
                }else{
                    Snackbar.make(dialogContainer,getString(R.string.check_your_connectivity),Snackbar.LENGTH_LONG).show();
                }
            }else{
                message.setError("Message cannot be empty ...");
            }
        }
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message,String data) {
        // If the fragment is already detached, the method returns at once and touches neither the
        // views nor the progress dialog.
        if (getActivity() == null){
            return;
        }
        // Destroying the finished loader frees its id, so a later tap can start a new request
        // under the same id.
        getActivity().getSupportLoaderManager().destroyLoader(loaderId);
        if (success){
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    // This local shadows the server's message. Example: teamName "Alpha" gives
                    // "Your request to join 'Alpha' has been sent to the team leader".
                    String message = "Your request to join '" + teamName + "' has been sent to the team leader";
                    callback.onJoinTeamRequestSent(message);
                }
            });
        }else{
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    Snackbar.make(dialogContainer,message,Snackbar.LENGTH_LONG).show();
                }
            });
        }
        // Posted after the success or failure runnable, so the progress dialog closes after that
        // runnable has run.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onFailure(final Exception ex) {
        // The exception's message is shown as is, and the progress dialog is closed in the same
        // posted step.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(dialogContainer,ex.getMessage(),Snackbar.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        if (progressDialog == null){
            // Given an empty title and the please-wait text, it is shown in the child fragment
            // manager under the tag "PD".
            progressDialog = ProgressDialogFragment.newInstance("",getString(R.string.please_wait));
            progressDialog.show(getChildFragmentManager(),"PD");
        }
    }

    private void dismissProgressDialog(){
        // Nulling the field lets the next request show a fresh progress dialog.
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public interface JoinTeamCallback{
        void onJoinTeamRequestSent(String responseMessage);
    }

    public class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit replaces the request's message with the whole trimmed text. Example: "  hi
            // " is stored as "hi".
            data.setMessage(new FieldValueArray(message.getText().toString().trim()));

        }
    }
}
