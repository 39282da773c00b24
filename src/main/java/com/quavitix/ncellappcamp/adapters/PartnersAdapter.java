/*
 * Shows partners in a RecyclerView using data binding. Each row is inflated through
 * DataBindingUtil, and binding a position just hands that partner to the generated binding, which
 * fills the layout.
 */
package com.quavitix.ncellappcamp.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Partners;
import com.quavitix.ncellappcamp.databinding.PartnerBinding;

import java.util.List;

public class PartnersAdapter extends RecyclerView.Adapter<PartnersAdapter.PartnersViewHolder> {

    private List<Partners> partners;
    private Context context;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after the adapter
     * is notified.
     */
    public PartnersAdapter(List<Partners> partners, Context context) {
        this.partners = partners;
        this.context = context;
    }

    @Override
    public PartnersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PartnerBinding partnerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_partners_showcase, parent, false);

        return new PartnersViewHolder(partnerBinding);
    }

    @Override
    public void onBindViewHolder(PartnersViewHolder holder, int position) {
        holder.bindPartner(partners.get(position));
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    /**
     * Keeps the generated binding for its row, so rebinding on recycle only swaps the bound
     * partner object instead of looking views up again.
     */
    class PartnersViewHolder extends RecyclerView.ViewHolder {
        private PartnerBinding binding;

        public PartnersViewHolder(final PartnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindPartner(Partners partner) {
            binding.setPartner(partner);
        }
    }
}
