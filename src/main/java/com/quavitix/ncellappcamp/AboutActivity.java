/*
 * Shows the about-us page on top of BasicPageActivity: the title comes from a string resource and
 * the first content comes from the stored preference. loadFromApi starts a loader for the page
 * keyed "about", and its result arrives in onRequestComplete. On success the JSON list is parsed,
 * the first page's body is saved to preferences and rendered as HTML. On failure the message is
 * shown in a snackbar.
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

public class AboutActivity extends BasicPageActivity {

    @Override
    public String pageTitle() {
        return getString(R.string.title_about_us);
    }

    @Override
    public String pageContent() {
        return getPreference().getAboutUs();
    }

    @Override
    public void onRequestComplete(final boolean success, final int loaderId, final String message, String data) {
        super.onRequestComplete(success, loaderId, message, data);
        if (success) {
            Type collectionType = new TypeToken<List<BasicPageResponse>>() {

            }.getType();
            Gson gson = new Gson();
            List<BasicPageResponse> pages = gson.fromJson(data, collectionType);
            // The body is saved first and then read back, so the stored text and the displayed
            // text are always the same value.
            getPreference().setAboutUs(pages.get(0).getBody());
            bodyText = getPreference().getAboutUs();
            body.setText(Html.fromHtml(bodyText));
        } else {
            // The snackbar call is posted to the main thread so the UI is touched there rather
            // than in the callback's own context.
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
        // The "about" key picks the page; the loader id is the same one FaqActivity uses for its
        // page fetch.
        BasicPageDataLoader dataLoader = new BasicPageDataLoader(this, this, "about");
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_BASIC_PAGE, dataLoader, this);
    }
}
