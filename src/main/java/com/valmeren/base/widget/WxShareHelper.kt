/*
 * Sends WeChat OpenSDK requests through AppContext.wxApi to open a mini program or to share an
 * image or a web page. Both share methods first check that the WeChat client is installed, and
 * they toast and return if it is not. They then build a WXMediaMessage whose thumbnail comes from
 * compressToJpeg and map the caller's type to a scene. launchMiniProgram uses a safe call and
 * skips the install check. The share methods dereference wxApi with !!.
 */
package com.valmeren.base.widget

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Canvas
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.AppContext
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream

object WxShareHelper {
    /**
     * Type codes that callers pass to shareImage and shareWebPage.
     */
    const val SCENE_SESSION = 1
    const val SCENE_TIMELINE = 2

    /**
     * 压缩图片
     *
     * @param bmp 要被压缩的图片
     * @param needRecycle 释放
     */
    private fun compressToJpeg(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        // The thumbnail is the top-left square on the shorter side. For example, an 800x600 bitmap
        // gives the region (0,0)-(600,600). It is drawn into an RGB_565 bitmap and encoded as JPEG
        // at quality 10.
        var i: Int
        var j: Int
        if (bmp.height > bmp.width) {
            i = bmp.width
            j = bmp.width
        } else {
            i = bmp.height
            j = bmp.height
        }
        val localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565)
        val localCanvas = Canvas(localBitmap)
        while (true) {
            localCanvas.drawBitmap(
                bmp, Rect(0, 0, i, j), Rect(0, 0, i, j),
                null
            )
            // Both callers pass false because shareImage still needs the bitmap for WXImageObject
            // after the thumbnail is made.
            if (needRecycle) bmp.recycle()
            val localByteArrayOutputStream =
                ByteArrayOutputStream()
            localBitmap.compress(
                Bitmap.CompressFormat.JPEG, 10,
                localByteArrayOutputStream
            )
            // Only the encoded bytes are kept, so the square copy is released right after
            // compression.
            localBitmap.recycle()
            val arrayOfByte = localByteArrayOutputStream.toByteArray()
            try {
                localByteArrayOutputStream.close()
                return arrayOfByte
            } catch (e: Exception) {
                i = bmp.height
                j = bmp.height
            }
        }
    }

    /**
     * 跳转小程序
     *
     * @param path        跳转某一页面
     * @param newScheduleId    传值
     * @param advertiseId 传值
     * @param miniAppId   应用id
     */
    fun launchMiniProgram(
        miniAppId: String, path: String?,
        newScheduleId: String?, advertiseId: String?
    ) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniAppId //小程序的原始id
        if (null != path) {
            // For example, path "pages/a" with ids "12" and "7" gives "pages/a?id=12&adId=7". A
            // null id appears as the text "null". Without a path, no path is set.
            req.path = "$path?id=$newScheduleId&adId=$advertiseId" //跳转小程序路径
        }
        req.miniprogramType = 0
        // If wxApi is null, the safe call sends nothing and gives no feedback.
        AppContext.wxApi?.sendReq(req)
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap Bitmap
     * @param type   类型
     */
    fun shareImage(bitmap: Bitmap, type: Int) {
        // Throws if wxApi is null, unlike the safe call in launchMiniProgram.
        if (!AppContext.wxApi!!.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信客户端")
            return
        }
        // The full bitmap is the shared image, and the compressed square is only its preview
        // thumbnail.
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val req = SendMessageToWX.Req()
        msg.thumbData = compressToJpeg(bitmap, false)
        req.message = msg
        // SCENE_SESSION maps to WXSceneSession (a chat) and SCENE_TIMELINE to WXSceneTimeline
        // (moments); any other type sets no scene.
        if (type == SCENE_SESSION) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        if (type == SCENE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        AppContext.wxApi!!.sendReq(req)
    }

    /**
     * 分享链接到微信
     *
     * @param bitmap Bitmap
     * @param url   网页url
     * @param title   标题
     * @param desc   描述
     * @param type   类型
     */
    fun shareWebPage(
        url: String?,
        title: String?,
        desc: String?,
        bitmap: Bitmap,
        type: Int
    ) {
        if (!AppContext.wxApi!!.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信客户端")
            return
        }
        val webpageObj = WXWebpageObject()
        webpageObj.webpageUrl = url

        val msg = WXMediaMessage(webpageObj)
        msg.title = title
        msg.description = desc
        // The bitmap is used only for this thumbnail, and the shared content is the URL.
        msg.thumbData = compressToJpeg(bitmap, false)

        val req = SendMessageToWX.Req()
        req.message = msg
        if (type == SCENE_SESSION) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        if (type == SCENE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        AppContext.wxApi!!.sendReq(req)
    }

}
