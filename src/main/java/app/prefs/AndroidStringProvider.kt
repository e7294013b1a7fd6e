/*
 * Resolves string resource ids to text through the Application's resources.
 */
package app.prefs

import android.app.Application

class AndroidStringProvider( private val application: Application) : StringProvider {
    override fun getString(id: Int): String {
        return application.resources.getString(id)
    }
}
