/*
 * Preview screen for inviting. It shows the user's invite code with a copy button and a poster
 * carousel without QR codes. Its two buttons open InviteActivity in link mode (type 1) or image
 * mode (type 2). initView wires the buttons and then asks the presenter for posters, which arrive
 * through showPosters.
 */
package com.valmeren.mine.ui.invite

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.base.config.ActivityConfig
import app.ext.showSimpleToast

/**
 * @Description 预览页
 */
@Route(path = "/mine/preInviteActivity")
class PreInviteActivity : BaseActivity(), InviteContract.View {

    override var presenter: InviteContract.Presenter = InvitePresenter(this)

    override fun initView(bundle: Bundle?) {
        // Filled from DataManager here, while the copy handler reads USER_CODE again at tap time.
        findViewById<TextView>(R.id.tvCode).text = DataManager.USER_CODE()
        // 复制邀请码
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCopy)) {
            ClipboardUtils.copyText(DataManager.USER_CODE())
            showSimpleToast("复制邀请码成功！")
        }
        // 链接邀请
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnLink)) {
            // InviteActivity reads the "type" extra through getIntExtra, and 1 selects its
            // link-sharing buttons.
            RouteUtil.jump("/mine/inviteActivity", Bundle().apply {
                putInt("type", 1)
            })
        }
        // 分享图片
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnImage)) {
            RouteUtil.jump("/mine/inviteActivity", Bundle().apply {
                putInt("type", 2)
            })
        }
        presenter.getPoster()
    }

    var adapter: InvitePagerAdapter? = null

    /**
     * 展示海报
     */
    override fun showPosters(imgUrl: List<String>) {
        // With showCode false, each card's QR area is hidden, so no avatar or logo is loaded for
        // QR codes here.
        adapter = InvitePagerAdapter(Constants.AppInfo.downloadUrl, false)
        findViewById<ViewPager2>(R.id.pager)?.adapter = adapter
        adapter?.setNewInstance(imgUrl.toMutableList())
        // Same rule as InviteActivity: at least 1, since ViewPager2 rejects lower limits, else one
        // per poster.
        findViewById<ViewPager2>(R.id.pager)?.offscreenPageLimit = if (imgUrl.isEmpty()) 1 else imgUrl.size
        findViewById<ViewPager2>(R.id.pager)?.clipChildren = false
        // Starts on the second poster when there are two or more, so a neighbour shows on each
        // side.
        if (imgUrl.size > 1) findViewById<ViewPager2>(R.id.pager)?.setCurrentItem(1, false)

        (findViewById<ViewPager2>(R.id.pager).getChildAt(0) as? RecyclerView)?.apply {
            // Side padding here is 60 dp, not the fixed 100 px used in InviteActivity.
            setPadding(SizeUtils.dp2px(60f), 0, SizeUtils.dp2px(60f), 0)
            clipToPadding = false
        }
        findViewById<ViewPager2>(R.id.pager)
            ?.setPageTransformer(ViewPageTransform(findViewById(R.id.pager)))
    }


    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_pre_invite)
    }

}
