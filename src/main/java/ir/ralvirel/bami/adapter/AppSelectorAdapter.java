/*
 * Shows a list of installed-package names in a RecyclerView, and each row resolves its icon and
 * label through AppInfoHelper when it is bound. The adapter holds the list and the listener. Each
 * view holder reads the list through the enclosing instance. When a row is clicked, the holder
 * reports that row's package name and resolved label to the listener.
 */
package ir.ralvirel.bami.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.binding.ItemBaseBinding;
import ir.ralvirel.bami.category.AppInfoHelper;

import java.util.List;

public final class AppSelectorAdapter
        extends RecyclerView.Adapter<AppSelectorAdapter.AppViewHolder> {

    
    private Context context;
    
    /**
     * Package names, one per row. getItemCount reads this list's size, so it must be non-null
     * before the RecyclerView asks for items.
     */
    private List<String> apps;
    
    private final AppSelectedListener listener;

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder p0, int p1) {
        p0.bind(p1);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int p1) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the item layout given by the literal id through data binding without attaching
        // it to the parent, because RecyclerView attaches the row itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, 2131493023, parent, false);
        ItemBaseBinding itemBaseBinding = (ItemBaseBinding) inflate;
        return new AppViewHolder(itemBaseBinding);
    }

    public AppSelectorAdapter(Context context, List<String> stringList,
                              AppSelectedListener listener) {
        super();
        this.context = context;
        this.apps = stringList;
        this.listener = listener;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {

        private final ItemBaseBinding binding;

        /**
         * Looks up the icon and label for the package at this position. The click listener
         * captures these values, so each rebind of a recycled holder replaces its listener with
         * one for the new row.
         */
        public final void bind(final int position) {
            AppInfoHelper appInfoHelper = new AppInfoHelper(AppSelectorAdapter.this.getContext());
            final String packageName = apps.get(position);
            final Drawable icon = appInfoHelper.getAppIcon(packageName);
            final String name = appInfoHelper.getAppName(packageName);
            this.binding.thumbnailImage.setImageDrawable(icon);
            TextView textView = this.binding.labelText;
            textView.setText(name);
            this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onAppSelected(packageName, name);
                }
            });

        }

        public AppViewHolder(ItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
