/*
 * Parses version strings such as 4.13.2 into numeric parts and orders them, so firmware checks can
 * compare a device's version with a minimum.
 */
package com.estimote.managemet_sdk.configuration_manager.internals

import java.util.regex.Pattern

 class Version (val major: Int,
                val minor: Int,
                val patch: Int?) : Comparable<Version> {

     companion object {
         /**
          * Leading capitals A or B and a "-suffix" are tolerated and the suffix ignored.
          */
         private val VERSION_PATTERN = Pattern.compile("[A-B]*([0-9]+)\\.([0-9]+)(?:\\.([0-9]+)){0,1}(?:-([a-zA-z0-9_]+)){0,1}")

         /**
          * find takes the first match anywhere in the text, so characters around it are skipped. A
          * missing patch becomes 0, so this method never returns a null patch, and 1.2 equals
          * 1.2.0.
          */
         fun fromString(textVersion: String): Version {
             val matcher = VERSION_PATTERN.matcher(textVersion)

             if (matcher.find()) {
                 val major = Integer.parseInt(matcher.group(1))
                 val minor = Integer.parseInt(matcher.group(2))
                 val patch = if (matcher.group(3) != null) Integer.parseInt(matcher.group(3)) else 0
                 return Version(major, minor, patch)
             } else {
                 throw IllegalArgumentException("Wrong version format: $textVersion")
             }
         }

         fun compareStrings(v1: String, v2: String): Int {
             val version1 = Version.fromString(v1)
             val version2 = Version.fromString(v2)
             return version1.compareTo(version2)
         }
     }

    override fun compareTo(other: Version): Int {
        var compareValue = this.major.compareTo(other.major)

        if (compareValue == 0) {
            compareValue = this.minor.compareTo(other.minor)
            // Patch is compared only when both sides have one, so a Version built directly with a
            // null patch equals any version with the same major and minor.
            if (compareValue == 0 && this.patch != null && other.patch != null) {
                compareValue = this.patch.compareTo(other.patch)
            }
        }

        return compareValue
    }
}
