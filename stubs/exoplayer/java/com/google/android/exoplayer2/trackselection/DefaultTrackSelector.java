// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps the selection parameters: the renderers switched off and the tracks chosen per renderer. */
public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new HashSet<>(), new HashMap<>());

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(parameters);
    }

    public void setParameters(ParametersBuilder builder) {
        // Only stores the new parameters; ExoPlayer's selector also invalidates the current
        // selection so tracks are chosen again.
        parameters = builder.build();
    }

    public Parameters getParameters() {
        return parameters;
    }

    public static final class Parameters {
        private final Set<Integer> disabledRenderers;
        /** Keyed by (renderer index, track groups). */
        private final Map<List<Object>, SelectionOverride> overrides;

        Parameters(Set<Integer> disabledRenderers, Map<List<Object>, SelectionOverride> overrides) {
            this.disabledRenderers = disabledRenderers;
            this.overrides = overrides;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return disabledRenderers.contains(rendererIndex);
        }

        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            // TrackGroupArray here has no equals, so an override is found only for the very same
            // instance it was set with, whereas ExoPlayer compares track group arrays by their
            // contents.
            return overrides.get(Arrays.asList(rendererIndex, groups));
        }
    }

    public static final class ParametersBuilder {
        private final Set<Integer> disabledRenderers;
        private final Map<List<Object>, SelectionOverride> overrides;

        ParametersBuilder(Parameters parameters) {
            disabledRenderers = new HashSet<>(parameters.disabledRenderers);
            overrides = new HashMap<>(parameters.overrides);
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) disabledRenderers.add(rendererIndex);
            else disabledRenderers.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            overrides.put(Arrays.asList(rendererIndex, groups), override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            overrides.keySet().removeIf(key -> key.get(0).equals(rendererIndex));
            return this;
        }

        public Parameters build() {
            return new Parameters(new HashSet<>(disabledRenderers), new HashMap<>(overrides));
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) if (t == track) return true;
            return false;
        }
    }
}
