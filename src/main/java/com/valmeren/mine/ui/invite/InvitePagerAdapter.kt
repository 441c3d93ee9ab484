/*
 * Binds each poster URL to an invite card that shows the poster, the current user's avatar,
 * nickname and invite code, and optionally a QR code. The user fields come from DataManager, so
 * every page shows the same values. When showCode is set, Glide loads the avatar as a rounded
 * bitmap, or the app logo when the avatar string is empty, and the QR code for shareLink is built
 * around that bitmap once the load finishes.
 */
package com.valmeren.mine.ui.invite

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.util.DataManager
import com.valmeren.mine.R
import app.ext.hide
import app.ext.loadRounded
import app.ext.show
import com.yzq.zxinglibrary.encode.CodeCreator as QrCodeUtil

@SuppressLint("SetTextI18n")
class InvitePagerAdapter (val shareLink: String, private val showCode: Boolean = true) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_invite_bg) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivPoster).loadRounded(item,12)
        val llCode = holder.getView<LinearLayout>(R.id.llCode)
        val img_qr = holder.getView<ImageView>(R.id.img_qr)
        val img_avatar = holder.getView<ImageView>(R.id.img_avatar)
        val text_nick = holder.getView<TextView>(R.id.text_nick)
        val text_invite_code = holder.getView<TextView>(R.id.text_invite_code)

        img_avatar.loadRounded(DataManager.USER_AVATAR(),6)
        text_nick.text = DataManager.USER_NAME()
        text_invite_code.text = "邀请码:" + DataManager.USER_CODE()
        // InviteActivity passes true and PreInviteActivity passes false, so only the share screen
        // builds QR codes.
        if (showCode) {
            llCode.show()
            // 二维码中间嵌入头像，头像加载失败时用logo
            Glide.with(context).asBitmap().apply(
                RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(12f)))
            ).load(DataManager.USER_AVATAR().takeIf { it.isNotEmpty() }?:com.valmeren.base.R.mipmap.icon_logo)
            .into(object : CustomTarget<Bitmap>(){
                // setImageBitmap is posted to img_qr's message queue, so the QR bitmap is created
                // and set in a later message on the UI thread.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    img_qr.post {
                        // The square QR code is 150 by 150 dp, with the loaded image in
                        // its centre.
                        img_qr.setImageBitmap(QrCodeUtil.createQRCode(shareLink, SizeUtils.dp2px(150f), SizeUtils.dp2px(150f), resource))
                    }
                }

                // Nothing to release: the target keeps no reference to the loaded bitmap, and
                // img_qr holds only the generated QR image.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    img_qr.post {
                        // A failed load falls back to the logo decoded from the base module's
                        // resources as the centre image.
                        val image = BitmapFactory.decodeResource(context.resources, com.valmeren.base.R.mipmap.icon_logo)
                        img_qr.setImageBitmap(QrCodeUtil.createQRCode(shareLink, SizeUtils.dp2px(150f), SizeUtils.dp2px(150f), image))
                    }
                }
            })
        } else {
            llCode.hide()
        }
    }
}
