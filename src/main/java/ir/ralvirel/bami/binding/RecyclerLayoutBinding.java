package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the titled list layout; this class itself keeps no view fields.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    // methods
    protected RecyclerLayoutBinding(Object o, View root, int localFieldCount
            , RecyclerView recyclerView
            , TextView titleText
    ) {
        super(o, root, localFieldCount);
    }
}
