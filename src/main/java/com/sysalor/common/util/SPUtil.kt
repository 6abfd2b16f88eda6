/*
 * Wraps SharedPreferences for Int, Long, String and Boolean values, using either the default
 * "ImageX" file or a caller-named file through BaseContext's context. Getters return defValue when
 * the key is missing, when the key is empty (except in the Boolean getters) or when the read
 * throws. Setters skip empty keys and catch their own failures. Writes use apply(), so later getSP
 * calls see the new value at once while the disk write happens in the background. removeSP and
 * clear are the only members that let exceptions escape.
 */
package com.sysalor.common.util

import android.content.Context
import android.text.TextUtils

import com.sysalor.common.BaseContext

object SPUtil {

    /**
     * Every overload without an spName parameter uses this default file name.
     */
    private const val SP_NAME = "ImageX"

    /**
     * The overload is chosen by defValue's type: getSP("k", 0) reads an Int and getSP("k", 0L)
     * reads a Long. Reading a key stored as another type throws ClassCastException, and the catch
     * turns it into defValue.
     */
    @JvmStatic
    fun getSP(key: String, defValue: Int): Int {
        var result = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return result
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            result = sp.getInt(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun removeSP(key: String) {
        // 如果这个 字符串 是空的，则直接返回，不做任何处理
        if (TextUtils.isEmpty(key)) {
            return
        }
        val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.edit().remove(key).apply()
    }

    /**
     * An empty key leaves storage untouched; otherwise putInt overwrites any earlier value, even
     * one stored under another type.
     */
    @JvmStatic
    fun setSP(key: String, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Works like getSP(key, defValue) but reads the file named spName instead of the default one.
     */
    @JvmStatic
    fun getSP(spName: String, key: String, defValue: Int): Int {
        var result = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return result
            }
            val sp = BaseContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            result = sp.getInt(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun setSP(spName: String, key: String, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getSP(key: String, defValue: Long): Long {
        var result = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return result
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            result = sp.getLong(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun getSP(key: String, defValue: String): String {
        var result = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return result
            }
            val sp =
                BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // The platform-typed result is forced to non-null so the declared String return type
            // holds.
            result = sp.getString(key, defValue) ?: defValue
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun setSP(key: String, value: Long) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * There is no empty-key check here; an empty key is simply looked up and, when absent, yields
     * defValue.
     */
    @JvmStatic
    fun getSP(key: String, defValue: Boolean): Boolean {
        var result = defValue
        try {
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            result = sp.getBoolean(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Failures are swallowed without the stack trace that the Int and Long setters print.
     */
    @JvmStatic
    fun setSP(key: String, value: String) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getSP(spName: String, key: String, defValue: Boolean): Boolean {
        var result = defValue
        try {
            val sp =
                BaseContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            result = sp.getBoolean(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Reads the default file through the given context instead of BaseContext; a null context
     * returns defValue without touching storage.
     */
    @JvmStatic
    fun getSP(con: Context?, key: String, defValue: Boolean): Boolean {
        if (con == null) {
            return defValue
        }
        var result = defValue
        try {
            val sp = con.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            result = sp.getBoolean(key, defValue)
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun setSP(key: String, value: Boolean) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun setSP(spName: String, key: String, value: Boolean) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = BaseContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * 清理其它SP
     *
     * @param spName
     */
    @JvmStatic
    fun clear(spName: String) {
        // Removes every key in that file, including the default "ImageX" file if its name is
        // passed.
        val edit = BaseContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            .edit()
        edit.clear().apply()
    }
}
