/*
 * Lists people in a RecyclerView through data binding and filters them by a typed query. The
 * adapter owns a copy of the list it shows. A PeopleFilter built with the full list computes
 * matches on the filter's worker thread; on publish it replaces the contents of the adapter's list
 * and refreshes the view. Tapping a row hands the person to the ClickCallback, together with a
 * scene-transition bundle for the profile image on newer Android versions.
 */
package com.quavitix.ncellappcamp.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.FLinearLayout;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.databinding.PersonBinding;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Person> filteredList;
    private Context context;
    private ClickCallback callback;

    public PeopleAdapter(Context context, List<Person> peopleList, ClickCallback callback) {
        this.context = context;
        this.callback = callback;
        // Copying the list lets filtering clear and refill it without touching the caller's list.
        filteredList = new ArrayList<>(peopleList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonBinding personBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.person_listing, parent, false);
        return new PeopleViewHolder(personBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((PeopleViewHolder) holder).bindPerson(filteredList.get(position));

        ((PeopleViewHolder) holder).mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // On Lollipop and later, the image gets the shared transition name and the options
                // bundle is stored under transition_bundle. On older versions the callback gets an
                // empty bundle. The context must be a BaseActivity here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((PeopleViewHolder) holder).personImage.setTransitionName(context.getString(R.string.transition_name_profile_image));
                    b.putBundle("transition_bundle", ActivityOptions.makeSceneTransitionAnimation(
                            (BaseActivity) context,
                            ((PeopleViewHolder) holder).personImage,
                            context.getString(R.string.transition_name_profile_image))
                            .toBundle());
                }

                callback.onClick(filteredList.get(position), b);
            }
        });

    }

    /**
     * Views are taken both from the generated binding and by ButterKnife on the binding's
     * mainContent, which is also the holder's item view.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.main_content)
        FLinearLayout mainContent;
        @InjectView(R.id.person_image)
        CircleImageView personImage;
        private PersonBinding binding;

        public PeopleViewHolder(final PersonBinding binding) {
            super(binding.mainContent);
            this.binding = binding;
            ButterKnife.inject(this, binding.mainContent);
        }

        public void bindPerson(Person person) {
            binding.setPerson(person);
        }

    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Each call creates a new filter over the given list. That list should be the full, unfiltered
     * one, since matching always starts from it.
     */
    public Filter getFilter(List<Person> peopleList) {
        return new PeopleFilter(this, peopleList);
    }

    /**
     * Returns the adapter's live list, which the next filter publish will overwrite.
     */
    public List<Person> getPeopleList() {
        return filteredList;
    }

    public interface ClickCallback {
        void onClick(Person person, Bundle b);
    }

    class PeopleFilter extends Filter {

        private final PeopleAdapter adapter;
        private final List<Person> initialList;
        /**
         * Reused across runs and cleared at the start of each one; it is separate from the
         * adapter's list of the same name.
         */
        private final List<Person> filteredList;

        public PeopleFilter(PeopleAdapter adapter, List<Person> list) {
            this.adapter = adapter;
            this.initialList = list;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            filteredList.clear();
            final FilterResults filterResults = new FilterResults();

            // An empty query shows the whole list.
            if (constraint.length() == 0) {
                for (Person person : initialList) {
                    person.clearSpan();   // Clear Styling of TextView
                }
                filteredList.addAll(initialList);
            } else {
                // Matching is case-insensitive substring search over name, designation and
                // organization; a missing designation or organization matches nothing.
                final String filterPattern = constraint.toString().toLowerCase();

                for (final Person person : initialList) {
                    if (person.getName().toLowerCase().contains(filterPattern) ||
                            (person.getDesignation() != null && person.getDesignation().toLowerCase().contains(filterPattern)) ||
                            (person.getOrganization() != null && person.getOrganization().toLowerCase().contains(filterPattern))) {

                        person.highlightSearchText(filterPattern);  // Highlight search list
                        filteredList.add(person);
                    }
                }
            }

            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Copying into the adapter's own list, instead of assigning the result list, keeps the
            // filter's reusable list separate from what the adapter displays.
            adapter.filteredList.clear();
            adapter.filteredList.addAll((ArrayList<Person>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }
}
