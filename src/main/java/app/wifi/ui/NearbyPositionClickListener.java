/*
 * Click handler that passes a fixed NearbyAdapter row position to that adapter's
 * clickCallback.onItemClick; NearbyAdapter creates one for each row it binds.
 */
package app.wifi.ui;

import android.view.View;

public final class NearbyPositionClickListener implements View.OnClickListener {
    public final NearbyAdapter adapter;
    public final int position;

    public NearbyPositionClickListener(NearbyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NearbyAdapter adapter = this.adapter;
        int position = this.position;
        adapter.clickCallback.onItemClick(position);
    }
}
