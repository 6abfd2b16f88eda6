/*
 * Holds the numeric codes compared against server replies and local failures, grouped into
 * risk-check results, points errors, processing stages and upload, process and download errors.
 * Each code is a mutable static int, and INSTANCE exposes one getter and one setter per code so
 * callers can read or overwrite it; a setter changes the value for every reader in the process.
 * Because the fields are not final they are not compile-time constants, so they cannot be used as
 * switch case labels and matching needs if comparisons.
 */
package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

/**
 * The class has no instance fields, so its getters and setters only touch the statics whichever
 * instance they are called on.
 */
public final class ErrorCode {

    @NotNull
    public static final ErrorCode INSTANCE = new ErrorCode();
    /**
     * Evaluates to 10001, clear of the three-digit HTTP status values such as 403, 409 and 429
     * used for other codes below.
     */
    public static int HTTP_ERROR = 10000 + 1;
    /**
     * Same number as the HTTP Too Many Requests status.
     */
    public static int CHAT_TOO_LONG = 429;

    /**
     * 风险预检结果分类
     */
    public static int SENSITIVE = 300;
    /**
     * SENSITIVE through BUCKET_UPLOAD_FAIL run consecutively from 300 to 304.
     */
    public static int INVALID = 301;
    public static int SENSITIVE_RESPONSE = 302;
    public static int SENSITIVE_FAILURE = 303;
    public static int BUCKET_UPLOAD_FAIL = 304;
    /**
     * RISK_UPLOAD, SENSITIVE_RESULT and RISK_RESULT run from 54100 to 54102, a range separate from
     * the 300s above.
     */
    public static int RISK_UPLOAD = 54100;
    public static int SENSITIVE_RESULT = 54101;
    public static int RISK_RESULT = 54102;
    /**
     * Same value 71007 as IMG_FACE_FUSE_ERROR below, so a reply carrying 71007 equals both and a
     * comparison cannot tell them apart.
     */
    public static int IMG_IN_SENSITIVE_INF = 71007;

    public static int OTHER_ERROR = 5410;
    /**
     * The code the server's replies carry on success.
     */
    public static int SUCCESS = 0;
    /**
     * WAIT and FORBIDDEN_ERROR reuse the HTTP status numbers 409 and 403, while TIME_OUT at 5408
     * sits beside OTHER_ERROR at 5410.
     */
    public static int WAIT = 409;
    public static int TIME_OUT = 5408;
    public static int FORBIDDEN_ERROR = 403;
    /**
     * The points codes descend from 1406 to 1402, one per failure, with no gap.
     */
    public static int INSUFFICIENT_POINTS = 1406;
    public static int POINTS_SYSTEM_NOT_EXIST = 1405;
    public static int POINTS_USER_NOT_EXIST = 1404;
    public static int POINTS_SYSTEM_CONFIG_ERROR = 1403;
    public static int POINTS_USE_DAILY_LIMIT = 1402;

    /**
     * 处理状态码分类
     */
    public static int STATE_UPLOAD = 1000 + 1;  //上传数据状态
    /**
     * The stage codes count up from 1001: STATE_UPLOAD is 1001, STATE_PROCESS 1002 and
     * STATE_DOWNLOAD 1003, so stage order matches numeric order.
     */
    public static int STATE_PROCESS = 1000 + 2;  //处理数据状态
    public static int STATE_DOWNLOAD = 1000 + 3;  //下载处理数据状态

    /**
     * 错误码分类
     */
    public static int ARG_ERROR = 8100;   //参数错误

    // UPLOAD
    public static int LOSE_ARG = 7100;   //缺少参数
    /**
     * QPS_EXCESS is 7101, one above LOSE_ARG; with the two process codes the range runs 7100 to
     * 7103.
     */
    public static int QPS_EXCESS = 7101;   //qps超限

    // PROCESS
    public static int IMG_ERROR = 7102;   //图像处理错误
    public static int IMG_BASE64_ERROR = 7103;   //请求参数中图片为 base64 或上传图片转base64 失败

