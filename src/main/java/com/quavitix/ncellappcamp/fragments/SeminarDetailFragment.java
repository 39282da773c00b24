/*
 * Shows one seminar's details through data binding. The description toggles between three
 * ellipsized lines and full text, and four sections list trainers, keynote speakers, panelists and
 * moderators, where each row opens a person detail screen. The seminar arrives through newInstance
 * and is saved as a Serializable so it survives recreation, while the expanded flag is kept
 * through Icepick. onActivityCreated binds the seminar and then builds the text state, the toggle
 * and the people rows, all of which need the binding that binding() inflated.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.PersonDetailActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.databinding.PersonBinding;
import com.quavitix.ncellappcamp.databinding.SeminarDetailBinding;
import com.quavitix.ncellappcamp.utils.base.BindingFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

public class SeminarDetailFragment extends BindingFragment {

	private Seminar seminar;
	private SeminarDetailBinding binding;

	/**
	 * True while the full description is shown; initDetailText rebuilds the view state from it
	 * after recreation.
	 */
	@Icicle
	boolean isDetailShown = false;

	public static SeminarDetailFragment newInstance(Seminar seminar) {
		SeminarDetailFragment detailFragment = new SeminarDetailFragment();
		// Stored on the field rather than in fragment arguments, so only onSaveInstanceState
		// carries it across recreation.
		detailFragment.seminar = seminar;
		return detailFragment;
	}

	@Override
	public int fragmentLayout() {
		return R.layout.fragment_seminar_detail;
	}

	@Override
	public boolean isDataBinding() {
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("seminar", seminar);
	}

	@Override
	public ViewDataBinding binding(LayoutInflater inflater, ViewGroup container) {
		binding = DataBindingUtil.inflate(inflater, fragmentLayout(), container, false);
		return binding;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A restored bundle replaces the seminar; on first creation the value set by newInstance
		// is used.
		if (savedInstanceState != null) {
			seminar = (Seminar) savedInstanceState.getSerializable("seminar");
		}
		binding.setSeminar(seminar);
		initDetailText();
		initDetailClick();
		initResourcePeople();
	}

	public void initDetailText() {
		if (isDetailShown) {
			// Integer.MAX_VALUE lines with no ellipsize shows the whole text; the else branch caps
			// it at three lines ending in an ellipsis.
			binding.seminarDetail.setMaxLines(Integer.MAX_VALUE);
			binding.seminarDetail.setEllipsize(null);
			binding.showDetail.setText(getString(R.string.hide_detail));
		} else {
			binding.seminarDetail.setMaxLines(3);
			binding.seminarDetail.setEllipsize(TextUtils.TruncateAt.END);
			binding.showDetail.setText(getString(R.string.show_detail));
		}
	}

	public void initDetailClick() {
		binding.showDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current ellipsize setting is what decides the direction, with END meaning
				// collapsed; both branches update the flag so it matches what is shown.
				if (binding.seminarDetail.getEllipsize() == TextUtils.TruncateAt.END) {
					isDetailShown = true;
					binding.seminarDetail.setMaxLines(Integer.MAX_VALUE);
					binding.seminarDetail.setEllipsize(null);
					binding.showDetail.setText(getString(R.string.hide_detail));
				} else {
					isDetailShown = false;
					binding.seminarDetail.setMaxLines(3);
					binding.seminarDetail.setEllipsize(TextUtils.TruncateAt.END);
					binding.showDetail.setText(getString(R.string.show_detail));
				}
			}
		});
	}

	public void initResourcePeople() {
		// Each container is emptied before filling, so running this again does not duplicate rows.
		binding.trainersContainer.removeAllViews();
		for (final Person person : seminar.getTrainers()) {
			addPersonView(binding.trainersContainer, person);
		}

		binding.keynoteSpeakersContainer.removeAllViews();
		for (final Person person : seminar.getKeyNoteSpeakers()) {
			addPersonView(binding.keynoteSpeakersContainer, person);
		}

		binding.panelistsContainer.removeAllViews();
		for (final Person person : seminar.getPanelists()) {
			addPersonView(binding.panelistsContainer, person);
		}

		binding.moderatorsContainer.removeAllViews();
		for (final Person person : seminar.getModerators()) {
			addPersonView(binding.moderatorsContainer, person);
		}
	}

	private void addPersonView(LinearLayout container, final Person person) {
		final PersonBinding personBinding = PersonBinding.bind(
				LayoutInflater.from(getContext())
						.inflate(R.layout.person_listing, container, false));
		personBinding.personRole.setVisibility(View.GONE);
		personBinding.setPerson(person);
		// Looked up once per row so the click handler can use this row's image as the shared
		// element.
		final CircleImageView personImage = ButterKnife.findById(personBinding.mainContent, R.id.person_image);
		personBinding.mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				final Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
				intent.putExtra("speaker_instance", person);

				// Below Lollipop the screen opens without a transition.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					startActivity(intent);
				} else {
					// The name is set at click time so it matches the shared element name passed
					// to makeSceneTransitionAnimation.
					personImage.setTransitionName(getString(R.string.transition_name_profile_image));
					final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation
							(getActivity(), personImage, getString(R.string
									.transition_name_profile_image));
					getActivity().startActivity(intent, options.toBundle());
				}
			}
        });
		container.addView(personBinding.mainContent);
	}

}
