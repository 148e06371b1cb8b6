/*
 * Keeps the password field and its shown state in a ViewModel, so both outlive configuration
 * changes of the owning screen.
 */
package selnezo

import android.widget.EditText
import androidx.lifecycle.ViewModel

/** Holds the password field whose show/hide toggle ClickDispatcher type 0 handles. */
class DashboardViewModel : ViewModel() {
    var passwordView: EditText? = null

    /** True while the password field shows its text; flipped on each toggle. */
    var passwordShown = false

    fun onPasswordToggled() {
        passwordShown = !passwordShown
    }
}
