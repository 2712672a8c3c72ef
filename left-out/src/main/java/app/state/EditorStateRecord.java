/*
 * Immutable record that bundles a timestamp, a RecordConfig, a StateSnapshot and ToggleFlags, all
 * fixed at construction.
 */
package app.state;

import work.StateSnapshot;

public final class EditorStateRecord {
    public final RecordConfig config;
    public final ToggleFlags flags;
    public final StateSnapshot stateSnapshot;
    public final long timestamp;

    /**
     * Arguments come in the order timestamp, config, snapshot, flags, which differs from the field
     * order; the transformMeshBatch argument is stored as config.
     */
    public EditorStateRecord(long timestamp, RecordConfig transformMeshBatch, StateSnapshot stateSnapshot, ToggleFlags flags) {
        this.timestamp = timestamp;
        this.config = transformMeshBatch;
        this.stateSnapshot = stateSnapshot;
        this.flags = flags;
    }
}
