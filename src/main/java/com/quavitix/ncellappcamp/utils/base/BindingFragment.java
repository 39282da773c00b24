/*
 * Lets a fragment supply its view either from the BaseFragment path or from a data binding root,
 * chosen by isDataBinding.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingFragment extends BaseFragment {
    public boolean isDataBinding(){
        return false;
    }

    public ViewDataBinding binding(LayoutInflater inflater, ViewGroup container){
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass returning true from isDataBinding must also override binding, since the
        // default returns null and getRoot would then throw.
        return !isDataBinding() ? super.onCreateView(inflater, container, savedInstanceState) :
                binding(inflater, container).getRoot();
    }
}
