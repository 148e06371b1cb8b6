/*
 * Holds the state of a suspended step on an ActivityJunkFiles screen: a result, a step label, a
 * flag and two screen references, of which the constructor sets only files.
 */
package app.actions;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;

import kotlin.coroutines.Continuation;

public final class ScanContinuation {
    public ActivityJunkFiles junkFiles;
    public Object result;
    public int label;
    public boolean flag;
    public final ActivityJunkFiles files;

    public ScanContinuation(
            ActivityJunkFiles files, Continuation<? super ScanContinuation> completion
    ) {
        this.files = files;
    }
}
