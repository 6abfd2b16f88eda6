/*
 * Defines the contract the app reports analytics through: events with or without a string map of
 * values, page time split into paired start and end calls keyed by a name, and material clicks
 * keyed by an id and an int type.
 */
package com.sysalor.common.analytics;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IAnalysis {
    void onAppStart(@NotNull Context context);

    /**
     * 打点上报
     */
    void analysis(@NotNull Context context, @NotNull String eventName, @NotNull String analysisName, @NotNull Map<String, String> value);

    /**
     * 打点上报
     */
    void analysis(@NotNull Context context, @NotNull String eventName);

    /**
     * 页面统计
     **/
    void onPageStart(@NotNull Context context, @NotNull String analysisName);

    /**
     * 页面统计结束
     **/
    void onPageEnd(@NotNull Context context, @NotNull String analysisName);

    /**
     * 素材点击事件
     * @param id 素材id
     *
     * @param type 素材类型
     */
    void analysisMaterial(@NotNull String id, int type);
}
