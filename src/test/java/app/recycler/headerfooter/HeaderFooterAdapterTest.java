package app.recycler.headerfooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = Arrays.asList("a", "b", "c");

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void placesHeadersAndFootersAroundTheInnerItems() {
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<>(new Inner());
        View header = new View(RuntimeEnvironment.getApplication());
        View footer1 = new View(RuntimeEnvironment.getApplication());
        View footer2 = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(header);
        adapter.addFooterView(footer1);
        adapter.addFooterView(footer2);

        assertEquals(6, adapter.getItemCount());
        assertEquals(100000, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(200001, adapter.getItemViewType(5));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertSame(footer2, adapter.onCreateViewHolder(parent, 200001).itemView);
        RecyclerView.ViewHolder item = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(item, 2);
        assertEquals("b", ((TextView) item.itemView).getText().toString());

        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        recyclerView.setLayoutManager(grid);
        adapter.onAttachedToRecyclerView(recyclerView);
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
    }
}
