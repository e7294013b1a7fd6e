/*
 * Lazily walks a file tree, yielding a lone root file, or every entry under a root directory. The
 * iterator keeps a stack of nodes, one per directory being read, and each node hands out its
 * entries one at a time through nextFile. At each step the top node is asked for its next entry.
 * Null pops that node, a subdirectory is pushed as a new node, and anything else is returned. With
 * the direction fixed to bottom-up, each directory's entries come out before the directory itself.
 */
package app.filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk(private val root: File) : Sequence<File> {
    private val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP
    private val maxDepth: Int = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = FileIterator()

    private abstract class FileNode(val root: File) {
        abstract fun nextFile(): File?
    }

    private inner class FileIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileNode>()

        /**
         * A root that is neither a directory nor a file, such as a missing path, ends the walk
         * before any element.
         */
        init {
            if (root.isDirectory) {
                stack.push(createNode(root))
            } else if (root.isFile) {
                stack.push(FileLeafNode(root))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null) {
                setNext(nextFile)
            } else {
                done()
            }
        }

        // descends into subdirectories and drops exhausted nodes until a file can be returned
        private fun gotoNext(): File? {
            while (true) {
                val nextNode = stack.peek() ?: return null
                val file = nextNode.nextFile()
                if (file == null) {
                    stack.pop()
                } else if (file == nextNode.root || !file.isDirectory || stack.size >= maxDepth) {
                    return file
                } else {
                    stack.push(createNode(file))
                }
            }
        }

        private fun createNode(file: File): DirNode =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirNode(file)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirNode(file)
            }
    }

    private abstract class DirNode(rootDir: File) : FileNode(rootDir)

    private inner class TopDownDirNode(rootDir: File) : DirNode(rootDir) {
        private var selfVisited = false
        private var children: Array<out File>? = null
        private var childIndex = 0

        override fun nextFile(): File? {
            return when {
                !selfVisited -> {
                    selfVisited = true
                    root
                }
                children != null && childIndex >= children!!.size -> null
                // The listing is read on the first call after the directory itself, and a null or
                // empty listing ends the node at once.
                children == null -> {
                    children = root.listFiles()
                    if (children == null || children!!.isEmpty()) null else children!![childIndex++]
                }
                else -> children!![childIndex++]
            }
        }
    }

    private inner class BottomUpDirNode(rootDir: File) : DirNode(rootDir) {
        private var selfVisited = false
        private var children: Array<out File>? = null
        private var childIndex = 0
        private var childrenDone = false
        override fun nextFile(): File? {
            // Lists the directory only on the first call, and a null listing sets childrenDone so
            // it is not retried.
            if (!childrenDone && children == null) {
                children = root.listFiles().also {
                    if (it == null) {
                        childrenDone = true
                    }
                }
            }
            // Children come first, then the directory once: for a holding b holding file f, the
            // walk yields f, b, a.
            return if (children!= null && childIndex < children!!.size) {
                children!![childIndex++]
            } else if (!selfVisited) {
                selfVisited = true
                root
            } else {
                null
            }
        }
    }

    private inner class FileLeafNode(rootFile: File) : FileNode(rootFile) {
        private var visited = false
        override fun nextFile(): File? {
            return if (visited) {
                null
            } else {
                visited = true
                root
            }
        }
    }

}
