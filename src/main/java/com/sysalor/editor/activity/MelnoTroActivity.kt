/*
 * Hosts one of two editing fragments in fl_container, picked by an integer function type read from
 * the launching intent, and logs analytics when the user leaves through the exit dialog. The
 * companion's launch helpers put that type and the image Uri into the intent and apply the same
 * fade animation that finish uses. onCreate either keeps the fragment the FragmentManager restored
 * or adds a new one. Only the MelnoTroFragment2 path stores a reference in fragment, which the
 * margin update and the back handler then read. binding lives from onCreate until onDestroy clears
 * it, so later code reaches it through null checks.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EActivityMelnoTroBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.remove.MelnoTroFragment
import com.sysalor.editor.fragment.remove.MelnoTroFragment2
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MelnoTroActivity : BaseActivity() {
    /**
     * Set only when the remove-object fragment is created or restored. It stays null for the other
     * function types, so the margin update and the processing check do nothing then.
     */
    internal var fragment: MelnoTroFragment2? = null
    internal var binding: EActivityMelnoTroBinding? = null
    private var funType: Int = FUN_TYPE_REMOVE_OBJECT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityMelnoTroBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // A missing extra falls back to remove object; any other value, known or not, opens
        // MelnoTroFragment.
        funType = intent.getIntExtra("intent_remove_fun_type", FUN_TYPE_REMOVE_OBJECT)
        // After recreation the FragmentManager has already re-added the old fragment, and adding
        // another would stack a second one in the container. The safe cast gives null when the
        // restored fragment is a MelnoTroFragment.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (restored != null) {
            fragment = restored as? MelnoTroFragment2
        } else {
            val fragment: BaseFragment = if (funType == FUN_TYPE_REMOVE_OBJECT) {
                MelnoTroFragment2.newInstance().apply {
                    // Inside apply, this is the new fragment, so the qualified label is needed to
                    // reach the activity's field, which the local val of the same name shadows.
                    this@MelnoTroActivity.fragment = this
                }
            } else {
                MelnoTroFragment.newInstance(funType)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment).commitAllowingStateLoss()
        }

        this.lifecycleScope.launch {
            binding?.let {
                // post queues the call on the view's message queue, so measuredHeight is not read
                // during onCreate, before the view has been measured.
                it.llAdContent.post {
                    postMarginUpdate(this@MelnoTroActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        binding = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // showExitDialog gets two callbacks. Only the first one logs and finishes the activity;
        // the second is empty.
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            {
                analysis(
                    this,
                    when (funType) {
                        FUN_TYPE_BLEMISH_REMOVAL -> {
                            R.string.anal_blemish
                        }
                        FUN_TYPE_CLONE_STAMP -> {
                            R.string.anal_clone
                        }
                        else -> {
                            R.string.anal_remove
                        }
                    }, R.string.anal_edit_photo, R.string.anal_exit_confirm_button, R.string.anal_click
                )
                if (funType == FUN_TYPE_REMOVE_OBJECT) {
                    fragment?.let { fragment ->
                        if (fragment.isProcessing() == true) {
                            analysis(
                                this,
                                R.string.anal_remove_brush_stop
                            )
                            // A GlobalScope job is not tied to this activity's lifecycle, so it
                            // keeps running after super.onBackPressed below finishes the activity.
                            GlobalScope.launch {
                                EditorLib.selfAnalysis(R.string.anal_remove_brush_stop.resToString())
                            }
                        }
                    }
                }
                // Inside the lambda, super still refers to the activity's default back handling,
                // which finishes the activity.
                super.onBackPressed()
            },
            {}
        )
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, the back path included, so leaving uses the same fade as
        // launching.
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    companion object {
        const val FUN_TYPE_REMOVE_OBJECT = 1
        const val FUN_TYPE_BLEMISH_REMOVAL = 2
        const val FUN_TYPE_CLONE_STAMP = 3

        fun startActivity(activity: Activity, funType: Int, imageUri: Uri) {
            val intent = Intent(activity, MelnoTroActivity::class.java)
            intent.data = imageUri
            intent.putExtra("intent_remove_fun_type", funType)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        fun startActivityForResult(fragment: Fragment, funType: Int, imageUri: Uri, requestCode: Int) {
            val intent = Intent(fragment.context, MelnoTroActivity::class.java)
            intent.putExtra("intent_remove_fun_type", funType)
            intent.data = imageUri
            // The result is delivered to this fragment's onActivityResult. The animation is
            // skipped when fragment.activity is null.
            fragment.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }

        fun startActivityForResult(
            activity: Activity,
            funType: Int,
            imageUri: Uri,
            requestCode: Int
        ) {
            val intent = Intent(activity, MelnoTroActivity::class.java)
            intent.putExtra("intent_remove_fun_type", funType)
            intent.data = imageUri
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
        }

        // Moves the guide dialog above the ad container once its height is measured
        private fun postMarginUpdate(activity: MelnoTroActivity) {
            try {
                // Falls back to 0 when onDestroy has cleared the binding before the posted call
                // ran.
                val height = activity.binding?.llAdContent?.measuredHeight ?: 0
                activity.fragment?.updateGuideDialogMargin(height)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
