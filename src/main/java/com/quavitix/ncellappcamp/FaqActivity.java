/*
 * Shows the FAQ page on top of BasicPageActivity: the title comes from a string resource and the
 * first content comes from the stored FAQ preference. loadFromApi starts a loader for the page
 * with key "contact", and its result arrives in onRequestComplete. On success the first page's
 * body in the JSON list is saved as the FAQ preference and rendered as HTML. On failure the
 * message is shown in a snackbar posted to the main thread.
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

public class FaqActivity extends BasicPageActivity {

    @Override
    public String pageTitle() {
        return getString(R.string.title_faq);
    }

    @Override
    public String pageContent() {
        return getPreference().getFaq();
    }

    @Override
    public void onRequestComplete(final boolean success, final int loaderId, final String message, String data) {
        super.onRequestComplete(success, loaderId, message, data);
        if (success) {
            Type collectionType = new TypeToken<List<BasicPageResponse>>() {

            }.getType();
            Gson gson = new Gson();
            List<BasicPageResponse> pages = gson.fromJson(data, collectionType);
            // Saving before reading back keeps the preference and the shown text identical.
            getPreference().setFaq(pages.get(0).getBody());
            bodyText = getPreference().getFaq();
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
        // The page key sent here is "contact", and the loader id is shared with AboutActivity.
        BasicPageDataLoader dataLoader = new BasicPageDataLoader(this, this, "contact");
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_BASIC_PAGE, dataLoader, this);
    }
}
