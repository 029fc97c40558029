// Stand-in for NoPaginate (ru.alexbykov:nopaginate) OnLoadMoreListener: asked for the next page.
package ru.alexbykov.nopaginate.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
