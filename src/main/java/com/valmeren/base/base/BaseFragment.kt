package com.valmeren.base.base

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.components.support.RxFragment
import com.valmeren.base.callback.IFragmentVisibility
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's fragments: inflates getLayoutId(), loads getData() once the view exists,
 * receives the app's EventBus messages in onEventRefresh and reports when it becomes visible to
 * the user (resumed and not hidden) or stops being so.
 */
abstract class BaseFragment : RxFragment(), IFragmentVisibility {

    private var visibleToUser = false
    private var visibleBefore = false
    protected val mIsFragmentVisibleFirst get() = !visibleBefore

    abstract fun getLayoutId(): Int

    open fun getData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getData()
    }

    @Subscribe
    open fun onEventRefresh(message: Message) {
    }

    override fun isVisibleToUser(): Boolean = visibleToUser

    override fun onResume() {
        super.onResume()
        changeVisibility(!isHidden)
    }

    override fun onPause() {
        super.onPause()
        changeVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        changeVisibility(!hidden && isResumed)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun changeVisibility(visible: Boolean) {
        if (visible == visibleToUser) return
        visibleToUser = visible
        if (!visible) {
            onInvisible()
            return
        }
        if (visibleBefore) {
            onVisibleExceptFirst()
        } else {
            visibleBefore = true
            onVisibleFirst()
        }
        onVisible()
    }
}
