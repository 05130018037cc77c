/*
 * Reacts to each emitted global config by passing its key pair to the HTTP client factory, saving
 * four recharge-activity fields into app preferences and posting a VipActivityEvent built from the
 * same status and title; null emissions do nothing.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.GlobalConfigViewModel
import com.daltatra.android.tv.net.HttpClientFactory
import com.daltatra.android.tv.utils.AppSettings
import event.VipActivityEvent
import i3.c_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each received global config: hands the keys to the HTTP layer, stores the
 * VIP activity settings and broadcasts the activity state.
 */
internal object GlobalConfigCollector : FlowCollector<GlobalConfigViewModel?> {
    override suspend fun emit(value: GlobalConfigViewModel?) {
        if (value != null) {
            // Keys are replaced only when pConfig is present, and only the first private key is
            // used, so an empty privateKey list makes first() throw.
            if (value.pConfig != null) {
                HttpClientFactory.setKeys(value.pConfig!!.publicKey, value.pConfig!!.privateKey.first())
            }
            AppSettings.preferences().putInt("key_vip_activity_switch", value.rechargeActivity.status)
            AppSettings.preferences().putString("key_vip_activity_name", value.rechargeActivity.title)
            AppSettings.preferences().putString("key_vip_activity_click_sale_off", value.rechargeActivity.qrCodeTitle)
            AppSettings.preferences().putString("key_vip_activity_click_sale_off_tip", value.rechargeActivity.qrCodeRemark)
            c_2.c().l(VipActivityEvent(value.rechargeActivity.status, value.rechargeActivity.title))
        }
    }
}
