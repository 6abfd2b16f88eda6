@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "UNCHECKED_CAST")

package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.data.Pool

/**
 * Type 0 computes the diff between two lists and hands a type 1 task to the differ's executor;
 * type 1 applies the new list and the diff result if no newer submission has been made.
 */
public class DiffTask<T> : Runnable {
        /**
         * 1 builds the apply task, 0 builds the diff task; run() branches on this, and every value
         * other than 0 is treated as apply.
         */
        val type: Int
        val differ: AsyncDiffer<T>
        val mMaxScheduledGeneration: Int
        // Old list for type 0, new list for type 1.
        val mList: MutableList<T>
        // New list for type 0, the diff result for type 1.
        val mPayload: Any
        val mPostSubmitRunnable: Runnable?

        constructor(
            differ: AsyncDiffer<T>,
            maxScheduledGeneration: Int,
            newList: MutableList<T>,
            result: DiffUtil.DiffResult,
            postSubmitRunnable: Runnable?
        ) {
            this.type = 1
            this.differ = differ
            this.mMaxScheduledGeneration = maxScheduledGeneration
            this.mList = newList
            this.mPayload = result
            this.mPostSubmitRunnable = postSubmitRunnable
        }

        /**
         * Unlike the apply constructor, the generation comes after the two lists here; the
         * parameter order is what tells the overloads apart.
         */
        constructor(
            differ: AsyncDiffer<T>,
            oldList: MutableList<T>,
            newList: MutableList<T>,
            maxScheduledGeneration: Int,
            postSubmitRunnable: Runnable?
        ) {
            this.type = 0
            this.differ = differ
            this.mList = oldList
            this.mPayload = newList
            this.mMaxScheduledGeneration = maxScheduledGeneration
            this.mPostSubmitRunnable = postSubmitRunnable
        }

        override fun run() {
            when (type) {
                0 -> {
                    val newList = mPayload as MutableList<T>
                    // The diff runs on the calling thread, and the apply task goes through
                    // mainExecutor, so the adapter is changed only from that executor.
                    val result = DiffUtil.calculateDiff(Pool(mList, newList, differ))
                    differ.mainExecutor.execute(
                        DiffTask(differ, mMaxScheduledGeneration, newList, result, mPostSubmitRunnable)
                    )
                }
                else -> {
                    val result = mPayload as DiffUtil.DiffResult
                    // The result applies only if no later submission has changed the generation; a
                    // diff for an outdated list is dropped, so it never overwrites newer data.
                    if (differ.generation == mMaxScheduledGeneration) {
                        val adapter = differ.adapter
                        adapter.data
                        // The data is replaced before updates are dispatched, so the notifications
                        // describe the list the adapter already holds.
                        adapter.data = mList
                        result.dispatchUpdatesTo(differ.updateCallback)
                        differ.runAfterListeners(mPostSubmitRunnable)
                    }
                }
            }
        }
    }
