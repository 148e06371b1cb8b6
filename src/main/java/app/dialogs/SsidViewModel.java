/*
 * Holds an observable SSID string, which has no value until one is set.
 */
package app.dialogs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SsidViewModel extends ViewModel {
    public MutableLiveData<String> ssidLiveData = new MutableLiveData<>();
}
