package app.version

import app.update.CheckUpdates
import com.normezo.BuildConfig

/**
 * The installed app's version code, that CheckUpdates compares with the server's minimum.
 */
class AppVersionCodeProvider : CheckUpdates.VersionCodeProvider {
    override fun versionCode(): Int = BuildConfig.VERSION_CODE
}
