package app.config

/**
 * How a screen wants to be treated: whether it can be closed by swiping back.
 */
interface ActivityConfig {
    fun isSwipeBackEnabled(): Boolean
}
