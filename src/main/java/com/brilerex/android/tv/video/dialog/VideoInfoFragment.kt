/*
 * Shows a VideoModel's details in a dialog that appears as a panel on the right side of the
 * screen. The model is stored in the fragment arguments and read back through the videoInfo
 * getter. It is bound into the inflated layout in onCreateView. onViewCreated then sets the
 * window's animation, size and position.
 */
package com.brilerex.android.tv.video.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.FragmentVideoInfoBinding
import com.brilerex.android.tv.fragment.model.VideoModel

class VideoInfoFragment() : DialogFragment() {
    // The info is kept in the arguments, so the fragment manager can build the dialog again
    constructor(videoInfo: VideoModel?) : this() {
        arguments = Bundle().apply { putSerializable("videoInfo", videoInfo) }
    }

    /**
     * Reads the arguments on every access. It is null when no model was passed or the no-argument
     * constructor was used.
     */
    private val videoInfo get() = arguments?.getSerializable("videoInfo") as VideoModel?
    private lateinit var mBinding: FragmentVideoInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.translucent_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentVideoInfoBinding.inflate(inflater, container, false)
        // Lets the description text scroll inside its own view.
        mBinding.videoDes.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.info = videoInfo
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = dialog?.window?.attributes
        dialog?.window?.setWindowAnimations(R.style.right_dialog_anim)
        // Half of the app screen width, so 1920 px gives 960. With full height and END gravity,
        // the dialog covers the right half of the screen.
        layoutParams?.width = ScreenUtils.getAppScreenWidth() / 2
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setGravity(Gravity.END)
    }
}
