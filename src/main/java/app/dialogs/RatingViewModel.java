package app.dialogs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A ViewModel survives configuration changes, so values stored here outlive a rotated activity.
 */
public final class RatingViewModel extends ViewModel {
   /**
    * Both fields start with no value until something sets them.
    */
   public MutableLiveData<Integer> selectedStars = new MutableLiveData<>();
   public MutableLiveData<Integer> selectedOption = new MutableLiveData<>();
   /** The pending action of the app-usage pickers (session and type screens). */
   public MutableLiveData<Integer> pendingAction = new MutableLiveData<>();

   public RatingViewModel() {
      // These instances are created but never stored
      new MutableLiveData<>();
      new MutableLiveData<>();
      new MutableLiveData<>();
      new MutableLiveData<>();
      new MutableLiveData<>();
      new MutableLiveData<>();
   }
}
