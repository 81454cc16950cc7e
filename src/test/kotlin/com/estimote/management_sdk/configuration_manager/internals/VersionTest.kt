/*
 * Checks that Version.compareStrings compares dotted versions number by number, treats a missing
 * patch as zero and rejects text that has no version.
 */
package com.estimote.management_sdk.configuration_manager.internals

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {

    @Test
    fun missingPatchCountsAsZero() {
        assertEquals(0, Version.compareStrings("4.13", "4.13.0"))
        assertTrue(Version.compareStrings("4.13", "4.13.1") < 0)
    }

    @Test
    fun minorNumbersCompareAsNumbers() {
        // Comparing as text would put "4.9.0" after "4.13.0". Compared as numbers, 9 is less than
        // 13.
        assertTrue(Version.compareStrings("4.9.0", "4.13.0") < 0)
        assertTrue(Version.compareStrings("4.14.2", "4.13.0") > 0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun textWithNoVersionIsRejected() {
        Version.compareStrings("unknown", "4.13.0")
    }
}
