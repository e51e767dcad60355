/*
 * Base for a player screen layout: a main container plus an included controls binding. It also
 * holds a PlayerViewModel variable that subclasses set through setPlayer and that getPlayer reads
 * back.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

abstract public class PlayerBaseBinding extends ViewDataBinding {

    public final FrameLayout mainContainer;
    public final PlayerBaseBinding3 talePlayerContainer;

    protected PlayerViewModel player;

    protected PlayerBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, PlayerBaseBinding3 controls) {
        super(bindingComponent, root, localFieldCount);
        this.mainContainer = container;
        this.talePlayerContainer = controls;
        // Makes the included controls send their rebind requests through this binding.
        setContainedBinding(this.talePlayerContainer);
    }

    public PlayerViewModel getPlayer() {
        // Returns null until a subclass's setPlayer has stored a model.
        return player;
    }

    public abstract void setPlayer(PlayerViewModel player);
}
