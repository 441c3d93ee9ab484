/*
 * Uploads local files to Alibaba OSS using short-lived STS credentials (a "voucher") fetched over
 * HTTP from the app server. The voucher fields and the OSS client are cached in this singleton.
 * Each upload entry point checks ossClient first; if it is null, it fetches a voucher, builds the
 * client and then uploads. Each success reports domain plus the object key, and each failure
 * reports the local path; both are posted to the main thread through PosterHandler. A failed put
 * requests a fresh voucher, which replaces the client for later uploads. compressAndUpload runs
 * images through Luban first, and uploadVideo joins a video upload with its frame-image upload.
 */
package com.belletor.kulaims.utils

import android.content.Context

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PathUtils
import com.belletor.kulaims.bean.BaseResponse
import com.belletor.kulaims.bean.UpLoadVoucherBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.config.ImsConfig
import com.valmeren.base.config.Constants
import com.valmeren.base.util.PosterHandler

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * OSS 上传工具类（带压缩，适配 okhttp）
 */
object IMOSSUploader {
    /**
     * Stays null until a voucher response is parsed. upload, uploadFile and compressAndUpload test
     * it to decide whether to fetch a voucher before putting files.
     */
    private var ossClient: OSS? = null
    private var credentialProvider: OSSCredentialProvider? = null
    /**
     * Key prefix from the voucher. Each object key starts with this value and a "/".
     */
    private var ossPath: String = ""
    /**
     * Target bucket from the voucher, passed to every PutObjectRequest.
     */
    private var bucket: String = ""
    private var accessKeyId: String = ""
    private var accessKeySecret: String = ""
    private var securityToken: String = ""
    private var endpoint: String = ""
    /**
     * Prefix from the voucher for reported URLs. With domain "d/" and key "im/4212340.jpg", the
     * callback receives "d/im/4212340.jpg".
     */
    private var domain: String = ""
    /**
     * Base for both voucher requests. requestVoucher overwrites it when given a non-empty apiUrl,
     * and the new value then holds for every later request.
     */
    private var apiBaseUrl: String = Constants.ServerConfig.baseUrl

    /**
     * onSuccess receives the domain-prefixed URL and onFailure the local path it was given. The
     * upload flows call both through reportSuccess and reportFailure on the PosterHandler thread.
     */
    interface CallBack {
        fun onSuccess(url: String)
        fun onFailure(path: String)
    }

    /**
     * Fired by uploadVideo once both of its uploads have finished, or on the failure of either
     * one.
     */
    interface OnVideoUploadListener {
        fun onSuccess(ossVideoPath: String, ossFramePath: String)
        fun onFailure()
    }

    /**
     * 获取上传凭证（okhttp 方式）
     */
    fun requestVoucher(context: Context, apiUrl: String? = "") {
        // Only a non-empty apiUrl replaces apiBaseUrl, so the default argument keeps the stored
        // base.
        if (!apiUrl.isNullOrEmpty()) {
            apiBaseUrl = apiUrl!!
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiBaseUrl + "third/file/getUploadVoucher?type=IMAGE")
            .get()
            .build()
        val call = client.newCall(request)
        // The call is started from a new thread. handleVoucherResponse then enqueues it, so the
        // response is handled on an OkHttp callback thread.
        Thread { handleVoucherResponse(call, context) }.start()
    }

