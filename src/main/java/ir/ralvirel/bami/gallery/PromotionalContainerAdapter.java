/*
 * Binds a list of PromotionalContainer items to RecyclerView rows through data binding. Each
 * holder passes its item to the binding's promotional variable, which the layout reads. It also
 * wires two click targets: the thumbnail reports onPrimaryClick and the image view reports
 * onSecondaryClick, both with the bound position.
 */
package ir.ralvirel.bami.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.binding.PromotionalItemBinding;
import ir.ralvirel.bami.data.model.PromotionalContainer;

import java.util.ArrayList;

public final class PromotionalContainerAdapter
        extends RecyclerView.Adapter<PromotionalContainerAdapter.PromotionViewHolder> {

    
    /**
     * The adapter keeps a reference to this list, so changes made to it from outside need a
     * RecyclerView notify call before the rows update.
     */
    private final ArrayList<PromotionalContainer> photos;
    
    private final PromotionClickListener listener;

  @Override
  public int getItemCount() {
    return photos.size();
  }
  
  @Override
  public void onBindViewHolder(PromotionViewHolder p0, int p1) {
    p0.bind(p1);
  }
  
  @Override
  public PromotionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // The row is inflated without being attached to the parent, because RecyclerView adds it
    // itself.
    ViewDataBinding inflate = DataBindingUtil.inflate(inflater, 2131493029,
            viewGroup, false);
    PromotionalItemBinding promotionalItemBinding = (PromotionalItemBinding) inflate;
    return new PromotionViewHolder(promotionalItemBinding);
  }
  
  public PromotionalContainerAdapter(ArrayList<PromotionalContainer> photos,
                                     PromotionClickListener listener) {
        super();
        this.photos = photos;
        this.listener = listener;
    }
  
  public final class PromotionViewHolder extends RecyclerView.ViewHolder {
    
    private final PromotionalItemBinding binding;
    
    /**
     * Both listeners are replaced on every bind, so a recycled holder never reports the row it
     * showed before.
     */
    public final void bind(final int position) {
      this.binding.setPromotional(photos.get(position));
      this.binding.thumbnail.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          listener.onPrimaryClick(position); }
      });
      this.binding.imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          listener.onSecondaryClick(position); }
      });
    }
    
    public PromotionViewHolder(PromotionalItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
  }
  }
}
