/*
 * Checks the name, colour and animation path that NearbySiteFormatter gives for the nearest-bus
 * statuses 0 to 4, and how it falls back when the status is unknown. format bundles the three
 * results in a Triple, so a whole outcome compares in one assertion. Each fallback case is then
 * asserted equal to the triple of a known status.
 */
package unnamed

import android.graphics.Color
import com.airbnb.lottie.LottieCompositionFactory
import com.jbase.bus.bean.BusInfoDetailBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The nearest bus's state name, colour and animation, for states 0-4 and the fallback. */
@RunWith(RobolectricTestRunner::class)
class NearbySiteFormatterTest {

    /**
     * Sets only status, stops and distance, which are the fields these tests vary.
     */
    private fun site(status: Long?, stops: String? = null, distance: String? = null) =
        BusInfoDetailBean.NearbySiteInfoVo().apply {
            this.status = status
            remainingStops = stops
            remainingDistance = distance
        }

    private fun format(site: BusInfoDetailBean.NearbySiteInfoVo) = Triple(
        NearbySiteFormatter.getStatusName(site),
        NearbySiteFormatter.getStatusColor(site),
        NearbySiteFormatter.getAnimationPath(site)
    )

    @Test
    fun statesHaveDistinctNamesColoursAndTheirAnimations() {
        val states = (0L..4L).map { format(site(it)) }
        assertEquals(5, states.map { it.first }.toSet().size)
        assertTrue(states.all { it.first.isNotBlank() })
        // Color.parseColor throws on a malformed string, so this checks that every colour parses
        // and that the five are distinct.
        assertEquals(5, states.map { Color.parseColor(it.second) }.toSet().size)
        // 0, 1, 2 animate; 3, 4 do not
        states.take(3).forEach { state ->
            val composition = LottieCompositionFactory.fromAssetSync(RuntimeEnvironment.getApplication(), state.third)
            assertNotNull(state.third, composition.value)
        }
        assertNull(states[3].third)
        assertNull(states[4].third)
    }

    @Test
    fun unknownStatusFollowsStopsAndDistance() {
        val states = (0L..4L).map { format(site(it)) }
        // A null status with empty stops is expected to fall back to state 4.
        assertEquals(states[4], format(site(null, stops = "")))
        // Status 9 is unknown, so stops and distance decide: 1 stop at 0 m reads as state 0, 1
        // stop at 150 m as 1, 3 stops at 900 m as 2, and a distance that is not a number as 4.
        assertEquals(states[0], format(site(9, stops = "1", distance = "0")))
        assertEquals(states[1], format(site(9, stops = "1", distance = "150")))
        assertEquals(states[2], format(site(9, stops = "3", distance = "900")))
        assertEquals(states[4], format(site(9, stops = "3", distance = "far")))
    }
}
