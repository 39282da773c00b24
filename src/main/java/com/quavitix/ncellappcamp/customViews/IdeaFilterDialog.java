/*
 * Shows category, role and platform checkboxes built from the three lists passed to newInstance,
 * and ticks each box whose trimmed name is in the saved filter sets. Every tick or untick changes
 * the matching set in place and writes all three sets to preferences straight away, so choices
 * persist without pressing OK. OK only tells the host activity through FilterListener and closes
 * the dialog. The lists are read from the arguments and the boxes are built in onActivityCreated.
 */
package com.quavitix.ncellappcamp.customViews;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.dao.IdeaRoles;
import com.quavitix.ncellappcamp.fragments.dialog.BaseDialogFragment;
import com.quavitix.ncellappcamp.interfaces.FilterListener;
import com.quavitix.ncellappcamp.utils.MyConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IdeaFilterDialog extends BaseDialogFragment {

    @InjectView(R.id.categoryList)
    LinearLayout categoryList;
    @InjectView(R.id.roleList)
    LinearLayout roleList;
    @InjectView(R.id.platformList)
    LinearLayout platformList;
    @InjectView(R.id.ok)
    TextView ok;
    /**
     * These sets are shared by every checkbox handler. Each click saves all three together, so
     * generateViewsFromData replaces any null set with an empty one before boxes exist.
     */
    Set<String> categorySet;
    Set<String> roleSet;
    Set<String> platformSet;
    List<IdeaCategory> categories;
    List<IdeaRoles> roles;
    List<IdeaPlatforms> platforms;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the dialog is attached
     * to its activity.
     */
    FilterListener listener;
    /**
     * The lists are kept in arguments, so they are read back if the system recreates the fragment.
     */
    public static IdeaFilterDialog newInstance(List<IdeaCategory> categories, List<IdeaRoles> roles, List<IdeaPlatforms> platforms){
        IdeaFilterDialog ideaFilterDialog = new IdeaFilterDialog();
        Bundle args = new Bundle();
        args.putSerializable(MyConstants.Extras.KEY_CATEGORIES, (Serializable) categories);
        args.putSerializable(MyConstants.Extras.KEY_ROLES, (Serializable) roles);
        args.putSerializable(MyConstants.Extras.KEY_PLATFORMS, (Serializable) platforms);
        ideaFilterDialog.setArguments(args);
        return ideaFilterDialog;
    }

    @Override
    public int dialogLayout() {
        return R.layout.filter_dialog_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FilterListener; otherwise this cast throws
        // ClassCastException.
        listener = (FilterListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These are unchecked casts of what newInstance stored. Each list must be non-null,
        // because generateViewsFromData iterates them directly.
        categories = (List<IdeaCategory>) getArguments().getSerializable(MyConstants.Extras.KEY_CATEGORIES);
        roles = (List<IdeaRoles>) getArguments().getSerializable(MyConstants.Extras.KEY_ROLES);
        platforms = (List<IdeaPlatforms>) getArguments().getSerializable(MyConstants.Extras.KEY_PLATFORMS);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSet();
                dismiss();
            }
        });
        // The filter map is read under the literal keys filterCategory, filterRoles and
        // filterPlatform. A missing key gives null, which becomes an empty set below. The
        // write-back call takes the sets in category, platform, role order, which differs from
        // this read order.
        HashMap<String,Set<String>> filterMap =  getPreference().getFilterPreferences();
        categorySet = filterMap.get("filterCategory");
        roleSet = filterMap.get("filterRoles");
        platformSet = filterMap.get("filterPlatform");
        generateViewsFromData();
    }

    private void generateViewsFromData() {
        // Clearing first keeps the boxes from doubling if this method runs again on the same
        // views.
        categoryList.removeAllViews();
        // A new empty set only reaches preferences on the first click in any list.
        if (categorySet == null){
            categorySet = new HashSet<>();
        }
        for (final IdeaCategory category : categories){
            final CheckBox cb = new CheckBox(getActivity());
            // Only the displayed label has "&amp;" turned into "&"; the stored key still holds the
            // raw name.
            cb.setText(category.getName().replace("&amp;", "&"));
            // getDimension already returns pixels, so the unit is given as PX to stop the size
            // being scaled a second time.
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked is
                    // already the new state.
                    if(cb.isChecked()){
                        // Set entries are trimmed names. " Games " and "Games" therefore share one
                        // entry, and ticking either box ticks both on the next build.
                        categorySet.add(category.getName().trim());
                    }else{
                        categorySet.remove(category.getName().trim());
                    }
                    getPreference().setFilterPreferences(categorySet,platformSet,roleSet);
                }
            });
            // setChecked does not fire the OnClickListener, so restoring the ticks here writes
            // nothing to preferences.
            cb.setChecked(categorySet.contains(category.getName().trim()));
            categoryList.addView(cb);
        }
        roleList.removeAllViews();
        if (roleSet == null){
            roleSet = new HashSet<>();
        }
        for (final IdeaRoles role : roles){
            final CheckBox cb = new CheckBox(getActivity());
            // Unlike categories, role and platform labels are shown exactly as named, with no
            // "&amp;" replacement.
            cb.setText(role.getName());
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cb.isChecked()){
                        roleSet.add(role.getName().trim());
                    }else{
                        roleSet.remove(role.getName().trim());
                    }
                    getPreference().setFilterPreferences(categorySet,platformSet,roleSet);
                }
            });
            cb.setChecked(roleSet.contains(role.getName().trim()));
            roleList.addView(cb);
        }
        platformList.removeAllViews();
        if (platformSet == null){
            platformSet = new HashSet<>();
        }
        for (final IdeaPlatforms platform : platforms){
            final CheckBox cb = new CheckBox(getActivity());
            cb.setText(platform.getName());
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cb.isChecked()){
                        platformSet.add(platform.getName().trim());
                    }else{
                        platformSet.remove(platform.getName().trim());
                    }
                    // The write covers all three sets, not just platforms, so it always saves the
                    // dialog's full current selection.
                    getPreference().setFilterPreferences(categorySet,platformSet,roleSet);
                }
            });
            cb.setChecked(platformSet.contains(platform.getName().trim()));
            platformList.addView(cb);
        }
    }
}
