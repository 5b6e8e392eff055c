/*
 * Snapshot of the counter state that HomeActivity serializes with Gson into SessionManager on
 * every timer tick and parses back when it starts. That Gson instance skips fields without
 * @Expose, so a new field must carry the annotation to be stored. The @SerializedName values are
 * the JSON keys: a Java field can be renamed freely, but changing a key stops older saved data
 * from loading into that field. Keys missing from the JSON keep the initializers below, because
 * Gson builds the object through its no-argument constructor.
 */
package com.examples.etheriummining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EtherminingMiningJson implements Serializable {

    /**
     * HomeActivity treats a null email as no saved record, and saveCurrentData stores an empty
     * string, so every saved record passes that check.
     */
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("mining_point")
    @Expose
    private long miningPoint;
    @SerializedName("start_time")
    @Expose
    private long startTime;
    @SerializedName("end_time")
    @Expose
    private long endTime;
    /**
     * Wall-clock milliseconds of the last save; HomeActivity credits the seconds elapsed since
     * then when it restores.
     */
    @SerializedName("current_end_time")
    @Expose
    private long currentEndTime;
    @SerializedName("hash_rate")
    @Expose
    private int hashRate = 10;
    @SerializedName("hash_rate_speed")
    @Expose
    private long hashRateSpeed = 1;
    @SerializedName("is_mining")
    @Expose
    private boolean isMining = true;
    /**
     * In milliseconds; 0 by default, and set to -1 by HomeActivity once it resets an expired plan.
     */
    @SerializedName("plan_expire_time")
    @Expose
    private long planExpireTime = 0;
    /**
     * 0 is the base plan; any other value makes HomeActivity compare planExpireTime with the
     * current time.
     */
    @SerializedName("plan_type")
    @Expose
    private int planType = 0;


    public long getMiningPoint() {
        return miningPoint;
    }

    public void setMiningPoint(long miningPoint) {
        this.miningPoint = miningPoint;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentEndTime() {
        return currentEndTime;
    }

    public void setCurrentEndTime(long currentEndTime) {
        this.currentEndTime = currentEndTime;
    }

    public int getHashRate() {
        return hashRate;
    }

    public void setHashRate(int hashRate) {
        this.hashRate = hashRate;
    }

    public long getHashRateSpeed() {
        return hashRateSpeed;
    }

    public void setHashRateSpeed(long hashRateSpeed) {
        this.hashRateSpeed = hashRateSpeed;
    }

    public boolean isMining() {
        return isMining;
    }

    public void setMining(boolean mining) {
        isMining = mining;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public long getPlanExpireTime() {
        return planExpireTime;
    }

    public void setPlanExpireTime(long planExpireTime) {
        this.planExpireTime = planExpireTime;
    }

    @Override
    public String toString() {
        return "MiningDataJson{" +
                "userEmail='" + userEmail + '\'' +
                ", miningPoint=" + miningPoint +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", currentEndTime=" + currentEndTime +
                ", hashRate=" + hashRate +
                ", hashRateSpeed=" + hashRateSpeed +
                ", isMining=" + isMining +
                ", planType=" + planType +
                ", planExpireTime=" + planExpireTime +
                '}';
    }
}
