/*
 * Converts a count of days, weeks, months or years to days, counting a month as 30 days and a year
 * as 365; it is Serializable so Product and Offer can carry it.
 */
package com.sysalor.googlepay.data

import java.io.Serializable

enum class CycleUnit : Serializable {
    DAY {
        override fun toDays(count: Int): Int {
            return count
        }
    },
    WEEK {
        override fun toDays(count: Int): Int {
            return 7 * count
        }
    },
    MONTH {
        override fun toDays(count: Int): Int {
            return 30 * count
        }
    },
    YEAR {
        override fun toDays(count: Int): Int {
            return 365 * count
        }
    };

    abstract fun toDays(count: Int): Int
}
