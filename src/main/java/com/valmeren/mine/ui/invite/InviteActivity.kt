/*
 * Shows invite posters in a peeking ViewPager2 carousel and offers sharing in one of two modes,
 * taken from the intent's "type" extra. In mode 1 the buttons share or copy the download link; in
 * any other mode they render the current poster card to a bitmap and then share or save it.
 * initView asks the presenter for posters, and showPosters builds the QR-enabled
 * InvitePagerAdapter that the image-mode handlers later read.
 */
package com.valmeren.mine.ui.invite

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.ImageUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.WxShareHelper
import com.valmeren.mine.R
import com.valmeren.base.config.ActivityConfig
import app.ext.hide
import app.ext.show

/**
 * @Description 邀请页
 */
@Route(path = "/mine/inviteActivity")
class InviteActivity : BaseActivity(), InviteContract.View {

    override var presenter: InviteContract.Presenter = InvitePresenter(this)
    /**
     * Read once, on first use; a missing extra counts as mode 1, the link mode.
     */
    private val typeLazy = lazy { intent.getIntExtra("type", 1) }
    private fun getType(): Int {
        return typeLazy.value
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_invite)
    }

    override fun initView(bundle: Bundle?) {
        presenter.getPoster()
        // Mode 1 keeps Copy Link and hides Save; every other value does the reverse, matching what
        // bindClicks does for each mode.
        if (getType() == 1) {
            findViewById<AppCompatButton>(R.id.btnDownload).hide()
            findViewById<AppCompatButton>(R.id.btnCopyLink).show()
        } else {
            findViewById<AppCompatButton>(R.id.btnDownload).show()
            findViewById<AppCompatButton>(R.id.btnCopyLink).hide()
        }
        bindClicks()
        presenter.getPoster()
    }

    /**
     * Null until showPosters runs; the image-mode share and save handlers dereference it with !!,
     * so a tap before posters arrive throws.
     */
    var adapter: InvitePagerAdapter? = null

    /**
     * 展示海报
     */
    override fun showPosters(imgUrl: List<String>) {
        adapter = InvitePagerAdapter(Constants.AppInfo.downloadUrl, true)
        findViewById<ViewPager2>(R.id.pager)?.adapter = adapter
        adapter?.setNewInstance(imgUrl.toMutableList())
        // ViewPager2 rejects a limit below 1, so an empty list uses 1; otherwise every poster
        // stays attached, e.g. 4 posters give a limit of 4.
        findViewById<ViewPager2>(R.id.pager)?.offscreenPageLimit = if (imgUrl.isEmpty()) 1 else imgUrl.size
        findViewById<ViewPager2>(R.id.pager)?.clipChildren = false
        // With two or more posters the carousel opens on the second one without animation, so a
        // neighbour shows on each side.
        if (imgUrl.size > 1) findViewById<ViewPager2>(R.id.pager)?.setCurrentItem(1, false)

        (findViewById<ViewPager2>(R.id.pager).getChildAt(0) as? RecyclerView)?.apply {
            setPadding(100, 0, 100, 0)
            clipToPadding = false
        }
        findViewById<ViewPager2>(R.id.pager)
            ?.setPageTransformer(ViewPageTransform(findViewById(R.id.pager)))
    }

    private fun bindClicks() {
        // 微信分享
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnWechat)) {
            if (getType() == 1) {
                var url = Constants.AppInfo.downloadUrl
                val title = String.format(Constants.AppInfo.shareTitle, DataManager.USER_NAME())
                val description = Constants.AppInfo.shareDesc
                val image = BitmapFactory.decodeResource(resources, com.valmeren.base.R.mipmap.icon_logo)
                // Identical to the btnLine handler except for the last argument, which is 2 here
                // and 1 there.
                WxShareHelper.shareWebPage(url, title, description, image, 2)
            } else {
                val bitmap = UIHelper.getViewBitmap(
                    adapter!!.getViewByPosition(findViewById<ViewPager2>(R.id.pager).currentItem, R.id.layout_parent)!!
                )
                WxShareHelper.shareImage(bitmap, 2)
            }
        }

        // 微信链接
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnLine)) {
            if (getType() == 1) {
                val url = Constants.AppInfo.downloadUrl
                val title = String.format(Constants.AppInfo.shareTitle, DataManager.USER_NAME())
                val description = Constants.AppInfo.shareDesc
                val image = BitmapFactory.decodeResource(resources, com.valmeren.base.R.mipmap.icon_logo)
                WxShareHelper.shareWebPage(url, title, description, image, 1)
            } else {
                val bitmap = UIHelper.getViewBitmap(
                    adapter!!.getViewByPosition(findViewById<ViewPager2>(R.id.pager).currentItem, R.id.layout_parent)!!
                )
                WxShareHelper.shareImage(bitmap, 1)
            }
        }

        // 复制链接
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCopyLink)) {
            ClipboardUtils.copyText(Constants.AppInfo.downloadUrl)
            ToastUtils.showShort("复制链接成功")
        }

        // 保存
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnDownload)) {
            val bitmap = UIHelper.getViewBitmap(
                adapter!!.getViewByPosition(findViewById<ViewPager2>(R.id.pager).currentItem, R.id.layout_parent)!!
            )
            ImageUtil.saveBitmap(bitmap, "invite", this)
            // The toast is shown once saveBitmap returns, without checking any result.
            ToastUtils.showShort("保存成功")
        }
    }

}
