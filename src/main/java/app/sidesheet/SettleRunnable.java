package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

import dragging.DragHelper;

public final class SettleRunnable implements Runnable {

    public final SideSheetBehavior.c_2 settleTask;

    public SettleRunnable(SideSheetBehavior.c_2 settleTask) {
        this.settleTask = settleTask;
    }

    @Override
    public final void run() {
        SideSheetBehavior.c_2 settle = this.settleTask;
        // Cleared before either path below, whether settling continues or ends.
        settle.b = false;
        DragHelper dragger = settle.this$0.i;
        // While the drag helper still reports movement, hand back to settle.a and stop here. The
        // code below runs only once settling has finished.
        if (dragger != null && dragger.continueSettling()) {
            settle.a(settle.a);
            return;
        }
        SideSheetBehavior<?> sheet = settle.this$0;
        // 2 is the state StateChangeListener rejects as SETTLING; only in that state is s called
        // with settle.a.
        if (sheet.h == 2) {
            sheet.s(settle.a);
        }
    }
}
