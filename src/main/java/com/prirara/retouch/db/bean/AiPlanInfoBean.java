package com.prirara.retouch.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The AI credit plan: freeTimes free uses plus rewardTimes rewarded ones, of which usedTime are
 * used, valid from startTime to endTime; informed marks rewards the user was told about.
 */
@Entity(tableName = "ai_plan_info")
public class AiPlanInfoBean {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "free_times")
    private int freeTimes;

    @ColumnInfo(name = "reward_times")
    private int rewardTimes;

    @ColumnInfo(name = "is_informed")
    private boolean informed;

    @ColumnInfo(name = "used_times")
    private int usedTime;

    @ColumnInfo(name = "is_week")
    private boolean week;

    @ColumnInfo(name = "start_time")
    private long startTime;

    @ColumnInfo(name = "end_time")
    private long endTime;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public int getFreeTimes() { return freeTimes; }

    public void setFreeTimes(int freeTimes) { this.freeTimes = freeTimes; }

    public int getRewardTimes() { return rewardTimes; }

    public void setRewardTimes(int rewardTimes) { this.rewardTimes = rewardTimes; }

    public boolean getInformed() { return informed; }

    public void setInformed(boolean informed) { this.informed = informed; }

    public int getUsedTime() { return usedTime; }

    public void setUsedTime(int usedTime) { this.usedTime = usedTime; }

    public boolean getWeek() { return week; }

    public void setWeek(boolean week) { this.week = week; }

    public long getStartTime() { return startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    /**
     * Free and rewarded uses still open; negative once more were used than granted.
     */
    public int availableTimes() { return freeTimes + rewardTimes - usedTime; }

    /**
     * Rewarded uses still open. Free uses are spent first, so with free 3, reward 2 and used 4 one
     * rewarded use is left; never below 0 nor above rewardTimes.
     */
    public int availableRewardTimes() { return Math.max(0, Math.min(rewardTimes, availableTimes())); }
}
