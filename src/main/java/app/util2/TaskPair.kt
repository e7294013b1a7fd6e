/*
 * Holds a nullable OkHttp client and response together as two public fields.
 */
package app.util2

import okhttp3.OkHttpClient
import okhttp3.Response

class TaskPair(
    @JvmField val owner: OkHttpClient?,
    @JvmField val callback: Response?
)
