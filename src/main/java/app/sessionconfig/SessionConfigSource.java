/*
 * Contract for session settings: a nullable enable flag, a nullable sampling rate, and a
 * suspending refresh.
 */
package app.sessionconfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SessionConfigSource {
    Boolean readSessionEnabled();

    Double readSamplingRate();

    Object refresh(Continuation<? super Unit> continuation);
}
