/*
 * Checks that an instance of MetadataRecord hands back each value set through its setters: ten
 * strings and the integer count.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class MetadataRecordTest {

    /**
     * An empty subclass is enough to construct a record.
     */
    private class Record : MetadataRecord()

    @Test
    fun readsBackEachValueItWasGiven() {
        val record = Record()
        record.setName("n"); record.setTitle("t"); record.setSummary("s"); record.setDescription("d")
        record.setUrl("u"); record.setEmail("e"); record.setSource("so"); record.setLabel("l")
        record.setOwner("o"); record.setVersion("v"); record.setCount(7)
        assertEquals(
            listOf("n", "t", "s", "d", "u", "e", "so", "l", "o", "v", 7),
            listOf(record.name, record.title, record.summary, record.description, record.url, record.email,
                record.source, record.label, record.owner, record.version, record.count)
        )
    }
}
