/*
 * Creates a fresh VersionInfo on every call; @JvmStatic lets Java call it without going through
 * Companion.
 */
package version

class VersionInfoFactory {

    companion object {

        @JvmStatic
        fun createVersionInfo(): VersionInfo {
            return VersionInfo()
        }
    }
}
