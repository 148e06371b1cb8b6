package ads2;

import android.app.Activity;
import android.content.Context;

/**
 * The AdLoader class is responsible for loading ads.
 */
public abstract class AdLoader {


    public abstract void show(Activity activity);
}
