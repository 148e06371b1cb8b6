/*
 * Click handler that reports a fixed OnboardAdapter row position to that adapter's
 * clickCallback.onItemClick; OnboardAdapter creates one for each row as it binds it.
 */
package app.wifi.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnboardAdapter adapter;
    public final int position;

    public PositionClickListener(OnboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OnboardAdapter adapter = this.adapter;
        int position = this.position;
        adapter.clickCallback.onItemClick(position);
    }
}
