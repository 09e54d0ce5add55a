// Stands for the Kotlin Android Extensions synthetic views of layout fragment_me
// (`import kotlinx.android.synthetic.main.fragment_me.*`): the plugin can't run under
// kotlin-maven-plugin, so each view is looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.fragment_me

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.zallerix.bus.R

val Fragment.ll_feedback: LinearLayout
    get() = requireView().findViewById(R.id.ll_feedback)

val Fragment.ll_user_policy: LinearLayout
    get() = requireView().findViewById(R.id.ll_user_policy)

val Fragment.ll_user_protocol: LinearLayout
    get() = requireView().findViewById(R.id.ll_user_protocol)

val Fragment.ll_about: LinearLayout
    get() = requireView().findViewById(R.id.ll_about)