    // DOWNLOAD
    public static int NO_AUTH = 71004;   //未认证
    /**
     * 71005 is also the value of NOT_FONT_INTERFACE below, so these two codes compare equal.
     */
    public static int IMG_NO_CLUD_STH = 71005;   //图片中未发现可识别物体
    /**
     * 71006 is shared with SERVER_IN_ERROR below in the same way.
     */
    public static int IMG_READ_ERROR = 71006;   //图片解码失败
    public static int IMG_FACE_FUSE_ERROR = 71007;   //撞脸图片 超过人脸个数限制 人脸太大或太小 模型无法处理 格式不支持等等
    public static int NO_POINT = 71008;   //点数不足
    public static int INVALID_KEY = 71009;   //AccessKey ID 不存在
    public static int PIC_HANDLE_ERROR = 71010;   //图片处理失败
    public static int PIC_DOWNLOAD_ERROR = 71011;   //图片下载失败
    public static int NOT_FONT_INTERFACE = 71005;   //图片错误，不支持该接口的处理
    public static int SERVER_IN_ERROR = 71006;   //功能内部错误

    /**
     * Getters return the current static value, so they reflect any earlier setter call made
     * anywhere in the process.
     */
    public final int getARG_ERROR() {
        return ARG_ERROR;
    }

    public final int getBUCKET_UPLOAD_FAIL() {
        return BUCKET_UPLOAD_FAIL;
    }

    public final int getCHAT_TOO_LONG() {
        return CHAT_TOO_LONG;
    }

    public final int getFORBIDDEN_ERROR() {
        return FORBIDDEN_ERROR;
    }

    public final int getHTTP_ERROR() {
        return HTTP_ERROR;
    }

    public final int getIMG_BASE64_ERROR() {
        return IMG_BASE64_ERROR;
    }

    public final int getIMG_ERROR() {
        return IMG_ERROR;
    }

    public final int getIMG_FACE_FUSE_ERROR() {
        return IMG_FACE_FUSE_ERROR;
    }

    public final int getIMG_IN_SENSITIVE_INF() {
        return IMG_IN_SENSITIVE_INF;
    }

    public final int getIMG_NO_CLUD_STH() {
        return IMG_NO_CLUD_STH;
    }

    public final int getIMG_READ_ERROR() {
        return IMG_READ_ERROR;
    }

    public final int getINSUFFICIENT_POINTS() {
        return INSUFFICIENT_POINTS;
    }

    public final int getINVALID() {
        return INVALID;
    }

    public final int getINVALID_KEY() {
        return INVALID_KEY;
    }

    public final int getLOSE_ARG() {
        return LOSE_ARG;
    }

    public final int getNOT_FONT_INTERFACE() {
        return NOT_FONT_INTERFACE;
    }

    public final int getNO_AUTH() {
        return NO_AUTH;
    }

    public final int getNO_POINT() {
        return NO_POINT;
    }

    public final int getOTHER_ERROR() {
        return OTHER_ERROR;
    }

    public final int getPIC_DOWNLOAD_ERROR() {
        return PIC_DOWNLOAD_ERROR;
    }

    public final int getPIC_HANDLE_ERROR() {
        return PIC_HANDLE_ERROR;
    }

    public final int getPOINTS_SYSTEM_CONFIG_ERROR() {
        return POINTS_SYSTEM_CONFIG_ERROR;
    }

    public final int getPOINTS_SYSTEM_NOT_EXIST() {
        return POINTS_SYSTEM_NOT_EXIST;
    }

    public final int getPOINTS_USER_NOT_EXIST() {
        return POINTS_USER_NOT_EXIST;
    }

    public final int getPOINTS_USE_DAILY_LIMIT() {
        return POINTS_USE_DAILY_LIMIT;
    }

    public final int getQPS_EXCESS() {
        return QPS_EXCESS;
    }

    public final int getRISK_RESULT() {
        return RISK_RESULT;
    }

    public final int getRISK_UPLOAD() {
        return RISK_UPLOAD;
    }

    public final int getSENSITIVE() {
        return SENSITIVE;
    }

    public final int getSENSITIVE_FAILURE() {
        return SENSITIVE_FAILURE;
    }

    public final int getSENSITIVE_RESPONSE() {
        return SENSITIVE_RESPONSE;
    }

    public final int getSENSITIVE_RESULT() {
        return SENSITIVE_RESULT;
    }

    public final int getSERVER_IN_ERROR() {
        return SERVER_IN_ERROR;
    }

    public final int getSTATE_DOWNLOAD() {
        return STATE_DOWNLOAD;
    }

    public final int getSTATE_PROCESS() {
        return STATE_PROCESS;
    }

    public final int getSTATE_UPLOAD() {
        return STATE_UPLOAD;
    }

    public final int getSUCCESS() {
        return SUCCESS;
    }

    public final int getTIME_OUT() {
        return TIME_OUT;
    }

    public final int getWAIT() {
        return WAIT;
    }

