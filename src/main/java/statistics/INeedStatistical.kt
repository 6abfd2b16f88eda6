package statistics

/**
 * A screen that reports material statistics; isSubject tells whether it shows a subject (a
 * single theme) rather than the general list.
 */
interface INeedStatistical {
    fun isSubject(): Boolean
}
