/*
 * Holds one titled emoticon group whose content packs the emoticons into a single ",,"-separated
 * string, built from JSON plus a title resource or restored from a Parcel.
 */
package com.sysalor.editor.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sysalor.common.BaseContext
import com.google.gson.Gson

class EmoticonsBean : Parcelable {
    var title = ""
    var content = ""
    var titleResId = 0

    /**
     * Only content is taken from the JSON; title always comes from the resource id, and content
     * stays empty when Gson returns null.
     */
    constructor(titleResId: Int, json: String) {
        val bean = Gson().fromJson(json, EmoticonsBean::class.java)
        if (bean != null) {
            content = bean.content
        }
        this.titleResId = titleResId
        title = BaseContext.getString(titleResId)
    }

    constructor() {}
    /**
     * Reads the fields in the order writeToParcel writes them, so both must change together.
     */
    constructor(parcel: Parcel) {
        title = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        titleResId = parcel.readInt()
    }

    /**
     * Empty content gives an empty list instead of the single empty string split would return;
     * "a,,b" yields ["a", "b"].
     */
    val emoticons: List<String>
        get() = if (TextUtils.isEmpty(content)) {
            ArrayList()
        } else content.split(",,")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(titleResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmoticonsBean> {
        override fun createFromParcel(parcel: Parcel): EmoticonsBean {
            return EmoticonsBean(parcel)
        }

        override fun newArray(size: Int): Array<EmoticonsBean?> {
            return arrayOfNulls(size)
        }
    }
}
