/*
 * Adapter for a horizontal carousel of promotional containers, with each row bound to one
 * container through data binding. It owns one list that replaceItems swaps wholesale, and rows
 * read from it by position.
 */
package ir.ralvirel.bami.ugc.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.binding.PromotionalBannerBinding;

import java.util.ArrayList;
import java.util.List;

public final class PromotionalAdapter extends RecyclerView.Adapter<PromotionalAdapter.PromotionalViewHolder> {
    /**
     * Final and never null; its contents change only through replaceItems.
     */
    private final ArrayList<PromotionalContainer> items;


    public PromotionalAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(PromotionalViewHolder viewHolder, int index) {
        // RecyclerView passes an index below getItemCount, which is the list size.
        PromotionalContainer container = items.get(index);
        viewHolder.bind(container);
    }

    @Override
    public PromotionalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131493131, viewGroup, false);
        return new PromotionalViewHolder((PromotionalBannerBinding) binding);
    }


    public final void replaceItems(List<PromotionalContainer> list) {
        // Clears before adding so that the list holds only the new items; the whole list is
        // redrawn, since no diff is taken.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class PromotionalViewHolder extends RecyclerView.ViewHolder {
        private final PromotionalBannerBinding binding;

        public PromotionalViewHolder(PromotionalBannerBinding promotionalBannerBinding) {
            super(promotionalBannerBinding.getRoot());
            this.binding = promotionalBannerBinding;
        }

        public final void bind(PromotionalContainer promotionalContainer) {
            this.binding.setPromotional(promotionalContainer);
        }
    }
}