    /**
     * Each setter overwrites the static field shared by all code, not a per-instance copy; a later
     * read through ErrorCode.ARG_ERROR or any getter sees the new value.
     */
    public final void setARG_ERROR(int value) {
        ARG_ERROR = value;
    }

    public final void setBUCKET_UPLOAD_FAIL(int value) {
        BUCKET_UPLOAD_FAIL = value;
    }

    public final void setCHAT_TOO_LONG(int value) {
        CHAT_TOO_LONG = value;
    }

    public final void setFORBIDDEN_ERROR(int value) {
        FORBIDDEN_ERROR = value;
    }

    public final void setHTTP_ERROR(int value) {
        HTTP_ERROR = value;
    }

    public final void setIMG_BASE64_ERROR(int value) {
        IMG_BASE64_ERROR = value;
    }

    public final void setIMG_ERROR(int value) {
        IMG_ERROR = value;
    }

    public final void setIMG_FACE_FUSE_ERROR(int value) {
        IMG_FACE_FUSE_ERROR = value;
    }

    public final void setIMG_IN_SENSITIVE_INF(int value) {
        IMG_IN_SENSITIVE_INF = value;
    }

    public final void setIMG_NO_CLUD_STH(int value) {
        IMG_NO_CLUD_STH = value;
    }

    public final void setIMG_READ_ERROR(int value) {
        IMG_READ_ERROR = value;
    }

    public final void setINSUFFICIENT_POINTS(int value) {
        INSUFFICIENT_POINTS = value;
    }

    public final void setINVALID(int value) {
        INVALID = value;
    }

    public final void setINVALID_KEY(int value) {
        INVALID_KEY = value;
    }

    public final void setLOSE_ARG(int value) {
        LOSE_ARG = value;
    }

    public final void setNOT_FONT_INTERFACE(int value) {
        NOT_FONT_INTERFACE = value;
    }

    public final void setNO_AUTH(int value) {
        NO_AUTH = value;
    }

    public final void setNO_POINT(int value) {
        NO_POINT = value;
    }

    public final void setOTHER_ERROR(int value) {
        OTHER_ERROR = value;
    }

    public final void setPIC_DOWNLOAD_ERROR(int value) {
        PIC_DOWNLOAD_ERROR = value;
    }

    public final void setPIC_HANDLE_ERROR(int value) {
        PIC_HANDLE_ERROR = value;
    }

    public final void setPOINTS_SYSTEM_CONFIG_ERROR(int value) {
        POINTS_SYSTEM_CONFIG_ERROR = value;
    }

    public final void setPOINTS_SYSTEM_NOT_EXIST(int value) {
        POINTS_SYSTEM_NOT_EXIST = value;
    }

    public final void setPOINTS_USER_NOT_EXIST(int value) {
        POINTS_USER_NOT_EXIST = value;
    }

    public final void setPOINTS_USE_DAILY_LIMIT(int value) {
        POINTS_USE_DAILY_LIMIT = value;
    }

    public final void setQPS_EXCESS(int value) {
        QPS_EXCESS = value;
    }

    public final void setRISK_RESULT(int value) {
        RISK_RESULT = value;
    }

    public final void setRISK_UPLOAD(int value) {
        RISK_UPLOAD = value;
    }

    public final void setSENSITIVE(int value) {
        SENSITIVE = value;
    }

    public final void setSENSITIVE_FAILURE(int value) {
        SENSITIVE_FAILURE = value;
    }

    public final void setSENSITIVE_RESPONSE(int value) {
        SENSITIVE_RESPONSE = value;
    }

    public final void setSENSITIVE_RESULT(int value) {
        SENSITIVE_RESULT = value;
    }

    public final void setSERVER_IN_ERROR(int value) {
        SERVER_IN_ERROR = value;
    }

    public final void setSTATE_DOWNLOAD(int value) {
        STATE_DOWNLOAD = value;
    }

    public final void setSTATE_PROCESS(int value) {
        STATE_PROCESS = value;
    }

    public final void setSTATE_UPLOAD(int value) {
        STATE_UPLOAD = value;
    }

    /**
     * Overwriting this changes the value every later comparison against SUCCESS uses; for example
     * after setSUCCESS(200) a reply code of 0 no longer equals SUCCESS.
     */
    public final void setSUCCESS(int value) {
        SUCCESS = value;
    }

    public final void setTIME_OUT(int value) {
        TIME_OUT = value;
    }

    public final void setWAIT(int value) {
        WAIT = value;
    }

}
