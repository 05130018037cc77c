/*
 * Puts a fixed logo over the player, choosing the VIP or the normal image from
 * GlobalValue.isVipUser() once, when the view is created. It registers no event keys and ignores
 * every player, error and receiver event.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brilerex.android.tv.utils.GlobalValue
import tv.ifvod.classic.R

class FixLogoCover(context: Context) : VideoCoverBase(context) {
    override fun getEventKeys(): Array<String> = arrayOf()

    override fun onCreateCoverView(context: Context): View {
        val binding = com.daltatra.android.tv.databinding.LayoutFixCoverBinding.inflate(LayoutInflater.from(context))
        // The choice is not made again later, so a change in VIP status shows only on a newly
        // created cover.
        binding.playerLogo.setImageResource(
            if (GlobalValue.isVipUser()) R.mipmap.icon_vip_logo else R.mipmap.icon_normal_logo
        )
        return binding.root
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}
}
