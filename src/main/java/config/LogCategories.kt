package config

/**
 * How the material centre's screens present themselves: whether the manage entry is offered.
 */
interface LogCategories {
    fun isManageEnabled(): Boolean
}
