package app.util4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.material.db.MaterialLoadSealedExclusion
import com.google.gson.reflect.TypeToken
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.extend.ui.activity.ExtendImageActivity

/**
 * Helpers the app's screens share; openInExtendImage serves jump type 12 of the picker.
 */
class MultiTypeHelper() {

    /** What the instance serves: 24 the material database's JSON converter for a package's materials. */
    @JvmField
    var kind: Int = 0

    constructor(kind: Int) : this() {
        this.kind = kind
    }

    /** The materials stored as a JSON array in one column; null stays null. */
    fun fromJsonList(json: String?): MutableList<MaterialDbBean>? {
        if (json == null) {
            return null
        }
        return Gson().fromJson(json, object : TypeToken<MutableList<MaterialDbBean>>() {}.type)
    }

    /**
     * The reverse of [fromJsonList], for the insert: the materials as one JSON array, without their
     * list icons (materialLoadSealed, which cannot be read back); null stays null.
     */
    fun toJsonList(list: List<MaterialDbBean>?): String? {
        if (list == null) {
            return null
        }
        return GsonBuilder().addSerializationExclusionStrategy(MaterialLoadSealedExclusion(0)).create().toJson(list)
    }

    companion object {

        /**
         * Opens the image extension screen on the picked picture.
         */
        @JvmStatic
        fun openInExtendImage(activity: Activity, uri: Uri) {
            activity.startActivity(Intent(activity, ExtendImageActivity::class.java).setData(uri))
        }
    }
}
