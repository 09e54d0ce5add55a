// Stands for the Kotlin Android Extensions synthetic views of layout fragment_history_list
// (`import kotlinx.android.synthetic.main.fragment_history_list.recyclerView`): the plugin can't
// run under kotlin-maven-plugin, so the view is looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.fragment_history_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zallerix.bus.R

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
