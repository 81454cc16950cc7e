/*
 * Parses and orders firmware version strings so use cases can check a device's firmware against a
 * minimum version. fromString pulls major, minor and optional patch numbers out of text.
 * compareStrings parses two strings and compares them field by field.
 */
package com.estimote.management_sdk.configuration_manager.internals

import java.util.regex.Pattern

/**
 * Firmware version with major, minor and optional patch number.
 */
internal class Version(val major: Int, val minor: Int, val patch: Int?) : Comparable<Version> {

    companion object {
        /**
         * The pattern allows leading A or B letters, then major.minor, then an optional .patch and
         * an optional -suffix. Because find() is used, the match may also start inside longer
         * text.
         */
        private val VERSION_PATTERN = Pattern.compile("[A-B]*([0-9]+)\\.([0-9]+)(?:\\.([0-9]+)){0,1}(?:-([a-zA-z0-9_]+)){0,1}")

        fun fromString(textVersion: String): Version {
            val matcher = VERSION_PATTERN.matcher(textVersion)
            if (matcher.find()) {
                // A missing patch becomes 0, so "4.10" parses to (4, 10, 0) and its patch is never
                // null.
                return Version(
                        Integer.parseInt(matcher.group(1)),
                        Integer.parseInt(matcher.group(2)),
                        if (matcher.group(3) != null) Integer.parseInt(matcher.group(3)) else 0)
            } else {
                // compareStrings passes this exception on to its caller.
                throw IllegalArgumentException("Wrong version format: " + textVersion)
            }
        }

        fun compareStrings(v1: String, v2: String): Int {
            val version1 = fromString(v1)
            val version2 = fromString(v2)
            return version1.compareTo(version2)
        }
    }

    override fun compareTo(other: Version): Int {
        var compareValue = major.compareTo(other.major)
        if (compareValue == 0) {
            compareValue = minor.compareTo(other.minor)
            // Patch numbers are compared only when both are non-null. Otherwise versions that
            // share major and minor count as equal.
            if (compareValue == 0 && patch != null && other.patch != null) {
                compareValue = patch.compareTo(other.patch)
            }
        }
        return compareValue
    }
}
