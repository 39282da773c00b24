/*
 * Shows a seminar's resources (album link, presentations, videos) through data binding and tracks
 * the loading of a cover image with three flags. The onImage methods set those flags and switch
 * between a progress indicator, a view-more area and a reload icon. After recreation,
 * onActivityCreated replays the matching state from the restored flags. The seminar arrives
 * through newInstance and survives recreation as a Serializable, and an empty-state message
 * appears when it has no album link, presentations or videos.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.databinding.SeminarResourceBinding;
import com.quavitix.ncellappcamp.utils.ListItemBinding;
import com.quavitix.ncellappcamp.utils.base.BindingFragment;

import icepick.Icicle;

public class SeminarResourcesFragment extends BindingFragment {

	private Seminar seminar;
	private SeminarResourceBinding binding;

	/**
	 * The three flags are restored through Icepick, so the latest reached state is kept after
	 * recreation; a cover that loads on a retry clears the error flag.
	 */
	@Icicle
	boolean isImageLoading = false;

	@Icicle
	boolean isImageLoadReady = false;

	@Icicle
	boolean isImageLoadError = false;

	public static SeminarResourcesFragment newInstance(Seminar seminar) {
		final SeminarResourcesFragment fragment = new SeminarResourcesFragment();
		// Stored on the field, not in arguments; onSaveInstanceState is what keeps it across
		// recreation.
		fragment.seminar = seminar;
		return fragment;
	}

	@Override
	public int fragmentLayout() {
		return R.layout.fragment_seminar_resources;
	}

	@Override
	public boolean isDataBinding() {
		return true;
	}

	@Override
	public ViewDataBinding binding(LayoutInflater inflater, ViewGroup container) {
		binding = DataBindingUtil.inflate(inflater, fragmentLayout(), container, false);
		return binding;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("seminar", seminar);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			seminar = (Seminar) savedInstanceState.getSerializable("seminar");
			// Replays loading, ready or error from the flags, e.g. loading true and ready true
			// with error false gives the ready state; any combination that matches none of the
			// three keeps the layout's default views.
			if (isImageLoading && !isImageLoadReady && !isImageLoadError) {
				initImageLoadingState();
			} else if (isImageLoading && isImageLoadReady && !isImageLoadError) {
				initImageLoadReadyState();
			} else if (isImageLoading && !isImageLoadReady && isImageLoadError) {
				initImageLoadErrorState();
			}
		}
		binding.setSeminar(seminar);
		checkForEmptyView();
	}

	public void checkForEmptyView() {
		// All three must be absent for the empty state; both lists are dereferenced here, so they
		// must not be null.
		if (seminar.fbAlbumLink == null && seminar.presentationList.isEmpty() && seminar.videoList.isEmpty()) {
			ButterKnife.findById(getView(), R.id.empty_state_container)
					.setVisibility(View.VISIBLE);
			((TextView) ButterKnife.findById(getView(), R.id.empty_state_container)
					.findViewById(R.id.empty_state_message))
					.setText(getString(R.string.no_resources_found));
		}
	}

	public void onImageLoading() {
		// Set on the first load and never cleared by these methods, so every restored state
		// requires it.
		isImageLoading = true;
		initImageLoadingState();
	}

	public void onImageReady() {
		isImageLoadReady = true;
		isImageLoadError = false;
		initImageLoadReadyState();
	}

	public void onImageLoadError() {
		isImageLoadError = true;
		initImageLoadErrorState();
	}

	private void initImageLoadingState() {
		binding.imageLoadProgress.setVisibility(View.VISIBLE);
		// Hides the view-more area and reload icon so only the progress indicator shows.
		binding.viewMoreContainer.setVisibility(View.GONE);
		binding.reloadLogoIcon.setVisibility(View.GONE);
	}

	private void initImageLoadReadyState() {
		binding.imageLoadProgress.setVisibility(View.GONE);
		binding.viewMoreContainer.setVisibility(View.VISIBLE);
		// Tapping the photo area opens the album link with ACTION_VIEW in whatever app handles
		// that URI.
		binding.fbPhotoContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(seminar.getFbAlbumLink()));
				startActivity(i);
			}
		});
	}

	private void initImageLoadErrorState() {
		binding.imageLoadProgress.setVisibility(View.GONE);
		binding.reloadLogoIcon.setVisibility(View.VISIBLE);
		// Resets the cover to a color placeholder; the click listener here replaces the
		// album-opening one and retries the cover load instead.
		binding.coverImage.setImageResource(R.color.tab_background);
		binding.fbPhotoContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListItemBinding.setFbCover(binding.coverImage, seminar);
			}
		});
	}
}
