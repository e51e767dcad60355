/*
 * Declares a nested enum with two event kinds: Opened and ActionTaken.
 */
package net.galnetor;

public class InteractionTracker {
    public enum EventKind {
        Opened, ActionTaken
    }
}
