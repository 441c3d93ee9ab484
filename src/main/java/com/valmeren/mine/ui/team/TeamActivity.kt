/*
 * Builds the team screen, which shows the invite count, the inviter bound to this account and the
 * first page of team members. loadTeamCount fetches the summary at startup and again after a
 * successful bind. showTeamCount then fills the header views and passes the records to initRv,
 * which builds a new list adapter. When no inviter is bound, tapping the empty entry opens a
 * dialog that submits an invite code and then reloads the summary.
 */
package com.valmeren.mine.ui.team

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.bean.TeamCountBean
import com.valmeren.mine.bean.TeamUserBean
import com.valmeren.mine.net.MineApi

import com.valmeren.base.config.ActivityConfig

import app.ext.loadCircle
import app.ext.showSimpleToast
import app.ext.hide
import app.ext.show

@Route(path = "/mine/teamActivity")
class TeamActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // Debounced so that quick repeated taps open only one bind dialog.
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout?>(R.id.llPEmpty)) {
            showBindDialog()
        }
        // Only the first page of members is shown here, so the paginated list is reached through
        // this link.
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.tvTeamMore)) {
            RouteUtil.jump("/mine/teamDetailActivity")
        }
        // The first summary load. The inviter section and the member list stay unfilled until it
        // succeeds.
        loadTeamCount()
    }

    /**
     * Builds a new adapter on every call and sets it on rvTeam, replacing any earlier one. This
     * way a reload after binding redraws the list from the fresh records.
     */
    private fun initRv(list: MutableList<TeamUserBean>?) {
        object : BaseQuickAdapter<TeamUserBean, BaseViewHolder>(R.layout.item_list_team) {
            override fun convert(holder: BaseViewHolder, item: TeamUserBean) {
                holder.getView<ImageView>(R.id.ivPHead).loadCircle(item.portrait)
                holder.setText(R.id.tvPName, item.username)
                holder.setText(R.id.tvPPhone, item.phone)
            }
        }.apply {
            addChildClickViewIds(R.id.tvCall)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tvCall) {
                    // Calls use phoneVisible rather than the displayed phone field. When
                    // phoneVisible is null, the tap does nothing.
                    getItem(position).phoneVisible?.let {
                        UIHelper.call(this@TeamActivity, it)
                    }
                }
            }
            this.setNewInstance(list)
        }.also {
            // The empty view is attached before the adapter is set, so an empty records list shows
            // it right away.
            UIHelper.setEmptyView(it)
            findViewById<RecyclerView>(R.id.rvTeam).adapter = it
        }
    }

    private fun showTeamCount(teamCountBean: TeamCountBean) {
        findViewById<TextView>(R.id.tvCount).text = teamCountBean.inviteNum.toString()
        // Without a bound inviter, show the entry that opens the bind dialog instead
        if (teamCountBean.parent == null) {
            findViewById<RelativeLayout>(R.id.rLP).hide()
            findViewById<LinearLayout>(R.id.llPEmpty).show()
        } else {
            findViewById<RelativeLayout>(R.id.rLP).show()
            findViewById<LinearLayout>(R.id.llPEmpty).hide()
            findViewById<AppCompatImageView>(R.id.ivPHead).loadCircle(teamCountBean.parent.portrait)
            findViewById<TextView>(R.id.tvPName).text = teamCountBean.parent.username
            findViewById<TextView>(R.id.tvPPhone).text = teamCountBean.parent.phone
            ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView?>(R.id.tvCall)) {
                // Unlike the list rows, a null phoneVisible still triggers the call, with an empty
                // string. The listener is applied again on every reload.
                UIHelper.call(this, teamCountBean.parent.phoneVisible ?: "")
            }
        }
        // Runs in both branches, so the member list is rebuilt whenever the summary arrives.
        initRv(teamCountBean.teams.records.toMutableList())
    }

    private fun showBindDialog() {
        val dialog = UIHelper.getAlertDialog(this, R.layout.dialog_team_bing_invite)
        dialog.window?.decorView?.let {
            val text = it.findViewById<EditText>(R.id.etCode)
            it.findViewById<ImageView>(R.id.ivX).setOnClickListener {
                dialog.dismiss()
            }
            it.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
                dialog.dismiss()
            }
            it.findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
                // A blank or whitespace-only code shows a toast and sends no request. The same
                // trimmed value is what gets submitted.
                if (text.text.toString().trim().isEmpty()) {
                    showSimpleToast("请输入邀请码")
                    return@setOnClickListener
                }
                RxRequest.get(
                    ApiManager.create(MineApi::class.java).bindParent(text.text.toString().trim()),
                    this
                ).subscribe(object : HttpObserver<Any?>(true) {
                    override fun onSuccess(response: BaseResponse<Any?>?) {
                        // Dismissing and then reloading lets the header switch from the bind entry
                        // to the new inviter's details.
                        dialog.dismiss()
                        loadTeamCount()
                    }
                })
            }
        }
    }

    private fun loadTeamCount() {
        // Asks for page 1 with 20 items, so this screen never lists more than 20 members.
        RxRequest.get(ApiManager.create(MineApi::class.java).teamCount(1, 20), this)
            .subscribe(object : HttpObserver<TeamCountBean?>(true) {
                override fun onSuccess(response: BaseResponse<TeamCountBean?>?) {
                    // A null response or resultObj leaves the screen as it was.
                    response?.resultObj?.let { showTeamCount(it) }
                }
            })
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_team)
    }

}
