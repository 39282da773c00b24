/*
 * Full-screen dialog listing the app's third-party libraries. It builds items from four parallel
 * arrays, sorts them by name and opens a library's link with an ACTION_VIEW intent when its row is
 * tapped. Everything is set up in onCreate, after the window is resized and the layout is set.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.LibraryAdapter;
import com.quavitix.ncellappcamp.adapters.listitem.LibraryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LibrariesDialog extends AppCompatDialog {

    /**
     * The four arrays are parallel: index i in each describes the same library, and each array
     * holds 15 entries. An entry added to one needs matching entries in the other three at the
     * same index, or the loop in onCreate goes out of bounds.
     */
    String[] libraries =
            {
                    "Retrofit", "DiskLruCache", "Gson", "Icepick", "Android Compatibility Library v4",
                    "Android Compatibility Library v7", "Android-Iconics", "Butter Knife", "Picasso",
                    "MaterialEditText", "CircleImageView", "ViewPagerIndicator", "SmartTabLayout",
                    "Android Design Support Library", "changeloglib"};
    String[] authors = {
            "Square Inc.", "Jake Wharton", "Google", "Frankie Sardo", "Google", "Google",
            "Mike Penz", "Jake Wharton", "Square Inc.", "Kai Zhu", "Henning Dodenhof",
            "Jake Wharton", "ogaclejapan", "Google", "Gabriele Mariotti"};
    String[] licences = {
            "Apache License 2.0", "Apache License 2.0", "Apache License 2.0", "Eclipse Public License",
            "Apache License 2.0", "Apache License 2.0", "Apache License 2.0", "Apache License 2.0",
            "Apache License 2.0", "Apache License 2.0", "Apache License 2.0", "Apache License 2.0",
            "Apache License 2.0", "Apache License 2.0", "Apache License 2.0"};
    String[] links =
            {
                    "https://github.com/square/retrofit",
                    "https://github.com/JakeWharton/DiskLruCache",
                    "https://github.com/google/gson",
                    "https://github.com/frankiesardo/icepick",
                    "https://github.com/android/platform_frameworks_support/tree/master/v4",
                    "https://github.com/android/platform_frameworks_support/tree/master/v7",
                    "https://github.com/mikepenz/Android-Iconics",
                    "https://github.com/JakeWharton/butterknife",
                    "https://github.com/square/picasso",
                    "https://github.com/rengwuxian/MaterialEditText",
                    "https://github.com/hdodenhof/CircleImageView",
                    "https://github.com/JakeWharton/ViewPagerIndicator",
                    "https://github.com/ogaclejapan/SmartTabLayout",
                    "https://github.com/android/platform_frameworks_support/tree/master/design",
                    "https://github.com/gabrielemariotti/changeloglib"
            };

    /**
     * Filled and sorted in onCreate. Its order, not the arrays' order, is what the list shows.
     */
    List<LibraryItem> libraryList = new ArrayList<>();
    ListView listView;

    public LibrariesDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current window attributes are copied first, so only width and height change to
        // MATCH_PARENT and the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_library);
        listView = (ListView) findViewById(R.id.library_list);

        // The loop bound comes from libraries, so the other arrays must be at least as long.
        for (int i = 0; i < libraries.length; i++) {
            libraryList.add(LibraryItem.init(libraries[i], authors[i], licences[i], links[i]));
        }

        // Sorting ignores case. For example "changeloglib" lands between "Butter Knife" and
        // "CircleImageView", whereas a case-sensitive sort would put it after every capitalised
        // name.
        Collections.sort(libraryList, new Comparator<LibraryItem>() {
            @Override
            public int compare(LibraryItem libraryItem, LibraryItem t1) {
                return libraryItem.getName().compareToIgnoreCase(t1.getName());
            }
        });
        LibraryAdapter adapter = new LibraryAdapter(getContext(), libraryList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item is read from the adapter at its position, so the link belongs to
                // the sorted entry, not to index i of the arrays.
                String url = ((LibraryItem) adapterView.getItemAtPosition(i)).getLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }
        });
    }
}
