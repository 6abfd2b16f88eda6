/*
 * Maps the names "storage", "camera" and "notification" to Android runtime permissions by SDK
 * level and checks them through RxPermissions. If they are missing, it requests them. The combined
 * result passes through PermissionResultConsumer into PermissionResultHandler, which calls one of
 * three callbacks. The granted check is written out three times, once per entry point, and has to
 * stay in step with getPermissions. The object also holds a triple-DES encrypt helper, a
 * 24-character key builder, a mutable vibrator field and a wrapper that runs a block and logs its
 * exceptions.
 */
package com.prirara.retouch.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import listener.PermissionListener
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object PermissionUtil {
    /**
     * 三重DES加密算法实现
     * @param keyStr key
     * @param plainText 需加密的内容
     * @return 加密之后的byte[]
     */
    @JvmStatic
    fun tripleDesEncrypt(keyStr: ByteArray?, plainText: ByteArray?): ByteArray? {
        // Any failure, including a null or wrongly sized key or null input, is printed and ends in
        // a null result, so callers must check for null.
        try {
            val key: SecretKey = SecretKeySpec(keyStr, "DESede")
            // Only the algorithm name is given, so the mode and padding are the provider's
            // defaults.
            val cipher = Cipher.getInstance("DESede") //Cipher对象实际完成加密操作
            cipher.init(Cipher.ENCRYPT_MODE, key) //用密钥初始化Cipher对象
            return cipher.doFinal(plainText) //正式执行加密操作
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Pads or trims the Base64 of the key seed to the 24 characters DESede needs
    @JvmStatic
    fun createCipherKey(): String {
        var value = ""
        try {
            value = String(
                Base64.encode(
                    "YOUR_KEY_SEED".toByteArray(charset("UTF-8")),
                    Base64.NO_WRAP
                ),
                charset("UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // A 20-character Base64 string gets 4 'X' characters appended.
        if (value.length < 24) {
            var index = value.length
            while (index < 24) {
                value += "X"
                index++
            }
        } else if (value.length > 24) {
            // A 30-character string keeps characters 0–11 and 18–29 and drops the middle 6.
            value = value.substring(0, 12) + value.substring(value.length - 12)
        }
        return value
    }

    //region requestPermission
    @JvmStatic
    fun FragmentActivity.isPermissionGranted(permissionName: String): Boolean {
        // From Java this is called as PermissionUtil.isPermissionGranted(activity, name). Unknown
        // names count as granted.
        return when (permissionName) {
            "storage" -> {
                // From API 33, storage means both media-read permissions, and both must be
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    RxPermissions(this).isGranted(Manifest.permission.READ_MEDIA_IMAGES) && RxPermissions(
                        this
                    ).isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }

            "camera" -> {
                RxPermissions(this).isGranted(Manifest.permission.CAMERA)
            }

            "notification" -> {
                // Before API 33, notifications need no runtime permission, so they count as
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    RxPermissions(this).isGranted(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            else -> true
        }
    }

    @JvmStatic
    fun getPermissions(permissionName: String): Array<String> {
        // The array is empty only for cases the checks treat as already granted: notifications
        // before API 33 and unknown names. Because of this, the request paths never ask for an
        // empty set.
        return when (permissionName) {
            "storage" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
            }

            "camera" -> {
                arrayOf(Manifest.permission.CAMERA)
            }

            "notification" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayOf()
                } else {
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            else -> arrayOf()
        }
    }

    @JvmStatic
    fun requestStoragePermission(mContext: FragmentActivity, success: () -> Unit) {
        // A normal refusal does nothing here. A permanent refusal sends the user to the app's
        // system settings page.
        val galleryAction: () -> Unit = {}
        requestPermissionWithCallbacks(
            mContext,
            "storage",
            { success() },
            { galleryAction() },
            {
                // Opens this app's details screen in system settings, where the user can grant the
                // permission by hand.
                mContext.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mContext.packageName, null)
                    )
                )
            }
        )
    }

    @JvmStatic
    fun requestStoragePermissionForFragment(success: () -> Unit, fragment: Fragment) {
        val galleryAction: () -> Unit = {}
        requestPermission(
            fragment,
            "storage",
            { success() },
            { galleryAction() },
            {
                // requireContext throws if the fragment is no longer attached when the refusal
                // arrives.
                fragment.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireContext().packageName, null)
                    )
                )
            }
        )
    }

    @JvmStatic
    fun requestPermission(
        fragment: Fragment,
        permission: String,
        granted: () -> Unit,
        refused: () -> Unit,
        refusedForever: () -> Unit
    ): Disposable? {
        val hasPermission = when (permission) {
            "storage" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    RxPermissions(fragment).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    RxPermissions(fragment).isGranted(Manifest.permission.READ_MEDIA_IMAGES) && RxPermissions(
                        fragment
                    ).isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }

            "camera" -> {
                RxPermissions(fragment).isGranted(Manifest.permission.CAMERA)
            }

            "notification" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    RxPermissions(fragment).isGranted(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            else -> true
        }
        // If the permission is already granted, the granted callback runs at once and null is
        // returned, since there is no subscription. Otherwise the caller owns the returned
        // Disposable, and the callbacks run later, after the system dialog is answered.
        return if (hasPermission) {
            granted.invoke()
            null
        } else {
            // requestEachCombined folds all requested permissions into one Permission, so the
            // storage pair produces a single callback.
            RxPermissions(fragment).requestEachCombined(*getPermissions(permission))
                .subscribe(PermissionResultConsumer(PermissionResultHandler(granted, refused, refusedForever)))
        }
    }

    @JvmStatic
    fun requestPermissionWithCallbacks(
        mContext: FragmentActivity,
        permissionName: String,
        success: () -> Unit,
        refused: () -> Unit,
        refusedForever: () -> Unit
    ) {
        val hasPermission = when (permissionName) {
            "storage" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    RxPermissions(mContext).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    RxPermissions(mContext).isGranted(Manifest.permission.READ_MEDIA_IMAGES) && RxPermissions(
                        mContext
                    ).isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }

            "camera" -> {
                RxPermissions(mContext).isGranted(Manifest.permission.CAMERA)
            }

            "notification" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    RxPermissions(mContext).isGranted(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            else -> true
        }
        if (hasPermission) {
            success.invoke()
        } else {
            // The Disposable from requestPermissions is dropped here, so the caller cannot cancel
            // this request.
            requestPermissions(
                mContext,
                PermissionResultHandler(success, refused, refusedForever),
                *getPermissions(permissionName)
            )
        }
    }

    @JvmStatic
    fun requestPermissions(
        fragmentActivity: FragmentActivity,
        onPermissionGranted: PermissionListener,
        vararg permissions: String
    ): Disposable {
        // Creates a new RxPermissions for each call. Every outcome reaches the listener, not only
        // grants, despite the parameter name.
        return RxPermissions(fragmentActivity).requestEachCombined(*permissions)
            .subscribe(PermissionResultConsumer(onPermissionGranted))
    }

    @JvmField
    var vibrator: Vibrator? = null

    @JvmStatic
    fun runSafely(block: () -> Unit) {
        try {
            block.invoke()
        } catch (e: Exception) {
            // Catches Exception only, so Errors still propagate. Failures are logged at debug
            // level under the tag TryMethod, and the caller gets no signal.
            Timber.tag("TryMethod").d(e)
        }
    }
}
