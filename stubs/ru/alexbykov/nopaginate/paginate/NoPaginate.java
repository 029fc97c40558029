// Stand-in for NoPaginate (ru.alexbykov:nopaginate) NoPaginate: calls onLoadMore when the list is scrolled to its end.
package ru.alexbykov.nopaginate.paginate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;

public class NoPaginate {
    private final RecyclerView recyclerView;
    private final OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean error;
    private boolean noMoreItems;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkEndReached();
        }
    };

    NoPaginate(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.recyclerView = recyclerView;
        this.onLoadMoreListener = onLoadMoreListener;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.post(this::checkEndReached);
    }

    public static NoPaginateBuilder with(RecyclerView recyclerView) {
        return new NoPaginateBuilder(recyclerView);
    }

    /** Marks a page as loading; no further page is asked for until it is switched off. */
    public void showLoading(boolean show) {
        loading = show;
    }

    /** Marks the last page as failed; no further page is asked for until it is switched off. */
    public void showError(boolean show) {
        error = show;
    }

    /** When true, onLoadMore is no longer called. */
    public void setNoMoreItems(boolean isNoMoreItems) {
        noMoreItems = isNoMoreItems;
    }

    public void unbind() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void checkEndReached() {
        if (loading || error || noMoreItems || onLoadMoreListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
