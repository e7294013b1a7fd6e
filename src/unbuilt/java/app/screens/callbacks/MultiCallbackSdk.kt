/*
 * Loads a rule model and prepares each item's rule file. onFile parses f into named float arrays,
 * renames their keys through DismissListener.keyReplacements and builds a DismissListener from the
 * result. For each item in payload, it then either downloads the item's rule file or hands the
 * local file straight to a BoundCallback holding that listener. A failure at any stage leaves
 * every item unprocessed. logEvent instead forwards events to the proxy held in payload, so
 * payload's type depends on the role an instance plays.
 */
package app.screens.callbacks

// SDK internals that the shrinker merged into MultiCallback, under its name: Facebook's ModelManager rule-file download (FileDownloadTask.Callback over MTensor/ModelManager names that exist nowhere here) and Crashlytics' AnalyticsDeferredProxy event-logger lambda (AnalyticsEventLogger). No app code builds MultiCallback for these roles; moved here verbatim out of MultiCallback so that it can compile; left out of the build.

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

import download.FileDownloadTask

import util.CharUtils

    FileDownloadTask.Callback,
    AnalyticsEventLogger,

    override fun onFile(f: File) {
        // This cast checks only the List itself; element types are erased, so a list of other
        // items fails later, when an item's fields are read.
        val slaves = payload as List<ActionFragment.Item>
        // Layout: 4-byte little-endian length of the JSON metadata, then float32 data per key
        val map: HashMap<String, Tensor>? = run {
            try {
                val fis = FileInputStream(f)
                // available() is taken as the whole file size, so the buffer holds only what the
                // stream reports at open time.
                val byteCount = fis.available()
                val stream = DataInputStream(fis)
                val buffer = ByteArray(byteCount)
                // If fewer bytes arrive than available reported, readFully throws EOFException and
                // the catch below yields a null map.
                stream.readFully(buffer)
                stream.close()
                var pos = 0
                var m: HashMap<String, Tensor>? = null
                // A file under 4 bytes has no length header, so m stays null.
                if (byteCount >= pos + 4) {
                    val bufferWrapper = ByteBuffer.wrap(buffer, pos, 4)
                    bufferWrapper.order(ByteOrder.LITTLE_ENDIAN)
                    // For example, header bytes 0x10 0 0 0 give a JSON length of 16, so the JSON
                    // occupies bytes 4 to 19 and the arrays start at byte 20.
                    val length = bufferWrapper.int
                    pos += 4
                    // A length running past the end of the buffer leaves m null rather than
                    // reading a partial header.
                    if (byteCount >= pos + length) {
                        val metaData = String(buffer, pos, length, bq.a_2.b)
                        pos += length
                        // Each top-level key names one array and maps to its list of dimensions,
                        // which is read again per key below.
                        val meta = JSONObject(metaData)

                        // Sort keys
                        val metaKeys = meta.names()
                        val count = metaKeys.length()
                        val keys = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            keys[i] = metaKeys.getString(i)
                        }
                        // Arrays are stored in sorted key order, so keys must be sorted before
                        // data offsets are walked; with keys "b" then "a" in the JSON, "a"'s
                        // floats come first in the file.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }

                        // Read in each array
                        var failed = false
                        val args = HashMap<String, Tensor>()
                        for (i in 0 until count) {
                            val k = keys[i] ?: continue
                            val dims = meta.getJSONArray(k)
                            val rank = dims.length()
                            val dimArr = IntArray(rank)
                            // The element count is the product of the dims; a rank-0 entry gives 1
                            // element, and dims [2, 3] give 6 elements, or 24 bytes.
                            var numElems = 1
                            for (j in 0 until rank) {
                                dimArr[j] = dims.getInt(j)
                                numElems *= dimArr[j]
                            }
                            // Each element is a 4-byte float32.
                            val dataLen = 4 * numElems
                            if (byteCount >= pos + dataLen) {
                                val data = ByteBuffer.wrap(buffer, pos, dataLen)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val array = Tensor(dimArr)
                                // The float view starts at the wrapped offset pos, so it reads
                                // this key's slice only.
                                data.asFloatBuffer().get(array.data, 0, numElems)
                                args[k] = array
                                // pos moves past this array, so the next sorted key reads the
                                // slice that follows.
                                pos += dataLen
                            } else {
                                // One short array discards every array, so a truncated file never
                                // yields a partial map.
                                failed = true
                                break
                            }
                        }
                        if (!failed) {
                            m = args
                        }
                    }
                }
                // Bytes after the last array are ignored; only a short file fails.
                m
            } catch (e: Exception) {
                null
            }
        }

        val args: HashMap<String, Tensor>? = if (map != null) {
            val c = HashMap<String, Tensor>()
            // Keys found in keyReplacements are renamed; a key mapped to null aborts the whole
            // map.
            val keyReplacements = DismissListener.keyReplacements
            var fail = false
            // When two keys end up with the same name, the one visited last in the map's iteration
            // wins.
            for ((key, value) in map.entries) {
                var k = key
                if (keyReplacements.containsKey(key)) {
                    val replacement = keyReplacements[key]
                    if (replacement == null) {
                        fail = true
                        break
                    }
                    k = replacement
                }
                c[k] = value
            }
            if (!fail) {
                c
            } else {
                null
            }
        } else {
            null
        }

        val m: DismissListener? = if (args != null) {
            try {
                // A DismissListener that cannot be built from these arrays is treated the same as
                // a missing file.
                DismissListener(args)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (m != null) {
            // Items are handled in list order, each with its own BoundCallback, and all of them
            // share the single listener m.
            for (slave in slaves) {
                // The saved name combines use case and version, so a new versionId triggers a
                // fresh download.
                val saveName = "${slave.useCase}_${slave.versionId}_rule"
                val urlStr = slave.ruleUri
                val callback = BoundCallback(slave, m)
                // For example, use case abc with version 3 is kept as abc_3_rule in the rule
                // directory.
                val loadFile = File(CharUtils.getRuleDir(), saveName)
                // An existing local file is reused without downloading; with no URL the callback
                // still runs, even if the file does not exist.
                if (urlStr != null && !loadFile.exists()) {
                    // On this path onFile is not called here; the callback goes to the download
                    // task instead.
                    FileDownloadTask(urlStr, loadFile, callback).execute()
                } else {
                    callback.onFile(loadFile)
                }
            }
        }
    }

    /**
     * A payload of any other type fails the cast with ClassCastException.
     */
    override fun logEvent(name: String, bundle: Bundle?) {
        // Events are forwarded to the proxy held in payload.
        AnalyticsDeferredProxy.b(payload as AnalyticsDeferredProxy, name, bundle)
    }
