/*
 * Lists the tracks of one ExoPlayer renderer as single-choice rows and writes the user's choice
 * back into a DefaultTrackSelector. createDialog sets the playing bitrate, inflates the view
 * inside an AlertDialog and calls init, which runs rebuildViews. rebuildViews reads the selector's
 * mapped track info and current parameters to build one row per track, labelled by bitrate band. A
 * click only changes the pending disableSelected and selectionOverride state and refreshes the
 * check marks through updateViews. Nothing reaches the player until applySelection runs from the
 * dialog's positive button.
 */
package ir.ralvirel.bami.presentation.player.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import ir.ralvirel.bami.R;

public class MyTrackSelectionView extends LinearLayout {

    // bitrate of the track currently playing; its entry gets marked in the list
    private static long currentBitrate = 0L;
    /**
     * Holds the resource id of the theme's selectableItemBackground, or 0 when the theme does not
     * define it.
     */
    private final int selectableBackground;
    private final LayoutInflater inflater;
    private final CheckedTextView defaultOption;
    private boolean allowAdaptiveSelection;
    /**
     * Pending choice of the disable row. applySelection copies it into the renderer-disabled flag.
     */
    private boolean disableSelected;
    private DefaultTrackSelector trackSelector;
    private int rendererIndex;
    /**
     * Set by rebuildViews from the mapped track info, and passed with the override in
     * applySelection.
     */
    private TrackGroupArray trackGroups;
    private final MyTrackSelectionView.TrackClickListener clickListener;
    /**
     * Indexed [group][track] in the same order as trackGroups, so a row's position matches its tag
     * pair.
     */
    private CheckedTextView[][] trackViews;
    private final CheckedTextView disableOption;

    /**
     * Pending override. Null means automatic selection, or disabled when disableSelected is true.
     */
    private DefaultTrackSelector.SelectionOverride selectionOverride;

    @SuppressLint({"ResourceType"})
    public static Pair<AlertDialog, MyTrackSelectionView> createDialog(Activity activity, DefaultTrackSelector trackSelector, int rendererIndex, long bitRate, PlaybackListener playbackListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // This must run before init, because rebuildViews builds every label through buildLabel,
        // which compares against this static value.
        currentBitrate = bitRate;

        View dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_track_selection, null);
        MyTrackSelectionView trackSelectionView = dialogView.findViewById(R.id.track_selection_view);
        trackSelectionView.init(trackSelector, rendererIndex);

        DialogInterface.OnClickListener okClickListener = (dialog, which) -> {
            trackSelectionView.applySelection();
            playbackListener.onTrackDialogVisible(false);
        };
        DialogInterface.OnClickListener cancelClickListener = (dialog, which) -> playbackListener.onTrackDialogVisible(false);

        AlertDialog dialog = builder
                .setView(dialogView)
                .setPositiveButton(R.string.exo_media_tags_authors, okClickListener)
                .setNegativeButton(R.string.exo_download_cancel, cancelClickListener)
                .create();

