/*
 * Deletes a file or a whole directory tree children-first, so each directory is already emptied
 * when its own delete runs.
 */
package app.filewalk

import listeners.TagsAccordionListener
import java.io.File

open class RecursiveDeleter: TagsAccordionListener() {

    companion object {
        @JvmStatic
        fun deleteRecursively(fileToDelete: File) {
            FileTreeWalk(fileToDelete).forEach { file ->
                if (!file.delete() && file.exists()) {
                    return@forEach
                }
            }
        }
    }
}
