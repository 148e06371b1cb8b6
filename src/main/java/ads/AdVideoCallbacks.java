/*
 * Subclasses the ads library's video lifecycle callbacks without overriding any of them.
 */
package ads;

import com.google.android.gms.ads.VideoController;

public final class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
}
