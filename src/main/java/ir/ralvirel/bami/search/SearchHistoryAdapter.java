/*
 * RecyclerView adapter that shows search history entries as chips in a list that the caller
 * supplies and that the adapter changes in place. Each view holder inflates layout_search_history,
 * binds the entity at its position into the chip and sets a bold font on it. A tap on the chip
 * goes to the listener's onEntitySelect, and a tap on the close icon goes to onEntityRemove.
 * addEntity and removeEntity change the shared list and send the matching insert or remove
 * notification, so the list must not be changed elsewhere without notifying the adapter.
 */
package ir.ralvirel.bami.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.binding.ChipBinding;
import ir.ralvirel.bami.data.local.database.search.SearchEntity;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SearchHistoryListener callback;
    private final ArrayList<SearchEntity> data;

    public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        private final ChipBinding binding;
        /**
         * Holds the entity from the latest bind, which the click listeners read when a click
         * happens.
         */
        private SearchEntity entity;

        public SearchHistoryViewHolder(ChipBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(int position) {
            // Reads straight from the adapter's list, so the position must be valid for the list
            // as it is now.
            this.entity = SearchHistoryAdapter.this.data.get(position);
            SearchEntity searchEntity = this.entity;
            // A null element skips binding and the listener setup.
            if (searchEntity == null) {
                return;
            }
            this.binding.setItem(searchEntity);
            this.binding.clipSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reading entity at click time, not at bind time, means that a holder rebound
                    // to another position reports its new entity.
                    SearchHistoryListener callback = SearchHistoryAdapter.this.callback;
                    SearchEntity entity = SearchHistoryViewHolder.this.entity;
                    Objects.requireNonNull(entity);
                    callback.onEntitySelect(entity);
                }
            });
            this.binding.clipSearch.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SearchHistoryListener callback = SearchHistoryAdapter.this.callback;
                    SearchEntity entity = SearchHistoryViewHolder.this.entity;
                    Objects.requireNonNull(entity);
                    callback.onEntityRemove(entity);
                }
            });
            CheckBox checkBox = this.binding.clipSearch;
            View root = this.binding.getRoot();
            checkBox.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.iran_sans_font_bold));
        }
    }

    public SearchHistoryAdapter(SearchHistoryListener callback, ArrayList<SearchEntity> data) {
        this.callback = callback;
        this.data = data;
    }

    public final void addEntity(SearchEntity searchEntity) {
        this.data.add(searchEntity);
        // The entity is appended, so after the add its position is size minus one; with three
        // items before, the new one is at index 3.
        notifyItemInserted(this.data.size() - 1);
    }

    public final void removeEntity(SearchEntity searchEntity) {
        // The index is taken before removal because the entity is gone from the list afterwards;
        // remove(Object) drops the first equal element, the same one indexOf finds.
        int index = this.data.indexOf(searchEntity);
        this.data.remove(searchEntity);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((SearchHistoryViewHolder) viewHolder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The binding is cast to ChipBinding, so the layout's generated binding must be that type.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_search_history, viewGroup, false);
        return new SearchHistoryViewHolder((ChipBinding) binding);
    }
}
