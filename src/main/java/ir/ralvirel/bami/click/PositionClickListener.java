package ir.ralvirel.bami.click;

import android.view.View;

/**
 * Forwards a click to the callback together with the position this listener was bound to.
 */
public final class PositionClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    /**
     * The position is fixed when the listener is built, so a view reused for another item needs a
     * new listener.
     */
    final int position;
    final ItemClickCallback listener;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }
}
