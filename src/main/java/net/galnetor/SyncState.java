package net.galnetor;

/**
 * Synchronization states of a topic or label while it is being added or removed.
 */
enum SyncState {
    /**
     * Constant names are lowercase, so name() yields these exact spellings.
     */
    to_be_added,
    added,
    to_be_removed,
    removed
}
