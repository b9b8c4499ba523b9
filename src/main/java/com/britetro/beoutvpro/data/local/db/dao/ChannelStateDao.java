package com.britetro.beoutvpro.data.local.db.dao;

import com.britetro.beoutvpro.data.model.ChannelState;

import io.reactivex.Flowable;

/**
 * The item states (favourite and lock flags by item and origin).
 */
public interface ChannelStateDao {
    void insert(ChannelState channelState);

    void update(ChannelState channelState);

    /**
     * Signals an error instead of a value where no state exists, since RxJava 2 does not emit
     * null.
     */
    Flowable<ChannelState> get(String entityId, int origin);

    /** The state, or null where there is none. */
    ChannelState find(String entityId, int origin);
}
