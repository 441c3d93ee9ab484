/*
 * Collects an agent application from four inputs: an identity picked from a popup list loaded from
 * the server, a typed name and phone, and an area from a picker. Every text edit and every pick
 * calls refreshSubmitState, so after each change the commit button is enabled only while all four
 * fields hold text. submitApply sends the fields through MineApi.applyAgent, and SubmitObserver
 * handles the response. Independently, banner items are fetched when the view is set up and mapped
 * into a looping banner. onPause stops any video playing on the current banner page.
 */
package com.valmeren.mine.ui.agent

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.banneradapter.HomeBannerAdapter
import com.valmeren.base.banneradapter.HomeBannerVideoHolder
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BannerBean
import com.valmeren.base.bean.MediaListDTO
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.PickerUtil
import com.valmeren.mine.R
import com.valmeren.mine.bean.IdentityBean
import com.valmeren.mine.net.MineApi
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

import kotlinx.android.synthetic.main.activity_apply_agent.*

import widget.RoundOutlineProvider

import com.valmeren.base.config.ActivityConfig

import app.ext.getColor
import app.ext.hide
import app.ext.show

/**
 * Registered under this path so the screen can be opened by route through ARouter.
 */
@Route(path = "/mine/applyAgentActivity")
class ApplyAgentActivity : BaseActivity() {

