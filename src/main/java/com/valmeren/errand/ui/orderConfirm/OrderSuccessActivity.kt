/*
 * Shown after an order is placed; the orderNo intent extra picks one of two button setups. Without
 * it, the detail button reads "取快递" and both buttons just close the page. With it, the detail
 * button opens the order detail page carrying the same orderNo, and the commit button returns to
 * /main/appMain. The toolbar back arrow and the system back key both route to /main/appMain before
 * finishing.
 */
package com.valmeren.errand.ui.orderConfirm

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.base.config.ActivityConfig

@Route(path = "/errand/orderSuccessActivity")
class OrderSuccessActivity : BaseActivity() {
    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.ivBack.setOnClickListener {
            //关闭当前
            RouteUtil.jump("/main/appMain")
            finish()
        }
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_order_success)
    }

    /**
     * Read from the intent on first access, in initView; it is null when the extra is absent.
     */
    val mOrderNo by lazy {
        intent.getStringExtra("orderNo")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A null value and an empty string both take this branch.
        if (mOrderNo.isNullOrEmpty()) {
            findViewById<AppCompatButton>(R.id.btnDetail).text = "取快递"
            // Single debouncing ignores rapid repeat taps, so finish or jump is not triggered
            // twice.
            ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnDetail)) {
                //关闭当前
                finish()
            }
            ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCommit)) {
                //关闭当前
                finish()
            }
        } else {
            findViewById<AppCompatButton>(R.id.btnDetail).text = "查看订单"
            ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnDetail)) {
                val bundle = Bundle().apply {
                    // Uses the same "orderNo" key this page reads, passing the number on to the
                    // detail page.
                    putString("orderNo", mOrderNo)
                }
                RouteUtil.jump("/mine/errandOrderDetailActivity", bundle)
                //关闭当前
                finish()
            }
            ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCommit)) {
                //关闭当前
                RouteUtil.jump("/main/appMain")
                finish()
            }
        }

    }

    /**
     * Overridden so the system back key behaves like the toolbar back arrow instead of only
     * closing this page.
     */
    override fun onBackPressed() {
        //关闭当前
        RouteUtil.jump("/main/appMain")
        finish()
    }
}
