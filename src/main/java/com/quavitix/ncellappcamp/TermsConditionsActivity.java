/*
 * Shows the terms and conditions page on top of the shared basic-page screen. The title comes from
 * a string resource, and the body is first read from the cached preference value. loadFromApi
 * fetches the page through a loader whose result arrives in onRequestComplete, which caches the
 * new text and renders it.
 */
package com.quavitix.ncellappcamp;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.api.dao.BasicPageResponse;
import com.quavitix.ncellappcamp.loaders.BasicPageDataLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BasicPageActivity;

import java.lang.reflect.Type;
import java.util.List;

public class TermsConditionsActivity extends BasicPageActivity {

    @Override
    public String pageTitle() {
        return getString(R.string.title_terms_conditions);
    }

    @Override
    public String pageContent() {
        return getPreference().getTermsConditions();
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String response) {
        super.onRequestComplete(success, loaderId, message, response);

        if (success) {
            Type type = new TypeToken<List<BasicPageResponse>>() {
            }.getType();
            Gson gson = new Gson();
            List<BasicPageResponse> tc = gson.fromJson(response, type);
            getPreference().setTermsConditions(tc.get(0).getBody());
            bodyText = getPreference().getTermsConditions();
            body.setText(Html.fromHtml(bodyText));
        } else {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }
    }

    @Override
    public void loadFromApi() {
        BasicPageDataLoader loader = new BasicPageDataLoader(this, this, "terms-and-conditions");
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_BASIC_PAGE, loader, this);
    }
}
