/*
 * Declares a fragment on the base class whose layout resource id is zero.
 */
package com.quavitix.ncellappcamp.fragments;

import com.quavitix.ncellappcamp.utils.base.BaseFragment;

public class SeminarDetails extends BaseFragment {
	@Override
	public int fragmentLayout() {
		return 0;
	}
}
