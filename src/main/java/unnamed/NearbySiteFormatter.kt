package unnamed

import com.blankj.utilcode.util.Utils
import com.jbase.bus.bean.BusInfoDetailBean
import com.zallerix.bus.R

/**
 * The state name, text colour and Lottie animation of a nearest bus. States: 0 arrived, 1 arriving,
 * 2 on the way, 3 waiting to depart, 4 no bus; any other status is read from the stops and metres left.
 */
object NearbySiteFormatter {

    private const val ANIM_ARRIVED = "lottie/bus_arrived.json"
    private const val ANIM_ARRIVING = "lottie/bus_arriving.json"
    private const val ANIM_ON_THE_WAY = "lottie/bus_on_the_way.json"

    private val names = intArrayOf(
        R.string.bus_status_arrived, R.string.bus_status_arriving, R.string.bus_status_on_the_way,
        R.string.bus_status_waiting, R.string.bus_status_no_bus
    )
    private val colors = arrayOf("#2E7D32", "#E65100", "#1565C0", "#6A1B9A", "#757575")
    private val animations = arrayOf(ANIM_ARRIVED, ANIM_ARRIVING, ANIM_ON_THE_WAY, null, null)

    fun getStatusName(site: BusInfoDetailBean.NearbySiteInfoVo): String =
        Utils.getApp().getString(names[stateOf(site)])

    /** A "#RRGGBB" colour for Color.parseColor. */
    fun getStatusColor(site: BusInfoDetailBean.NearbySiteInfoVo): String = colors[stateOf(site)]

    /** The Lottie asset path, or null where the state shows no animation. */
    fun getAnimationPath(site: BusInfoDetailBean.NearbySiteInfoVo): String? = animations[stateOf(site)]

    private fun stateOf(site: BusInfoDetailBean.NearbySiteInfoVo): Int = when (site.status) {
        0L, 1L, 2L, 3L, 4L -> site.status.toInt()
        else -> try {
            if (site.remainingStops.isNullOrEmpty()) 4
            else if (site.remainingDistance.toDouble() <= 0) 0
            else if (site.remainingDistance.toDouble() <= 200) 1
            else 2
        } catch (e: Exception) {
            4
        }
    }
}