        return Pair.create(dialog, trackSelectionView);
    }

    public MyTrackSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates three fixed children in order: disable row (index 0), auto row (index 1) and divider
     * (index 2). rebuildViews keeps exactly these first three children.
     */
    public MyTrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        int[] attributeArray = new int[]{android.R.attr.selectableItemBackground};
        @SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeArray);
        selectableBackground = typedArray.getResourceId(0, 0);
        // The TypedArray is recycled once its single resource id has been read.
        typedArray.recycle();
        inflater = LayoutInflater.from(context);
        clickListener = new TrackClickListener();
        new DefaultTrackNameProvider(getResources());

        disableOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
        addView(disableOption);

        defaultOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
        defaultOption.setBackgroundResource(selectableBackground);
        defaultOption.setText(R.string.exo_track_selection_auto);
        defaultOption.setTextSize(13.0f);
        // Stays disabled until rebuildViews finds mapped track info.
        defaultOption.setEnabled(false);
        defaultOption.setFocusable(true);
        defaultOption.setOnClickListener(clickListener);
        addView(defaultOption);

        addView(inflater.inflate(R.layout.list_divider, this, false));
    }


    public void init(DefaultTrackSelector trackSelector, int rendererIndex) {
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        rebuildViews();
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        // Rebuilds only when the flag actually changes.
        if (this.allowAdaptiveSelection != allowAdaptiveSelections) {
            this.allowAdaptiveSelection = allowAdaptiveSelections;
            rebuildViews();
        }
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
    }

    public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
        com.google.android.exoplayer2.util.Assertions.checkNotNull(trackNameProvider);
        rebuildViews();
    }

    private void applySelection() {
        // Starts from the selector's current parameters, so settings for other renderers carry
        // over unchanged.
        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
        parameters.setRendererDisabled(rendererIndex, disableSelected);
        if (selectionOverride != null) {
            parameters.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
        } else {
            // Without an override, any earlier override for this renderer is cleared so automatic
            // selection takes over.
            parameters.clearSelectionOverrides(rendererIndex);
        }
        trackSelector.setParameters(parameters);
    }

    /**
     * Thresholds are in bits per second and checked from low to high. For example, 500_000 fails
     * the 400_000 test and passes the 530_000 test, which gives the 360P label. A bitrate of -1
     * gets the unknown-quality label. Anything above 1_600_000 gets the 1080P label. The playing
     * marker is added only when the bitrate equals currentBitrate exactly.
     */
    private String buildLabel(Format format) {
        int bitRate = format.bitrate;
        boolean isCurrent = currentBitrate == bitRate;
        if (bitRate == -1)
            return decorateLabel(isCurrent, "کیفیت نامشخص");
        else if (bitRate <= 300_000)
            return decorateLabel(isCurrent, "کیفیت ضعیف 160P");
        else if (bitRate <= 400_000)
            return decorateLabel(isCurrent, "کیفیت متوسط 240P");
        else if (bitRate <= 530_000)
            return decorateLabel(isCurrent, "کیفیت معمولی 360P");
        else if (bitRate <= 700_000)
            return decorateLabel(isCurrent, "کیفیت خوب 480P");
        else if (bitRate <= 1_600_000)
            return decorateLabel(isCurrent, "کیفیت خیلی\u200cخوب 720P");
        else if (bitRate <= 2_800_000)
            return decorateLabel(isCurrent, "کیفیت عالی 1080P");
        else return decorateLabel(isCurrent, "کیفیت عالی 1080P");
    }

    /**
     * Appends the coloured HTML "playing" marker at most once for the current track, and strips it
     * otherwise. The font tag takes effect because the label is later passed through
     * Html.fromHtml.
     */
    private String decorateLabel(boolean isCurrent, String label) {
        String fontTag = "<font color=#13aab2> &nbsp;(در حال پخش) &nbsp; </font>";
        if (isCurrent) {
            if (!label.contains(fontTag))
                return label + fontTag;
            else
                return label;
        } else
            return label.replace(fontTag, "");
    }

    /**
     * Removes by value, not by position. For example, [2, 5, 7] with 5 gives [2, 7]. The result is
     * one shorter, so the value must occur exactly once: if it is missing, the loop writes past
     * the end and throws.
     */
    private static int[] removeElement(int[] values, int index) {
        int[] original = new int[values.length - 1];
        int i = 0;
        for (int k : values) {
            if (k != index) {
                original[i++] = k;
            }
        }
        return original;
    }

    /**
     * The fixed rows are told apart by identity. Any other clicked view is a track row carrying a
     * tag.
     */
    private void onItemClicked(View view) {
        if (view == disableOption) {
            selectDisabled();
        } else if (view == defaultOption) {
            selectAuto();
        } else {
            selectOverride(view);
        }
        updateViews();
    }

    private void selectAuto() {
        disableSelected = false;
        selectionOverride = null;
    }

    private void selectDisabled() {
        disableSelected = true;
        selectionOverride = null;
    }

    private void selectOverride(View view) {
        disableSelected = false;
        @SuppressWarnings("unchecked")
        Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
        // The (group, track) tag is attached in rebuildViews, and only to rows that accept clicks.
        int groupIndex = tag.first;
        int trackIndex = tag.second;

        // Whether or not an override existed, the field ends up as a one-track override for the
        // clicked row. At most one track row is therefore checked.
        if (selectionOverride == null) {
            selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
        } else {
            int[] mergedTracks = removeElement(selectionOverride.tracks, selectionOverride.tracks[0]);
            selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, mergedTracks);
            selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
        }

    }

    private void updateViews() {
        disableOption.setChecked(disableSelected);
        // The auto row is checked only when the renderer is not disabled and no override is
        // pending.
        defaultOption.setChecked(!disableSelected && selectionOverride == null);

        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                DefaultTrackSelector.SelectionOverride override =
                        selectionOverride;
                // A row is checked when the override targets its group and contains its track
                // index.
                boolean selected = override != null && override.groupIndex == i && override.containsTrack(j);
                trackViews[i][j].setChecked(selected);
            }
        }
    }

    /**
     * Children are removed from the end down to index 3, which keeps indices valid during removal
     * and leaves the three fixed rows from the constructor.
     */
    private void rebuildViews() {

        // keep the disable option, the default option and the divider
        for (int i = getChildCount() - 1; i >= 3; i--) {
            removeViewAt(i);
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        // Before any tracks are mapped, both fixed rows are disabled and no track rows are built.
        if (trackSelector == null || mappedTrackInfo == null) {
            disableOption.setEnabled(false);
            defaultOption.setEnabled(false);
            return;
        }
        disableOption.setEnabled(true);
        defaultOption.setEnabled(true);
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.Parameters selectionParameters = trackSelector.getParameters();
        // The pending state is seeded from the selector's current parameters, so the list opens
        // showing what is in effect.
        disableSelected = selectionParameters.getRendererDisabled(rendererIndex);
        selectionOverride = selectionParameters.getSelectionOverride(rendererIndex, trackGroups);
        trackViews = new CheckedTextView[trackGroups.length][];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean enableAdaptiveSelections =
                    allowAdaptiveSelection
                            && trackGroups.get(groupIndex).length > 1
                            && mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                            != 0;
            trackViews[groupIndex] = new CheckedTextView[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                // A divider is placed before the first track of each group, which visually
                // separates the groups.
                if (trackIndex == 0) {
                    addView(inflater.inflate(R.layout.list_divider, this, false));
                }
                int trackViewLayoutId = android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView =
                        (CheckedTextView) inflater.inflate(trackViewLayoutId, this, false);
                trackView.setBackgroundResource(selectableBackground);
                trackView.setText(Html.fromHtml(buildLabel(group.getFormat(trackIndex))));
                trackView.setTextSize(13f);
                // only tracks with this support level can be picked
                if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                        == 4) {
                    trackView.setFocusable(true);
                    // Only rows passing the support check get a tag and the click listener. The
                    // others are disabled, so selectOverride never sees an untagged view.
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(clickListener);
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                addView(trackView);
            }
        }

        // Syncs the check marks with the state just seeded from the parameters.
        updateViews();
    }

    /**
     * Sends every row click to onItemClicked, so the fixed rows and the track rows share one
     * dispatch path.
     */
    private class TrackClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            onItemClicked(view);
        }
    }
}
