/*
 * Lets the user sign in with a phone number, with a country code picked from an area list. The
 * list comes from a local cache when one is allowed and non-empty, otherwise from the view model;
 * observing it fills the code label from a stored default and regroups the list. Tapping the code
 * label opens a picker whose result overrides that code. Login only proceeds after the shared
 * checks, the area check and the length check pass.
 */
package com.brilerex.android.tv.fragment.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.ui.AreaSelectActivity
import com.brilerex.android.tv.databinding.FragmentLoginPhoneBinding
import com.brilerex.android.tv.fragment.viewmodel.LoginFragmentViewModel
import com.brilerex.android.tv.utils.Keys
import com.brilerex.android.tv.utils.NormalUtil
import com.google.gson.Gson
import java.io.Serializable

class LoginPhoneFragment : LoginBaseFragment<LoginFragmentViewModel>() {
    private lateinit var mBingFragmentLoginPhoneView: FragmentLoginPhoneBinding
    private var mIsEnglish: Boolean = false

    override fun getLoginBodyView(): View {
        mBingFragmentLoginPhoneView = FragmentLoginPhoneBinding.inflate(layoutInflater)
        return mBingFragmentLoginPhoneView.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        publicInitView()
        initView()
        // The observer is registered after initView may already have set a cached list; LiveData
        // still delivers the current value once the fragment is active, so setArea runs for cached
        // and fetched lists alike.
        mViewModel.mAreaList.observe(this) {
            setArea()
        }
    }

    override fun initView() {
        // Copied into the view model in login(), so the phone flow is sent with registration type
        // 2.
        mRegType = 2
        mViewModel.mBingPhoneView = mBingFragmentLoginPhoneView
        if (NormalUtil.isGetLocalArea()) {
            val areaList = NormalUtil.getLocalAreaList()
            if (areaList.isNullOrEmpty()){
                mViewModel.getAreaList()
            }else {
                mViewModel.mAreaList.value = areaList
            }
        } else {
            mViewModel.getAreaList()
        }
        mBingFragmentLoginPhoneView.tvPhoneArea.setOnClickListener {
            val intent = Intent(this.context, AreaSelectActivity::class.java).apply {
                mViewModel.mAreaList.value?.let { areaList ->
                    putExtra("areaList", areaList as Serializable)
                }
            }
            // Request code 1000 must match the branch in onActivityResult that reads the picked
            // area.
            startActivityForResult(intent, 1000)
        }
    }

    /**
     * Labels and sorts only when the list is non-empty and a default code is stored; otherwise the
     * list is left unsorted. The loop has no break, so with duplicate codes the last match sets
     * the label.
     */
    private fun setArea() {
        val defaultTelCode = Keys.sp.getString("defaultcountryAreaInfo")
        mViewModel.mAreaList.value?.let {
            if (it.size > 0){
                if (!defaultTelCode.isNullOrEmpty()) {
                    mViewModel.mAreaList.value?.let { list ->
                        for (it1 in list) {
                            if (it1.code == defaultTelCode) {
                                mViewModel.mDefaultCodeTel = it1.code.toString()
                                mBingFragmentLoginPhoneView.tvPhoneArea.text = "+${it1.code}\n${it1.chinese}"
                            }
                        }
                    }
                    sortArea(mViewModel.mAreaList.value!!)
                }
            }
        }
    }

    /**
     * Groups entries by initial (English first letter or the letter field), orders groups by key,
     * and keeps source order inside each group. Example: letters B, A, B become A, B, B with both
     * B entries in their original order. Entries with an empty codeTel are dropped.
     */
    private fun sortArea(list: MutableList<AreaModel>) {
        if (list.isNotEmpty()) {
            val sortList = list.filter {
                !it.codeTel.isNullOrEmpty()
            }.toMutableList()

            val resultMap = mutableMapOf<String?, MutableList<AreaModel>>()
            if (mIsEnglish){
                for (item in sortList) {
                    val key = item.english?.substring(0, 1)
                    val keyList = resultMap.getOrPut(key) { mutableListOf() }
                    keyList.add(item)
                }
            }else{
                for (item in sortList) {
                    val keyList = resultMap.getOrPut(item.letter) { mutableListOf() }
                    keyList.add(item)
                }
            }

            // sortedBy on nullable keys puts a null key group first.
            val sortMap = resultMap.toList().sortedBy { it.first }

            // Rewrites the observed list in place rather than posting a new value, so observers
            // are not re-notified and setArea does not loop.
            mViewModel.mAreaList.value!!.clear()
            for (sortedEntry in sortMap) {
                mViewModel.mAreaList.value!!.addAll(sortedEntry.second)
            }

            val data = Gson().toJson(mViewModel.mAreaList.value!!)
            // Stores the regrouped list as JSON so later launches can reuse it.
            Keys.sp.put("countryAreaInfo", data)
        } else {
            showEmpty()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    data?.let {
                        // The picked area overrides the default; checkText accepts either one.
                        mViewModel.mSelectedArea = it.getSerializableExtra("selectedArea") as AreaModel?
                        mViewModel.mSelectedArea?.let { model ->
                            mBingFragmentLoginPhoneView.tvPhoneArea.text = "+${model.codeTel}\n ${model.chinese}"
                        }
                    }
                }
            }
        }
    }

    override fun login() {
        if (checkText()) {
            mViewModel.mRegType = mRegType
            mViewModel.login()
        }
    }

    /**
     * Order matters: the shared checks run first, then the area, then the number length, and only
     * the first failing rule writes its message. Example: a 4-digit number with an area set fails
     * the length check, while 5 digits pass.
     */
    private fun checkText(): Boolean {
        if (publicCheckText().not()) {
            return false
        }
        if (mViewModel.mSelectedArea == null && mViewModel.mDefaultCodeTel.isNullOrEmpty()) {
            mBingFragmentLoginPhoneView.errorTips.text = StringUtils.getString(R.string.areaTips)
            return false
        } else if (mBingFragmentLoginPhoneView.loginPhoneNumberEdit.text.count() < 5) {
            mBingFragmentLoginPhoneView.errorTips.text = StringUtils.getString(R.string.phoneMinLengthTips)
            return false
        }
        return true
    }
}
