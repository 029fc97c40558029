// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview) InfiniteScrollAdapter: wraps an adapter so its items repeat endlessly.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView view;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                scrollToCenter();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof DiscreteScrollView) {
            view = (DiscreteScrollView) recyclerView;
            scrollToCenter();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        view = null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, mapPositionToReal(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(mapPositionToReal(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    /** The wrapped adapter's position of the item the view rests on. */
    public int getRealCurrentPosition() {
        return view == null ? 0 : mapPositionToReal(view.getCurrentItem());
    }

    /** The position in this adapter, nearest the current one (the centre while no view shows it), that shows the wrapped item at realPosition. */
    public int getClosestPosition(int realPosition) {
        int count = wrapped.getItemCount();
        if (!isInfinite()) {
            return realPosition;
        }
        int current = view == null ? CENTER : view.getCurrentItem();
        int diff = realPosition - mapPositionToReal(current);
        if (Math.abs(diff) > count / 2) {
            diff += diff > 0 ? -count : count;
        }
        return current + diff;
    }

    private int mapPositionToReal(int position) {
        int count = wrapped.getItemCount();
        return isInfinite() ? Math.floorMod(position - CENTER, count) : position;
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    private void scrollToCenter() {
        if (view != null && isInfinite()) {
            view.scrollToPosition(CENTER);
        }
    }
}
