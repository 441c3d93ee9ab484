/*
 * Sends content to WeChat through the app-wide API held in AppContext. It can share a web link
 * card or an image, or ask WeChat to launch a mini program. Both share methods first check that
 * the WeChat client is installed. They then build a media message with a small square JPEG
 * thumbnail cut from the given bitmap, choose the target scene from the SHARE_TYPE constants and
 * send the request.
 */
package com.valmeren.base.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.AppContext
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.ByteArrayOutputStream

object WxShareUtil {

    /**
     * 分享链接
     */
    fun shareLink(url: String?, title: String?, desc: String?, bitmap: Bitmap, type: Int) {
        // The !! throws if AppContext.wxApi is null, so it must be set before sharing; a missing
        // client only shows a toast and sends nothing.
        if (!AppContext.wxApi!!.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信客户端")
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        msg.thumbData = bmpToByteArray(bitmap, false)
        val req = SendMessageToWX.Req()
        req.message = msg
        // A type other than the two constants leaves scene at the Req's default value.
        if (type == SHARE_TYPE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        if (type == SHARE_TYPE_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        AppContext.wxApi!!.sendReq(req)
    }

    /**
     * 分享图片
     */
    fun shareImg(bitmap: Bitmap, type: Int) {
        if (!AppContext.wxApi!!.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信客户端")
            return
        }
        //初始化WXImageObject和WXMediaMessage对象
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        //设置缩略图
        msg.thumbData = bmpToByteArray(bitmap, false)
        //构造一个Req
        val req = SendMessageToWX.Req()
        req.message = msg
        if (type == SHARE_TYPE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        if (type == SHARE_TYPE_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        AppContext.wxApi!!.sendReq(req)
    }

    /**
     * Crops the top-left square whose side is the shorter bitmap edge, for example a 300×200
     * bitmap gives a 200×200 crop, and encodes it as JPEG at quality 10 to keep the thumbnail
     * small.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var h: Int
        var w: Int
        if (bmp.height > bmp.width) {
            h = bmp.width
            w = h
        } else {
            w = bmp.height
            h = w
        }

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        // Retries with the height as the square side if closing the stream fails
        while (true) {
            canvas.drawBitmap(bmp,
                    Rect(0, 0, w, h),
                    Rect(0, 0, w, h), null)

            // Both callers pass false, so the caller's bitmap is not recycled here.
            if (needRecycle) {
                bmp.recycle()
            }

            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, output)

            // Only the RGB_565 copy is freed here, once its bytes have been written to the stream.
            bitmap.recycle()

            val result = output.toByteArray()
            try {
                output.close()
                return result
            } catch (e: Exception) {
                w = bmp.height
                h = bmp.height
            }
        }
    }

    const val SHARE_TYPE_TIMELINE = 1 //朋友圈
    const val SHARE_TYPE_FRIEND = 2 //微信好友

    fun openMiniApp(miniAppId: String, path: String?, newScheduleId: String?, advertiseId: String?) {
        val launchMiniProgram = WXLaunchMiniProgram.Req()
        launchMiniProgram.userName = miniAppId
        if (path != null) {
            // Appends the ids as query parameters, for example path "pages/a" with ids 5 and 7
            // becomes "pages/a?id=5&adId=7"; with a null path no path is set on the request.
            launchMiniProgram.path = "$path?id=$newScheduleId&adId=$advertiseId"
        }
        launchMiniProgram.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        // Unlike the share methods, a null wxApi makes this call do nothing.
        AppContext.wxApi?.sendReq(launchMiniProgram)
    }

}