    /**
     * 上传文件列表
     */
    private fun uploadFilesWithOss(context: Context, filePathList: ArrayList<String>, callBack: CallBack?) {
        // Every file is put at once with no waiting between them, so callbacks arrive in
        // completion order. A list of n files gives n separate callback calls.
        for (i in filePathList.indices) {
            val filePath = filePathList[i]
            // The object key is ossPath, then "/", then userId, then the current millis, then the
            // file's place in the list, then the extension from the last dot. For ossPath "im",
            // userId 42, millis 1234, the first file and "a.jpg" this gives "im/4212340.jpg". A
            // path with no dot makes lastIndexOf return -1, and substring then throws.
            val uploadObject = ossPath + "/" + ImsConfig.getUserId() + System.currentTimeMillis() + i + filePath.substring(filePath.lastIndexOf(".", filePath.length))
            val put = PutObjectRequest(bucket, uploadObject, filePath)
            val ossFilePath = domain + uploadObject
            LogUtils.e("OSS", "ossFilePath:$ossFilePath")
            put.setProgressCallback { _, currentSize, totalSize ->
                LogUtils.d("上传进度 $currentSize / $totalSize")
            }
            // The !! needs ossClient to be set; each caller reaches this method only after
            // checking or building the client.
            ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    LogUtils.e("OSS", "OSS clientException:" + clientException?.message)
                    LogUtils.e("OSS", "OSS serviceException:" + serviceException?.message)
                    // Refreshing the voucher rebuilds ossClient for later uploads; the file that
                    // failed is not retried.
                    requestVoucher(context)
                    // Results are delivered on the main thread. If PosterHandler.getInstance() is null,
                    // the callback never fires.
                    PosterHandler.getInstance()?.post {
                        reportFailure(callBack, filePath)
                    }
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Rebuilt from the same domain and key as the logged value, so the URL given
                    // to the callback matches what was put.
                    val ossFilePath = domain + uploadObject
                    LogUtils.e("OSS", "ossFilePath:$ossFilePath")
                    PosterHandler.getInstance()?.post {
                        reportSuccess(callBack, ossFilePath)
                    }
                }
            })
        }
    }

    /**
     * 上传单个或多个文件，自动处理凭证
     */
    fun upload(context: Context, filePathList: ArrayList<String>, callBack: CallBack?) {
        // Same branch as fetchVoucherAndUpload versus uploadFilesWithOss in compressAndUpload:
        // fetch credentials first only when no client exists.
        if (ossClient == null) {
            fetchVoucherAndUpload(context, filePathList, callBack)
        } else {
            uploadFilesWithOss(context, filePathList, callBack)
        }
    }

    /**
     * 上传附件（如视频、图片等）
     */
    fun uploadFile(context: Context, filePath: String, callBack: CallBack?) {
        // Before the first voucher, fetch one and build the client before uploading, as upload does.
        if (ossClient == null) {
            fetchVoucherAndUpload(context, arrayListOf(filePath), callBack)
            return
        }
        // The same key scheme as uploadFilesWithOss but without a list index. For ossPath "im",
        // userId 42, millis 1234 and "v.mp4", this gives "im/421234.mp4".
        val uploadObject = ossPath + "/" + ImsConfig.getUserId() + System.currentTimeMillis() + filePath.substring(filePath.lastIndexOf(".", filePath.length))
        val put = PutObjectRequest(bucket, uploadObject, filePath)
        val ossFilePath = domain + uploadObject
        LogUtils.e("OSS", "ossFilePath:$ossFilePath")
        ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                LogUtils.e("OSS", "OSS clientException:" + clientException?.message)
                LogUtils.e("OSS", "OSS serviceException:" + serviceException?.message)
                requestVoucher(context)
                PosterHandler.getInstance()?.post {
                    reportFailure(callBack, filePath)
                }
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val ossFilePath = domain + uploadObject
                LogUtils.e("OSS", "ossFilePath:$ossFilePath")
                PosterHandler.getInstance()?.post {
                    reportSuccess(callBack, ossFilePath)
                }
            }
        })
    }

    /**
     * 上传视频
     */
    fun uploadVideo(
        context: Context,
        videoFilePath: String,
        frameImgFilePath: String,
        onVideoUploadListener: OnVideoUploadListener
    ) {
        // An empty path returns at once and neither listener method is called.
        if (videoFilePath.isEmpty() || frameImgFilePath.isEmpty()) return
        var ossVideoPath = ""
        var ossFramePath = ""
        // The two uploads run in parallel. Each success stores its URL, and whichever one finishes
        // second sees both strings non-empty and reports the pair.
        uploadFile(context, videoFilePath, object : CallBack {
            override fun onSuccess(url: String) {
                ossVideoPath = url
                if (ossVideoPath.isNotEmpty() && ossFramePath.isNotEmpty()) {
                    onVideoUploadListener.onSuccess(ossVideoPath, ossFramePath)
                }
            }

            // Either upload failing reports failure without waiting for the other one.
            override fun onFailure(path: String) {
                onVideoUploadListener.onFailure()
            }
        })
        uploadFile(context, frameImgFilePath, object : CallBack {
            override fun onSuccess(url: String) {
                ossFramePath = url
                if (ossVideoPath.isNotEmpty() && ossFramePath.isNotEmpty()) {
                    onVideoUploadListener.onSuccess(ossVideoPath, ossFramePath)
                }
            }

            override fun onFailure(path: String) {
                onVideoUploadListener.onFailure()
            }
        })
    }

    /**
     * 图片压缩后上传
     */
    fun compressAndUpload(context: Context, filePathList: ArrayList<String>, callBack: CallBack?) {
        // Collects the paths to upload, compressed or unchanged, in the order they become ready,
        // not the input order.
        val tempFilePathList = ArrayList<String>()
        for (item in filePathList) {
            val path = item // 文件路径
            // The extension is matched case-sensitively and includes the dot. ".JPG" goes to the
            // else branch and is uploaded unchanged. A path with no dot throws here.
            val type = item.substring(item.lastIndexOf(".")) // 文件类型
            when (type) {
                ".jpg", ".png", "jpeg" -> Luban.with(context)
                    .load(path)
                    .ignoreBy(1024)
                    .setTargetDir(PathUtils.getInternalAppCachePath())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            LogUtils.e("zip start")
                        }

                        override fun onSuccess(file: File) {
                            LogUtils.e("文件路径处理：" + file.absolutePath)
                            tempFilePathList.add(file.absolutePath)
                            // Uploading starts only when the count of ready paths equals the input
                            // size. For 2 images and 1 ".mp4", the ".mp4" is added at once and the
                            // upload fires on whichever compression finishes last.
                            if (tempFilePathList.size == filePathList.size) {
                                if (ossClient == null) {
                                    fetchVoucherAndUpload(context, tempFilePathList, callBack)
                                } else {
                                    uploadFilesWithOss(context, tempFilePathList, callBack)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            // The failed file is never added to tempFilePathList.
                            ToastUtils.showShort("文件不可用，请重新选择")
                            LogUtils.e("zip error :" + e.message)
                        }
                    }).launch()

                else -> {
                    tempFilePathList.add(item)
                    // Covers lists where every item is a non-image, or where the last non-image is
                    // added after the compressions have already finished.
                    if (tempFilePathList.size == filePathList.size) {
                        if (ossClient == null) {
                            fetchVoucherAndUpload(context, tempFilePathList, callBack)
                        } else {
                            uploadFilesWithOss(context, tempFilePathList, callBack)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike requestVoucher, this does not take an apiUrl; it always uses the stored apiBaseUrl.
     */
    fun fetchVoucherAndUpload(context: Context, filePathList: ArrayList<String>, callBack: CallBack?) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiBaseUrl + "third/file/getUploadVoucher?type=IMAGE")
            .get()
            .build()
        val call = client.newCall(request)
        Thread { handleVoucherResponseAndUpload(call, context, filePathList, callBack) }.start()
    }

    /**
     * 凭证请求回调
     */
    private fun handleVoucherResponse(call: Call, context: Context) {
        call.enqueue(object : Callback {
            // On a transport failure nothing changes, so ossClient and the voucher fields keep
            // their earlier values.
            override fun onFailure(call: Call, e: IOException) {
                // 可根据需要处理失败
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body()?.string()
                    LogUtils.d("oss授权")
                    // Gson reads the body into BaseResponse of UpLoadVoucherBean. Any exception
                    // from parsing, the cast or the !! fields below is caught and only printed.
                    val responseBean = Gson().fromJson<Any>(
                        responseData,
                        object : TypeToken<BaseResponse<UpLoadVoucherBean>>() {}.type
                    ) as BaseResponse<UpLoadVoucherBean>
                    val resultObj = responseBean.resultObj
                    if (resultObj != null) {
                        ossPath = resultObj.ossPath!!
                        bucket = resultObj.bucket!!
                        accessKeyId = resultObj.accessKeyId!!
                        accessKeySecret = resultObj.accessKeySecret!!
                        securityToken = resultObj.securityToken!!
                        endpoint = "https://" + resultObj.region + resultObj.regionSuffix
                        domain = resultObj.domain!!
                        credentialProvider = OSSStsTokenCredentialProvider(
                            resultObj.accessKeyId,
                            resultObj.accessKeySecret,
                            resultObj.securityToken
                        )
                        // Assigned last and always replaced, so after a complete response the
                        // client uses the newest STS token.
                        ossClient = OSSClient(context, "https://" + resultObj.region + resultObj.regionSuffix, credentialProvider)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 凭证请求回调并上传
     */
    private fun handleVoucherResponseAndUpload(call: Call, context: Context, filePathList: ArrayList<String>, callBack: CallBack?) {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.d("oss授权:" + e.message)
                // A transport failure reports every requested path as failed, each with its own
                // toast, on the PosterHandler thread.
                PosterHandler.getInstance()?.post {
                    filePathList.forEach { reportFailure(callBack, it) }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body()?.string()
                    LogUtils.d("oss授权")
                    val responseBean = Gson().fromJson<Any>(
                        responseData,
                        object : TypeToken<BaseResponse<UpLoadVoucherBean>>() {}.type
                    ) as BaseResponse<UpLoadVoucherBean>
                    val resultObj = responseBean.resultObj
                    if (resultObj != null) {
                        ossPath = resultObj.ossPath!!
                        bucket = resultObj.bucket!!
                        accessKeyId = resultObj.accessKeyId!!
                        accessKeySecret = resultObj.accessKeySecret!!
                        securityToken = resultObj.securityToken!!
                        endpoint = "https://" + resultObj.region + resultObj.regionSuffix
                        domain = resultObj.domain!!
                        // The client is built only when none exists. An existing client keeps its
                        // earlier credentials even though the fields above now hold the new
                        // voucher.
                        if (ossClient == null || credentialProvider == null) {
                            credentialProvider = OSSStsTokenCredentialProvider(
                                resultObj.accessKeyId,
                                resultObj.accessKeySecret,
                                resultObj.securityToken
                            )
                            ossClient = OSSClient(context, "https://" + resultObj.region + resultObj.regionSuffix, credentialProvider)
                        }
                        // Runs on the OkHttp callback thread after the client is ready. The puts
                        // themselves are asynchronous through the OSS client.
                        uploadFilesWithOss(context, filePathList, callBack)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Shows the toast on every failure, once per file, before forwarding the local path.
     */
    private fun reportFailure(callBack: CallBack?, filePath: String) {
        ToastUtils.showShort("上传失败，请稍后再试")
        callBack?.onFailure(filePath)
    }

    /**
     * Passes the domain-prefixed URL through. A null callBack makes both report methods do nothing
     * beyond the failure toast.
     */
    private fun reportSuccess(callBack: CallBack?, ossFilePath: String) {
        callBack?.onSuccess(ossFilePath)
    }
}
