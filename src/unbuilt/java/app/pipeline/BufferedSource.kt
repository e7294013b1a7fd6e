/*
 * A data source that also exposes its DataBuffer.
 */
package app.pipeline

import core.DataSource
import io.DataBuffer

interface BufferedSource: DataSource {
    val buffer: DataBuffer
}
