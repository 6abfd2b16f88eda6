package com.prirara.retouch.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The free image plan: free_count free uses plus excitation_number rewarded ones, of which
 * use_count are used, valid from plan_start_date to plan_end_date.
 */
@Entity(tableName = "FreePlanInfoBean")
class FreePlanInfoBean {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "free_count")
    var freeCount: Int = 0

    @ColumnInfo(name = "excitation_number")
    var excitationNumber: Int = 0

    @ColumnInfo(name = "excitation_has_notify_users")
    var excitationHasNotifyUsers: Boolean = true

    @ColumnInfo(name = "use_count")
    var useCount: Int = 0

    @ColumnInfo(name = "is_week")
    var isWeek: Boolean = false

    @ColumnInfo(name = "plan_start_date")
    var planStartDate: Long = 0

    @ColumnInfo(name = "plan_end_date")
    var planEndDate: Long = 0

    /**
     * Free and rewarded uses still open; negative once more were used than granted.
     */
    fun availableExcitationCount(): Int = freeCount + excitationNumber - useCount

    fun availableCount(): Int = maxOf(0, availableExcitationCount())

    fun availableStatus(): Boolean = availableCount() > 0

    override fun toString(): String {
        return "FreePlanInfoBean(id=$id, freeCount=$freeCount, excitationNumber=$excitationNumber, " +
            "excitationHasNotifyUsers=$excitationHasNotifyUsers, useCount=$useCount, isWeek=$isWeek, " +
            "planStartDate=$planStartDate, planEndDate=$planEndDate)"
    }
}
