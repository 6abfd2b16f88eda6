/*
 * Routes each button on the function picker to a function code. Each listener holds a fixed
 * action. A click that is not a fast repeat either goes back (action 0) or stores a code in the
 * activity's funcType and then calls dispatchFunction. The codes do not follow the action order:
 * actions 1 to 10 give 3, 5, 6, 11, 12, 1, 7, 9, 10 and 8.
 */
package com.prirara.retouch.ui.activity

import android.view.View
import com.sysalor.common.util.ClickUtil

class FuncSelectClickListener(
    private val activity: FuncSelectActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // Every branch, going back included, ignores a click that the fast double click
                // check flags.
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.onBackPressed()
                }
            }
            1 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    // funcType is assigned before dispatchFunction is called, so the new value is
                    // already in place when it runs; swapping the two lines would dispatch with
                    // the previous code.
                    activity.funcType = 3
                    activity.dispatchFunction()
                }
            }
            2 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 5
                    activity.dispatchFunction()
                }
            }
            3 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 6
                    activity.dispatchFunction()
                }
            }
            4 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 11
                    activity.dispatchFunction()
                }
            }
            5 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 12
                    activity.dispatchFunction()
                }
            }
            6 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 1
                    activity.dispatchFunction()
                }
            }
            7 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 7
                    activity.dispatchFunction()
                }
            }
            8 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 9
                    activity.dispatchFunction()
                }
            }
            9 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 10
                    activity.dispatchFunction()
                }
            }
            10 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 8
                    activity.dispatchFunction()
                }
            }
            else -> {
                // Any action outside 0 to 10, negatives included, falls through to function code
                // 2.
                if (!ClickUtil.isFastDoubleClick()) {
                    activity.funcType = 2
                    activity.dispatchFunction()
                }
            }
        }
    }
}
