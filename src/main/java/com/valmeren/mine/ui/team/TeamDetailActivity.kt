/*
 * Shows the full team member list one page at a time, reusing the team summary endpoint and
 * keeping only its teams.records. loadPage requests the page given by getCurrentPage and hands the
 * records to onDataLoaded. convertItem and getItemLayoutRes describe each row, and bindAdapter
 * wires the row's call button.
 */
package com.valmeren.mine.ui.team

import android.annotation.SuppressLint
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.bean.TeamCountBean
import com.valmeren.mine.bean.TeamUserBean
import com.valmeren.mine.net.MineApi

import app.ext.loadCircle

@Route(path = "/mine/teamDetailActivity")
class TeamDetailActivity : BaseListActivity<TeamUserBean>() {

    override fun bindAdapter(adapter: BaseQuickAdapter<TeamUserBean, BaseViewHolder>) {
        adapter.addChildClickViewIds(R.id.tvCall)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvCall) {
                // Dials phoneVisible, not the listed phone. A null value skips the call.
                adapter.getItem(position).phoneVisible?.let {
                    UIHelper.call(this@TeamDetailActivity, it)
                }
            }
        }
    }

    override fun loadPage() {
        // Only the page number is passed here, unlike TeamActivity's explicit page size of 20.
        RxRequest.get(ApiManager.create(MineApi::class.java).teamCount(getCurrentPage()), this)
            .subscribe(object : HttpObserver<TeamCountBean?>() {
                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    // No data arrives on error, so both the refresh and load-more indicators are
                    // stopped here.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: BaseResponse<TeamCountBean?>?) {
                    // If the response, resultObj, teams or records is null, onDataLoaded is not
                    // called.
                    response?.resultObj?.teams?.records?.let { onDataLoaded(it) }
                }
            })
    }

    override fun convertItem(holder: BaseViewHolder, item: TeamUserBean) {
        holder.getView<ImageView>(R.id.ivPHead).loadCircle(item.portrait)
        holder.setText(R.id.tvPName, item.username)
        // The phone is shown through UIHelper.wrapPhone, and a null phone leaves the field empty.
        holder.setText(R.id.tvPPhone, item.phone?.let { UIHelper.wrapPhone(it) } ?: "")
    }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_list_team
    }
}
