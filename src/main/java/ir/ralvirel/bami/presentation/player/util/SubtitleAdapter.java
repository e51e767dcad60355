/*
 * Shows subtitle entries as single-choice rows whose check mark is read from PlayerManager at bind
 * time. Each bind compares the row's entry with PlayerManager.getSubtitle(), and a tap passes the
 * entry to PlayerManager.setSubtitle. Nothing here tells the adapter to rebind after a tap, so the
 * check mark moves only when rows are bound again.
 */
package ir.ralvirel.bami.presentation.player.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.ralvirel.bami.data.local.database.d.SubtitleEntity;

/**
 * The video's subtitles by title, the one shown checked; a tap shows the tapped one.
 */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.ViewHolder> {
    /**
     * Kept as the caller's own list, with no copy, so whoever changes it must notify the adapter.
     */
    private final List<SubtitleEntity> subtitles;
    private final PlayerManager playerManager;

    public SubtitleAdapter(List<SubtitleEntity> subtitles, PlayerManager playerManager) {
        this.subtitles = subtitles;
        this.playerManager = playerManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because the root of the framework's simple_list_item_single_choice layout
        // is a CheckedTextView.
        return new ViewHolder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubtitleEntity subtitle = subtitles.get(position);
        holder.title.setText(subtitle.getTitle());
        // Matching goes through SubtitleEntity.equals. When no subtitle is set, equals(null) is
        // false, so every row stays unchecked.
        holder.title.setChecked(subtitle.equals(playerManager.getSubtitle()));
        // The listener is set again on every bind so that a recycled row selects its current entry
        // rather than the one it showed before.
        holder.title.setOnClickListener(v -> playerManager.setSubtitle(subtitle));
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView title;

        ViewHolder(CheckedTextView title) {
            super(title);
            this.title = title;
        }
    }
}
