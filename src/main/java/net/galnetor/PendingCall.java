/*
 * Holds an InAppMessageConfig request and an InteractionTracker in two public fields.
 */
package net.galnetor;

public class PendingCall {
    public InAppMessageConfig request;
    public InteractionTracker callback;
}
