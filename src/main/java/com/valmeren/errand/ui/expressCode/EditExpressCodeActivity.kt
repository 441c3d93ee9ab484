/*
 * Lets the user fill in codes per transfer point and returns the result to the calling screen.
 * Points come from the "expressCode" extra or, when that is missing or empty, are fetched by
 * address and uptown with every point's codes reset to empty. The Save button is set up disabled
 * in the title layout, and refreshSaveState, which runs after each edit, enables it while at least
 * one non-empty code exists. Pressing Save drops empty codes, drops points left with none, and
 * finishes with RESULT_OK carrying the list and the total code count.
 */
package com.valmeren.errand.ui.expressCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.getColor
import app.ext.hide
import app.ext.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.net.ErrandApi
import com.valmeren.base.config.ActivityConfig

/**
 * 单独修改或者选择条码（即代收点）
 */

@Route(path = "/errand/EditExpressCodeActivity")
class EditExpressCodeActivity : BaseActivity() {
    private lateinit var btnSave: TextView
    /**
     * Read lazily on first use; mAddress and mUptown are only the query arguments for
     * getPointByUptown.
     */
    private val mAddress by lazy {
        intent.getStringExtra("address")
    }
    private val mUptown by lazy {
        intent.getStringExtra("uptown")
    }
    /**
     * A missing extra yields an empty list, and initView then takes the network path.
     */
    private val mExpressCodeList: MutableList<SelectExpressPointBean.TransferPoint> by lazy {
        if (intent.getSerializableExtra("expressCode") == null) {
            ArrayList()
        } else {
            intent.getSerializableExtra("expressCode") as MutableList<SelectExpressPointBean.TransferPoint>
        }
    }

    /**
     * Null until applyExpressPoints runs; the save click and refreshSaveState dereference it with
     * !!, so they rely on it having been set.
     */
    private var codeAdapter: EditCodeAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Debounced so that a fast double tap does not build the result twice.
        ClickUtils.applySingleDebouncing(btnSave) {
            val newCodeList = ArrayList<SelectExpressPointBean.TransferPoint>()
            var codeSize = 0

            // Example: point A with codes ["1", ""] and point B with [""] gives A returned with
            // ["1"], B left out, and a codeCount of 1.
            codeAdapter!!.let { ca ->
                ca.data.indices.forEach { index ->
                    val codes = ca.data[index].codes.filter {
                        it.isNotEmpty()
                    }.toMutableList()
                    // Writing the filtered list back means every returned point carries only
                    // non-empty codes.
                    ca.data[index].codes = codes

                    val point = ca.data[index]
                    if (point.codes.isNotEmpty()) {
                        codeSize += point.codes.size
                        newCodeList.add(point)
                    }
                }
            }

            val intent = Intent()
            intent.putExtra("expressCode", newCodeList)
            intent.putExtra("codeCount", codeSize)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // 数据初始化
        if (mExpressCodeList.isEmpty()) {
            loadExpressPoints()
        } else {
            applyExpressPoints(mExpressCodeList)
            // Passed-in points may already hold codes, so Save is evaluated at once instead of
            // waiting for an edit.
            refreshSaveState()
        }
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        super.configTitleLayout(appbarBinding)
        btnSave = appbarBinding.tvAction
        btnSave.show()
        btnSave.setBackgroundResource(com.valmeren.base.R.drawable.bg_green_c)
        btnSave.text = "保存"
        btnSave.setTextColor(getColor(this, com.valmeren.base.R.color.white))
        btnSave.gravity = Gravity.CENTER
        // Stays disabled until refreshSaveState counts at least one non-empty code.
        btnSave.isEnabled = false
        val layoutParams = btnSave.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        btnSave.setPadding(
            SizeUtils.dp2px(13.0f),
            SizeUtils.dp2px(5.0f),
            SizeUtils.dp2px(13.0f),
            SizeUtils.dp2px(5.0f)
        )
        btnSave.layoutParams = layoutParams
    }

    /**
     * Each call replaces codeAdapter, and its callback sends every code edit or deletion to
     * refreshSaveState.
     */
    private fun applyExpressPoints(points: List<SelectExpressPointBean.TransferPoint>) {
        val adapter = EditCodeAdapter(object : EditCodeAdapter.OnCodeChangeCallback {
            override fun onCodeChanged() {
                refreshSaveState()
            }
        })
        codeAdapter = adapter
        // toMutableList gives the adapter its own list, but the point objects inside are the same
        // instances.
        adapter.setNewInstance(points.toMutableList())
        // This message is shown when the point list is empty, including after a failed load.
        UIHelper.setEmptyView(adapter, "该小区暂无代收点，请联系管理员添加！")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    /**
     * Counts non-empty codes across all points; for example, ["", "5"] and ["7"] give 2, which
     * enables Save, while only blanks give 0 and disable it.
     */
    private fun refreshSaveState() {
        var count = 0
        codeAdapter!!.let { ca ->
            ca.data.indices.forEach { index ->
                val codes = ca.data[index].codes.filter {
                    it.isNotEmpty()
                }
                count += codes.size
            }
        }
        btnSave.isEnabled = count != 0
    }

    private fun loadExpressPoints() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).getPointByUptown(mAddress, mUptown), this
        )
            .subscribe(object : HttpObserver<SelectExpressPointBean>(false) {
                override fun onError(code: String, error: String?) {
                    super.onError(code, error)
                    // On failure the empty list shows the empty-view message, and Save is hidden.
                    applyExpressPoints(ArrayList())
                    btnSave.hide()
                }

                override fun onSuccess(
                    response: BaseResponse<SelectExpressPointBean>?,
                ) {
                    // A null response or resultObj leaves the screen unchanged.
                    response?.resultObj?.let { obj ->

                        obj.transferPoints.forEach {
                            // Fetched points start with empty code lists, so Save stays disabled
                            // until a code is typed.
                            it.codes = ArrayList()
                        }
                        applyExpressPoints(obj.transferPoints)

                        // With no points there is nothing to save, so the button is hidden.
                        if (obj.transferPoints.isEmpty()) {
                            btnSave.hide()
                        } else {
                            btnSave.show()
                        }
                    }
                }
            })
    }

    /**
     * Supplies the layout holding the rv list used by applyExpressPoints.
     */
    override fun createPageConfig(): ActivityConfig = ActivityConfig(R.layout.activity_edit_express_code)




}
