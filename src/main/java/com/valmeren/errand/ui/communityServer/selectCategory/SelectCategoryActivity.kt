/*
 * Lets the user describe the item for an errand order and returns it to the caller. There are
 * eight fixed categories; "其他" opens a free-text field of up to 10 characters. Weight tiers come
 * from the fee config of the "serviceType" extra, and the weight picker refuses to open until they
 * have loaded. Confirm checks the type, the custom text and the weight, then finishes with
 * RESULT_OK carrying "type" (a string) and "weight" (the chosen WeightAddition).
 */
package com.valmeren.errand.ui.communityServer.selectCategory

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.config.ActivityConfig
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.PickerUtil
import com.valmeren.errand.R
import com.valmeren.errand.adapter.SelectCategoryAdapter
import com.valmeren.errand.net.ErrandApi
import kotlinx.android.synthetic.main.activity_select_category.*

/**
 * 物品信息：选择物品类型（"其他"时手填）和重量档位，返回 "type" 和 "weight"
 * (FeeConfigBean.WeightAddition) 给帮我取/帮我送。
 */
@SuppressLint("SetTextI18n")
@Route(path = "/errand/SelectCategoryActivity")
class SelectCategoryActivity : BaseActivity() {

    private val other = "其他"
    private val categoryAdapter = SelectCategoryAdapter()
    // Null until loadWeights succeeds, and it stays null if the request fails.
    private var weightList: List<FeeConfigBean.WeightAddition>? = null
    // Set only by the weight picker callback; confirm needs it.
    private var mWeight: FeeConfigBean.WeightAddition? = null

    override fun createPageConfig() = ActivityConfig(R.layout.activity_select_category)

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvTitle.text = "物品信息"
    }

    override fun initView(savedInstanceState: Bundle?) {
        categoryAdapter.setNewInstance(mutableListOf("文件", "食品", "数码", "鲜花", "蛋糕", "服饰", "药品", other))
        categoryAdapter.setOnItemClickListener { _, _, position ->
            categoryAdapter.setSelectedPosition(position)
            // Leaving "其他" hides the field but keeps its text, which confirm ignores for other
            // types.
            if (categoryAdapter.getSelectedItem() == other) rlOther.show() else rlOther.hide()
        }
        rvCategory.adapter = categoryAdapter
        rlOther.hide()
        // The 10-character cap matches the "n/10" counter below.
        etOther.filters = arrayOf(InputFilter.LengthFilter(10))
        etOther.addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvOtherHint.text = "${s?.length ?: 0}/10"
            }
        })
        ClickUtils.applySingleDebouncing(rlWeight) {
            val list = weightList
            // Both a missing list and an empty list give the same toast.
            if (list.isNullOrEmpty()) {
                showSimpleToast("无重量配置！")
                return@applySingleDebouncing
            }
            PickerUtil.showWeightPicker(this, list, object : PickerUtil.WeightSelectCallback {
                override fun callback(config: FeeConfigBean.WeightAddition) {
                    mWeight = config
                    // Example: startWeight 0 and endWeight 5 show "0-5KG".
                    tvWeight.text = "${config.startWeight}-${config.endWeight}KG"
                }
            })
        }
        ClickUtils.applySingleDebouncing(btnConfirm) {
            // The result is the chosen label, or the trimmed custom text when the label is "其他".
            var type = categoryAdapter.getSelectedItem()
            if (type == null) {
                showSimpleToast("请选择物品类型！")
                return@applySingleDebouncing
            }
            if (type == other) {
                // Example: "  书 " becomes "书"; text of only spaces trims to empty and is rejected.
                type = etOther.text.toString().trim()
                if (type.isEmpty()) {
                    showSimpleToast("请输入物品类型！")
                    return@applySingleDebouncing
                }
            }
            if (mWeight == null) {
                showSimpleToast("请选择物品重量！")
                return@applySingleDebouncing
            }
            // The whole WeightAddition goes back, not just its range text.
            setResult(RESULT_OK, Intent().putExtra("type", type).putExtra("weight", mWeight))
            finish()
        }
        // Without the extra, the "FETCH" fee config is used.
        loadWeights(intent.getStringExtra("serviceType") ?: "FETCH")
    }

    private fun loadWeights(serviceType: String) {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getFeeConfig(serviceType), this)
            .subscribe(object : HttpObserver<FeeConfigBean>(false) {
                override fun onSuccess(response: BaseResponse<FeeConfigBean>?) {
                    // A null response or resultObj leaves weightList unchanged.
                    response?.resultObj?.let { weightList = it.weightAddition }
                }
            })
    }
}
