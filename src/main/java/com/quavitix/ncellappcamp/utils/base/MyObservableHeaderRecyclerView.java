/*
 * Keeps an empty view in step with a list whose first row is a header. The adapter observer and
 * both setters run checkIfEmpty, which compares the adapter's row count with the header alone.
 * Because each setter re-checks, the adapter and the empty view can be set in either order.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Observable list whose first row is a header: the empty view shows when the adapter holds no row
 * besides the header. The list itself stays visible, so the header does too.
 */
public class MyObservableHeaderRecyclerView extends ObservableRecyclerView {

    private View emptyView;

    /**
     * Only inserts and removals change the row count, and onChanged may change anything, so these
     * three callbacks are the ones that re-check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public MyObservableHeaderRecyclerView(Context context) {
        super(context);
    }

    public MyObservableHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyObservableHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaching from the old adapter stops its later changes from toggling this list's empty
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // With a null adapter checkIfEmpty does nothing, so the empty view keeps its last state.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            // A header alone gives a count of 1, so the empty view shows; a header plus one row
            // gives 2, so it hides.
            emptyView.setVisibility(getAdapter().getItemCount() <= 1 ? VISIBLE : GONE);
        }
    }
}
