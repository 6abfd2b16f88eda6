/*
 * Wraps one private SharedPreferences file, opened through AIServiceLib.context, behind typed put
 * and get calls. Writes use apply, so they return before the data reaches disk, and later reads in
 * the same process already see the new value. Most methods treat an empty key as a no-op or return
 * the default, and they swallow exceptions, so callers never get an error back.
 */
package com.sysalor.aiservice.util

import android.content.Context
import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib

/**
 * 使用SharedPreferences存储数据的工具类。
 */
object SPUtil {
    /**
     * Every method uses this one file, so all keys share one namespace. Writing a key with a
     * different type replaces the earlier value.
     */
    private const val SP_NAME = "AI-Service"

    /**
     * 添加指定key，值为数字的属性：<br></br>
     * sp.put(key, value);
     */
    @JvmStatic
    fun putInt(key: String, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, value)
            // apply returns at once. Any exception above is swallowed, so a failed write is not
            // reported.
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * 添加指定key，值为布尔值的属性：<br></br>
     * sp.put(key, value);
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * 添加指定key，值为数字的属性：<br></br>
     * sp.put(key, value);
     */
    @JvmStatic
    fun putLong(key: String, value: Long) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * 添加指定key，值为字符串的属性：<br></br>
     * sp.put(key, value);
     */
    @JvmStatic
    fun putString(key: String, value: String) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }


    /**
     * 获取指定key，值为数字
     * @param key 要获取的key
     * @param defValue 若key不存在，返回的默认值
     * @return Int
     */
    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        return try {
            if (TextUtils.isEmpty(key)) {
                return defValue
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // If the key holds a value of another type, getInt throws ClassCastException, and the
            // catch turns that into defValue.
            val value = sp.getInt(key, defValue)
            value
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * 获取指定key，值为布尔值
     * @param key 要获取的key
     * @param defValue 若key不存在，返回的默认值
     * @return Boolean
     */
    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return try {
            // Unlike the other getters, this one has no empty-key check, so the key is passed on
            // as given.
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val value = sp.getBoolean(key, defValue)
            value
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * 获取指定key，值为数字
     * @param key 要获取的key
     * @param defValue 若key不存在，返回的默认值
     * @return Long
     */
    @JvmStatic
    fun getLong(key: String, defValue: Long): Long {
        return try {
            if (TextUtils.isEmpty(key)) {
                return defValue
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val value = sp.getLong(key, defValue)
            value
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * 获取指定key，值为字符串
     * @param key 要获取的key
     * @param defaultValue 若key不存在，返回的默认值
     * @return String
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        return try {
            if (TextUtils.isEmpty(key)) {
                return defaultValue
            }
            val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val value = sp.getString(key, defaultValue)
            // getString is declared nullable, so the elvis keeps the return type non-null. A
            // stored value of another type throws, and the catch also returns defaultValue.
            value ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 清楚指定key的内容
     * @param key 要清楚的key
     */
    @JvmStatic
    fun remove(key: String?) {
        // Unlike the setters, remove has no try/catch, so an exception from opening the
        // preferences reaches the caller.
        if (TextUtils.isEmpty(key)) {
            return
        }
        val sp = AIServiceLib.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Removing a key that does not exist has no effect.
        sp.edit().remove(key).apply()
    }


    /**
     * @param context context
     * @param key     key
     * @param defVal  默认值
     * @return Boolean
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String, defVal: Boolean): Boolean {
        var flgSave = defVal
        try {
            // Uses the passed context instead of AIServiceLib.context. Because the file name is
            // the same, it reads the same data as the other getBoolean.
            flgSave = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defVal)
        } catch (e: Exception) {
        }
        return flgSave
    }
}
