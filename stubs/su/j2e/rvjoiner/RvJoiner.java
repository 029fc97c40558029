// Stand-in for RvJoiner (su.j2e:rv-joiner) RvJoiner: joins several adapters into one list, handed on to RecyclerView's ConcatAdapter.
package su.j2e.rvjoiner;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class RvJoiner {
    private final ConcatAdapter adapter = new ConcatAdapter();

    public void add(JoinableAdapter joinable) {
        adapter.addAdapter(joinable.getAdapter());
    }

    /** The single adapter showing every joined adapter's items in the order they were added. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }
}
