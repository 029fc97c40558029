// Stand-in for RvJoiner (su.j2e:rv-joiner) RvJoiner: joins several adapters into one list, handed on to RecyclerView's ConcatAdapter.
package su.j2e.rvjoiner;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RvJoiner {
    private final List<JoinableAdapter> joined = new ArrayList<>();
    private ConcatAdapter adapter;

    public void add(JoinableAdapter joinable) {
        joined.add(joinable);
        if (adapter != null) adapter.addAdapter(joinable.getAdapter());
    }

    /**
     * The single adapter showing every joined adapter's items in the order they were added. Built when first asked
     * for: ConcatAdapter counts a joined adapter's items when it joins, and the app fills its adapters after add()
     * (announcing them as changed rows, which ConcatAdapter does not count).
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        if (adapter == null) {
            adapter = new ConcatAdapter();
            for (JoinableAdapter joinable : joined) adapter.addAdapter(joinable.getAdapter());
        }
        return adapter;
    }
}