    /**
     * Lazy because the view can only be found once the content view exists, not when the activity
     * object is constructed.
     */
    private val bannerLayout by lazy { findViewById<Banner<MediaListDTO, HomeBannerAdapter>>(R.id.bannerLayout) }
    /**
     * Null until the first showBanner call creates it; later calls reuse it.
     */
    private var bannerAdapter: HomeBannerAdapter? = null
    /**
     * Passed to the banner adapter when it is built, so showBanner refills this same list and then
     * notifies the existing adapter.
     */
    private var mediaList: MutableList<MediaListDTO> = mutableListOf()
    /**
     * Cache of selectable identities, filled by loadIdentities and used as the data of every popup
     * adapter.
     */
    private val identityList = mutableListOf<IdentityBean>()
    /**
     * Set by a popup pick and read by submitApply; the button state looks at tvType's text, not at
     * this field.
     */
    private var selectedIdentity: IdentityBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshSubmitState()
        })
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshSubmitState()
        })
        loadBanner()
        // The debounce ignores a quick second tap, so a double tap does not start two loads or
        // open two popups.
        ClickUtils.applySingleDebouncing(tvType) {
            // Identities are loaded once, then the cached list is shown
            if (identityList.isEmpty()) loadIdentities(it) else showPopup(it)
        }
        // The picked area string is shown in tvArea and then the button state is checked again.
        ClickUtils.applySingleDebouncing(tvArea) {
            PickerUtil.showAreaPicker(
                this,
                object : PickerUtil.AreaSelectCallback {
                    override fun callback(area: String) {
                        tvArea.text = area
                        refreshSubmitState()
                    }
                })
        }
        ClickUtils.applySingleDebouncing(btnCommit) { submitApply() }
    }

    override fun createPageConfig() = ActivityConfig(R.layout.activity_apply_agent)

    /**
     * If resultObj is null, nothing is cached and no popup opens, so the next tap fetches the list
     * again.
     */
    private fun loadIdentities(anchor: View) {
        RxRequest.get(ApiManager.create(MineApi::class.java).getAgentIdentity(), this)
            .subscribe(object : HttpObserver<List<IdentityBean>>(false) {
                override fun onSuccess(response: BaseResponse<List<IdentityBean>>?) {
                    response?.resultObj?.let {
                        identityList.clear()
                        // Entries whose identityLevel is 1 are never offered.
                        identityList.addAll(it.filter { item -> item.identityLevel != 1 }
                            .toMutableList())
                        showPopup(anchor)
                    }
                }
            })
    }

    private fun showPopup(anchor: View) {
        // A new popup and adapter are built on each call, 230dp wide and as tall as the list; only
        // the selection outlives the popup.
        val popup = PopupWindow(SizeUtils.dp2px(230f), ViewGroup.LayoutParams.WRAP_CONTENT)
        val layout =
            LayoutInflater.from(this).inflate(R.layout.pop_select_agent, null)
        val rv = layout.findViewById<RecyclerView>(R.id.rv)
        val adapter = object : BaseQuickAdapter<IdentityBean, BaseViewHolder>(
            R.layout.item_list_select_agent,
            identityList
        ) {
            override fun convert(holder: BaseViewHolder, item: IdentityBean) {
                holder.setText(R.id.tv, item.identityName)
            }
        }
        // Tapping row i stores identityList[i] and shows its name, e.g. row 0 puts the first
        // identity's name into tvType, then re-checks the button and closes the popup.
        adapter.setOnItemClickListener { _, _, i ->
            selectedIdentity = adapter.getItem(i)
            tvType.text = adapter.getItem(i).identityName
            refreshSubmitState()
            popup.dismiss()
        }
        rv.adapter = adapter
        popup.contentView = layout
        // With focusable also set, a touch outside the popup dismisses it.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.isTouchable = true
        // Shown below the anchor, offset 5 pixels down.
        popup.showAsDropDown(anchor, 0, 5)
    }

    private fun refreshSubmitState() {
        val btn = btnCommit
        // All four fields must be non-empty. This runs on every name or phone edit and after an
        // identity or area pick.
        btn.isEnabled = tvType.text.isNotEmpty()
                && etName.text.toString().isNotEmpty()
                && etPhone.text.toString().isNotEmpty()
                && tvArea.text.toString().isNotEmpty()
    }

    /**
     * The body carries identityId, name, phone and agentArea, taken from selectedIdentity and the
     * current field text.
     */
    private fun submitApply() {
        val params = HashMap<String, Any>()
        params["identityId"] = selectedIdentity!!.identityId
        params["name"] = etName.text.toString()
        params["phone"] = etPhone.text.toString()
        params["agentArea"] = tvArea.text.toString()
        RxRequest.get(ApiManager.create(MineApi::class.java).applyAgent(params), this)
            .subscribe(com.valmeren.mine.ui.agent.SubmitObserver())
    }

    private fun loadBanner() {
        RxRequest.get(ApiManager.create(BaseApi::class.java).getBanner(2), this)
            .subscribe(object : HttpObserver<List<BannerBean>>() {
                override fun onSuccess(response: BaseResponse<List<BannerBean>>?) {
                    response?.resultObj?.let { showBanner(it) }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showBanner(data: List<BannerBean>) {
        // Clearing first makes a repeat call replace the banner items instead of appending to
        // them.
        mediaList.clear()
        for (i in data.indices) {
            val it = data[i]
            mediaList.add(MediaListDTO().apply {
                mediaName = it.imgName
                mediaUrl = it.img
                jumpLink = it.url
                // jumpMethod arrives as a string and is converted to an Int; every entry gets
                // mediaType 0.
                jumpType = it.jumpMethod!!.toInt()
                mediaType = 0
            })
        }
        // An empty result hides the banner view, and any items show it again.
        if (mediaList.isEmpty()) hide(bannerLayout) else show(bannerLayout)
        // The first call creates and configures the adapter and banner; later calls only notify
        // the existing adapter of the refilled list.
        bannerAdapter.let {
            if (it == null) {
                bannerAdapter = HomeBannerAdapter(this, mediaList, bannerLayout)
                bannerLayout.run {
                    setAdapter(bannerAdapter, false)
                    isAutoLoop(true)
                    // Pages advance every 3000 ms.
                    setLoopTime(3000L)
                    addBannerLifecycleObserver(this@ApplyAgentActivity)
                    // The outline provider with clipping gives the banner 5dp rounded corners.
                    outlineProvider = RoundOutlineProvider(SizeUtils.dp2px(5F))
                    clipToOutline = true
                    setIndicator(RectangleIndicator(this@ApplyAgentActivity))
                    setIndicatorSelectedColor(getColor(this@ApplyAgentActivity, com.valmeren.base.R.color.white_80))
                    setIndicatorNormalColor(getColor(this@ApplyAgentActivity, com.valmeren.base.R.color.white_30))
                    setIndicatorNormalWidth(SizeUtils.dp2px(8F))
                    setIndicatorSelectedWidth(SizeUtils.dp2px(8F))
                    setIndicatorHeight(SizeUtils.dp2px(8F))
                    setIndicatorGravity(1)
                    // On every page change, the adapter's releaseVideoPlayers is called and
                    // looping is set up and started again with the same 3000 ms interval.
                    addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(p: Int, po: Float, pp: Int) {}
                        override fun onPageScrollStateChanged(s: Int) {}
                        override fun onPageSelected(p: Int) {
                            bannerAdapter?.releaseVideoPlayers()
                            bannerLayout.isAutoLoop(true)
                            bannerLayout.setLoopTime(3000L)
                            bannerLayout.isInfiniteLoop
                            bannerLayout.start()
                        }
                    })
                    start()
                }
            } else it.notifyDataSetChanged()
        }
    }

    /**
     * When the current banner page is a HomeBannerVideoHolder, its video leaves full screen and
     * the screen goes back to portrait. The player is then released, and the play icon and cover
     * are shown again. For image pages nothing changes.
     */
    override fun onPause() {
        super.onPause()
        bannerAdapter?.let {
            val h = it.getViewHolders()
            // If getViewHolders returns null, current is null, the type check fails and nothing is
            // done.
            val current = h?.get(bannerLayout.currentItem)
            if (current is HomeBannerVideoHolder) {
                current.videoView.stopFullScreen()
                ScreenUtils.setPortrait(this)
                current.videoView.release()
                current.playIcon.visibility = View.VISIBLE
                current.coverImage.visibility = View.VISIBLE
            }
        }
    }
}
