// Stand-in for RvJoiner (su.j2e:rv-joiner) JoinableAdapter: one adapter to be joined into an RvJoiner list.
package su.j2e.rvjoiner;

import androidx.recyclerview.widget.RecyclerView;

public class JoinableAdapter {
    private final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    public JoinableAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }
}
