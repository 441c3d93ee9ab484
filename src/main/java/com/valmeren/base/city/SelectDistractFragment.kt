package com.valmeren.base.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.databinding.FragmentSelectDistractBinding
import com.valmeren.base.databinding.ItemDistractBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper

/**
 * The districts of the chosen city. Tapping one stores the city in the recent list and ends the
 * picker with the "province", "city" and "distract" extras.
 */
class SelectDistractFragment : BaseFragment() {

    private var province: String? = null
    private var city: String? = null

    private val adapter = object : BaseQuickAdapter<DistractBean, BaseViewHolder>(R.layout.item_distract) {
        override fun convert(holder: BaseViewHolder, item: DistractBean) {
            ItemDistractBinding.bind(holder.itemView).content.text = item.name
        }
    }

    companion object {
        fun newInstance(province: String?, city: String?) = SelectDistractFragment().apply {
            arguments = Bundle().apply {
                putString("province", province)
                putString("city", city)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_select_distract

    override fun getData() {
        province = province ?: arguments?.getString("province")
        city = city ?: arguments?.getString("city")
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.getItem(position)) }
        FragmentSelectDistractBinding.bind(requireView()).recyclerView.adapter = adapter
        loadDistracts()
    }

    // The activity keeps this fragment once made, so a later city choice arrives here as event 15.
    override fun onEventRefresh(message: Message) {
        if (message.what == 15 && message.data != null && view != null) {
            province = message.data.getString("province")
            city = message.data.getString("city")
            adapter.setNewInstance(null)
            loadDistracts()
        }
    }

    private fun loadDistracts() {
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryDistract(city), this)
            .subscribe(object : HttpObserver<MutableList<DistractBean>>() {
                override fun onSuccess(response: BaseResponse<MutableList<DistractBean>>?) {
                    response?.resultObj?.let { adapter.setNewInstance(it) }
                }
            })
    }

    private fun choose(distract: DistractBean) {
        UIHelper.insertHistoryCity(KeyCityBean.Area().apply {
            name = city ?: ""
            province = this@SelectDistractFragment.province ?: ""
        })
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("province", province)
            putExtra("city", city)
            putExtra("distract", distract.name)
        })
        requireActivity().finish()
    }
}
