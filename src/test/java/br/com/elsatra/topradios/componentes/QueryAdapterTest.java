/*
 * Tests QueryAdapter's text filter over the 64 query states, and EmptyRecyclerView's switching of
 * its empty view. filter() blocks until the filter's completion callback fires. Items is a bare
 * adapter whose count is set by hand before each notify call.
 */
package br.com.elsatra.topradios.componentes;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import br.com.elsatra.topradios.TestDataKt;
import br.com.elsatra.topradios.modelos.QueryModelKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The filter reports back through the main looper. The one-element array lets the lambda set
     * the flag, and settleUntil timing out fails the test.
     */
    private void filter(QueryAdapter adapter, String text) {
        boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        assertTrue(TestDataKt.settleUntil(() -> done[0]));
    }

    @Test
    public void filtersByNameOrFilterTextIgnoringCase() throws Exception {
        QueryAdapter adapter = new QueryAdapter(context, android.R.layout.simple_list_item_1, QueryModelKt.getQueryStates());
        assertEquals(64, adapter.getCount());
        // Matching ignores case, looks at the display name or the filter text, and keeps list
        // order. São Paulo matches only through its filter text; the other four match on "sp" in
        // their names.
        filter(adapter, "sP");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i).getDisplayName());
        assertEquals(Arrays.asList("Espírito Santo", "São Paulo", "Esportes", "Gospel", "Religiosa - Espírita"), names);
        // Position 1 yields 25, so the id comes from the item rather than from its position.
        assertEquals(25, adapter.getItemId(1));
        // This matches on the accented display name, since the filter text here is "Community
        // Radio".
        filter(adapter, "rádio comu");
        assertEquals(1, adapter.getCount());
        assertEquals("Community Radio", adapter.getItem(0).getFilterText());
        // The display name holds no "chr", so this match comes from the filter text.
        filter(adapter, "chr");
        assertEquals("Contemporary Hit Radio", adapter.getItem(0).getDisplayName());
        // An empty constraint brings back all 64 entries.
        filter(adapter, "");
        assertEquals(64, adapter.getCount());
    }

    /**
     * The count is changed by hand, and the matching notify call then tells observers.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;
        public int getItemCount() { return count; }
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) {
            return new RecyclerView.ViewHolder(new View(p.getContext())) {};
        }
        public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
    }

    @Test
    public void emptyRecyclerViewShowsEmptyViewWithoutItems() {
        EmptyRecyclerView list = new EmptyRecyclerView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        View empty = new FrameLayout(context);
        empty.setVisibility(View.GONE);
        list.setEmptyView(empty);
        // The empty view is shown as soon as it is set, even before any adapter exists.
        assertEquals(View.VISIBLE, empty.getVisibility());
        Items items = new Items();
        list.setAdapter(items);
        assertEquals(View.VISIBLE, empty.getVisibility());
        items.count = 2;
        items.notifyItemRangeInserted(0, 2);
        // Each notification rechecks the count: an insert hides the empty view, removal down to
        // zero shows it, and a full change with one item hides it again.
        assertEquals(View.GONE, empty.getVisibility());
        items.count = 0;
        items.notifyItemRangeRemoved(0, 2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        items.count = 1;
        items.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
    }
}
