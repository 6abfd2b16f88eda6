package com.sysalor.material.util

/**
 * An undo/redo history; what it holds are Entries, released through onDestroy when dropped.
 */
class UndoRedoLinkedList {

    interface Entry {
        fun onDestroy()
    }
}
