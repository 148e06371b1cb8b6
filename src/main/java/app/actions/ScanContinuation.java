package app.actions;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(c = "com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles", f = "ActivityJunkFiles.kt", l = {256, 258}, m = "scan")
public final class ScanContinuation extends ContinuationImpl {
    public ActivityJunkFiles junkFiles;
    public Object result;
    public int label;
    public boolean flag;
    public final ActivityJunkFiles files;

    public ScanContinuation(
            ActivityJunkFiles files, Continuation<? super ScanContinuation> completion
    ) {
        super((Continuation) completion);
        this.files = files;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the sign bit of label marks this as a resumption. Then runCleanup reuses this
        // object and does not create a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        ActivityJunkFiles activityJunkFiles = this.files;
        final Object scan = ActivityJunkFiles.runCleanup(activityJunkFiles, false, this);
        return scan;
    }
}
