package app.flags

import app.util.CertStatusMapper

/**
 * Lookup table sized to the mapped values, with only index 1 set (to 1).
 */
class FlagTable {
    companion object {

        @JvmField
        val flags: IntArray = run {
            // The array length follows the number of values CertStatusMapper.values(2) returns, so
            // every index from that list is in range.
            val words = IntArray(CertStatusMapper.values(2).size)
            words[1] = 1
            words
        }

    }
}
