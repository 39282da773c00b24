/*
 * Requests a password reset for the value typed into the dialog's single text field. Submit hides
 * the keyboard, requires the field to be non-empty and the device to be online, then starts a
 * PasswordResetLoader under a fixed loader id on the activity's loader manager, with this dialog
 * as callback. onLoaderInitiated shows a non-cancelable progress dialog. onRequestComplete and
 * onFailure both destroy the loader, dismiss that dialog and report the outcome in a Snackbar.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.MyProgressDialog;
import com.quavitix.ncellappcamp.fragments.dialog.BaseDialogFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.PasswordResetLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.validators.NotEmptyValidator;

public class ForgotPasswordDialog extends BaseDialogFragment implements ApiResponseCallback, LoaderInitiateListener {
    @InjectView(R.id.name)
    MaterialEditText etName;
    @InjectView(R.id.submit)
    TextView submit;
    @InjectView(R.id.cancel)
    TextView cancel;

    /**
     * Created in onActivityCreated; the loader callbacks rely on that having run first.
     */
    MyProgressDialog progressDialog;

    @Override
    public int dialogLayout() {
        return R.layout.dialog_forgot_password;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the cancel button closes the dialog; taps outside it are ignored.
        getDialog().setCanceledOnTouchOutside(false);

        etName.addValidator(new NotEmptyValidator("Field is missing."));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // validate applies the not-empty rule; on failure the field shows its message and
                // no request is sent.
                if (etName.validate()) {
                    sendRequest();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressDialog = MyProgressDialog.newInstance(null, getString(R.string.please_wait), getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, String message, String data) {
        dismissProgressDialog();
        if (success) {
            Snackbar.make(getView(),
                    getResources().getString(R.string.reset_password_success_message),
                    Snackbar.LENGTH_LONG).show();
        } else {
            // On failure, the message passed to the callback is shown unchanged.
            Snackbar.make(getView(), message,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Exception ex) {
        dismissProgressDialog();
        Snackbar.make(getView(), ex.getMessage(),
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        progressDialog.show(getActivity().getSupportFragmentManager(), "progress-dialog-fragment");
    }

    private void sendRequest() {
        // Without a connection the user only sees a Snackbar, and no loader is started.
        if (Utils.checkInternetConnection(getActivity())) {
            PasswordResetLoader loader = new PasswordResetLoader(getActivity().getApplicationContext(),
                    this, etName.getText().toString());
            // Starts the loader on the activity's loader manager under the same id that
            // dismissProgressDialog later destroys.
            RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_USER_FORGOT_PASSWORD, loader, this);
        } else {
            Snackbar.make(getView(), getResources().getString(R.string.check_your_connectivity),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    public void dismissProgressDialog(){
        // Destroyed on the activity's loader manager, where sendRequest started it, so that a
        // failed request is not started again when the activity returns.
        getActivity().getSupportLoaderManager().destroyLoader(MyConstants.Loader.LOADER_ID_USER_FORGOT_PASSWORD);
        // Dismissal is posted to the main thread, so it happens there whichever thread delivered
        // the callback.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Posts dismiss to the main thread, so callers need not be on it.
     */
    public void dismissSelf() {
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
