/*
 * Groups stateless helpers for device checks, text and number formatting, and values cached in the
 * Keys.sp preference store. Area data sits under KEY_COUNTRY_AREA_INFO, with its save time under
 * KEY_COUNTRY_AREA_INFO_TIME. The advert area is a single "code,name" string. The cid history is a
 * comma-joined list whose key is rebuilt from the video type and login state on each call, so
 * cacheCidMapper and getCidMapper reach the same entry only while the login state and user id are
 * unchanged.
 */
package com.brilerex.android.tv.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.activity.model.AreaModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.sqrt
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object NormalUtil {

    /**
     * 根据屏幕尺寸判断是手机还是pad
     */
    fun isPhone(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // Inches are pixels divided by physical dots per inch. For example, 1080 by 1920 px at 400
        // dpi is 2.7 by 4.8 in, a diagonal of about 5.5 in, so the device counts as a phone.
        val x = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0)
        val y = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0)
        //计算对角线尺寸
        val screenInches = sqrt(x + y)
        //大于等于8.5寸则为Pad
        return screenInches < 8.5
    }

    // 判断地区选服务器是否过期，10天过期
    fun isGetLocalArea(): Boolean {
        val areaTime = Keys.sp.getLong(Keys.KEY_COUNTRY_AREA_INFO_TIME)
        // Ten days is 864,000,000 ms, which still fits in Int before toLong. The result is true
        // while the saved time is no older than that.
        return (System.currentTimeMillis() - areaTime) <= (10 * 24 * 60 * 60 * 1000).toLong()
    }

    //获取缓存本地地区列表
    fun getLocalAreaList(): MutableList<AreaModel>? {
        val strAreas = Keys.sp.getString(Keys.KEY_COUNTRY_AREA_INFO)
        if (strAreas.isNullOrEmpty()) return null
        val type = object : TypeToken<MutableList<AreaModel>>() {}.type
        return Gson().fromJson(strAreas, type)
    }

    /**
     * 是否是TV设备
     */
    fun isTV(): Boolean {
        val uiModeManager = Utils.getApp().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     *剪切字符串获取id，字符串例如  4_1221452-0
     * @param mediaId String
     * @return String
     */
    fun formatMediaId(mediaId: String): String {
        if (mediaId.isEmpty()) return ""
        // Keeps the text before the first underscore: "4_1221452-0" gives "4", and a string
        // without an underscore gives an empty string.
        val index = mediaId.indexOf("_")
        return if (index != -1)
            mediaId.substring(0, index)
        else
            ""
    }

    /**
     * 缓存媒体历史列表
     */
    fun cacheCidMapper(cidMapper: String, videoType: Int) {
        if (cidMapper.isEmpty()) return
        // Logged-in users get a separate list per account by appending the user id.
        val key =
            if (GlobalValue.isLogin()) (Keys.KEY_CID_MAPPER_INFO + videoType + GlobalValue.userInfoBean?.id) else Keys.KEY_CID_MAPPER_INFO + videoType
        val cacheHistories = Keys.sp.getString(key)

        val cacheHistoryList = ArrayList<String>()
        if (!cacheHistories.isNullOrEmpty()) {
            cacheHistoryList.addAll(cacheHistories.split(","))
        }

        val addedList = cidMapper.split("·").toMutableList()
        if (addedList.isEmpty()) return

        // New ids arrive separated by the middle dot and the stored list uses commas. Removing the
        // new ids from the old list and appending what remains puts the new ids first without
        // repeats. For example, stored "a,b,c" plus "b·d" becomes "b,d,a,c".
        cacheHistoryList.removeAll(addedList)
        addedList.addAll(cacheHistoryList)

        // Only the first 20 ids survive, so the oldest ones at the end are dropped.
        val histories = if (addedList.size > 20) addedList.subList(0, 20) else addedList
        val historyStr = histories.joinToString(",")
        Keys.sp.put(key, historyStr)
    }

    /**
     * 获取缓存历史列表
     */
    fun getCidMapper(videoType: Int): String {
        val key =
            if (GlobalValue.isLogin()) (Keys.KEY_CID_MAPPER_INFO + videoType + GlobalValue.userInfoBean?.id) else Keys.KEY_CID_MAPPER_INFO + videoType
        val historiesStr = Keys.sp.getString(key)
        return historiesStr
    }

    //是否调试，调试会显示测试信息
    fun isDebug(): Boolean {
        return false
    }

    /**
     * 文本超过一定长度后截取
     */
    fun ellipsizeString(textView: TextView, str: String, width: Int, maxLines: Int) {
        val paint = textView.paint

        // 宽度不够，不进行截取
        if (paint.measureText(str) < width * maxLines) {
            textView.text = str
            return
        }

        var heap = 0
        val stringList: MutableList<String> = ArrayList()
        // Cuts the text into consecutive pieces that each fit in width pixels, with breakText
        // counting how many characters fit from heap onward.
        while (heap < str.length) {
            val end = heap + paint.breakText(str, heap, str.length, true, width.toFloat(), null)
            stringList.add(str.substring(heap, end))
            heap = end
        }

        var firstStr = stringList[0]
        // The first piece loses its last three characters to make room for the ellipsis.
        firstStr = firstStr.substring(0, firstStr.length - 3) + "..."//第一行需要处理的字符串
        val lastStr = stringList[stringList.size - 1]
        val lastWidth = paint.measureText(lastStr)

        // Only the first and the last two pieces are used. The second-to-last drops as many
        // leading characters as fit in the last piece's width, and the last piece is appended, so
        // the tail fills about one line. Any pieces in between are discarded.
        var middleStr = stringList[stringList.size - 2]//中间行不要处理的字符串（都得兼容），所以只处理第一行，然后尾部补上最后一行
        middleStr = middleStr.substring(paint.breakText(middleStr, 0, middleStr.length, true, lastWidth, null), middleStr.length)
        middleStr += lastStr

        val allStr = firstStr + middleStr
        textView.text = allStr
    }

    /**
     * 播放数格式化为字符串
     */
    @JvmStatic
    fun formatPlayCount(playCount: Int?): String {
        if (playCount == null) return ""

        // Below 10000 the number is shown as is. From 10000 it is divided by 10000, truncated to
        // one decimal and suffixed with W, so 12,345 gives "1.2W" and 19,999 gives "1.9W".
        return if (playCount < 10000) {
            playCount.toString()
        } else {
            val num = playCount.div(10000f)
            val df = DecimalFormat("0.0")
            df.roundingMode = RoundingMode.DOWN
            df.format(num) + "W"
        }
    }

    /**
     * Url处理
     * 有特殊字符，需要处理（emby）
     */
    fun urlEncode(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // Characters in the allow string are left as they are and all others are percent-encoded.
        // Keeping % means already-encoded sequences are not encoded twice.
        return Uri.encode(url, "-![.:/,%?&=]")
    }

    /**
     * 是否支持编码
     * @return Boolean
     */
    fun isSupportMediaCodec(): Boolean {
        //判断当前设备是否支持硬解码H.265,只能使用Android 的API，Build.VERSION_CODES.LOLLIPOP = 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ALL_CODECS lists encoders and decoders alike. Any codec reporting video/hevc,
            // compared case-insensitively, makes the result true.
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            val codecInfos = codecList.codecInfos
            for (mediaCodec in codecInfos) {
                val types = mediaCodec.supportedTypes
                for (type in types) {
                    if (type.equals("video/hevc", true)) {
                        return true
                    }
                }
            }
        } else {
            //读xml配置文件判断
            val path = File("/system/etc/media_codecs.xml")
            var `in`: InputStream? = null
            try {
                `in` = FileInputStream(path)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            if (`in` == null) {
                Log.i("xp", "in == null")
            } else {
                Log.i("xp", "in != null")
            }
            try {
                val factory = XmlPullParserFactory.newInstance()
                val xmlPullParser = factory.newPullParser()
                xmlPullParser.setInput(`in`, "UTF-8")
                var eventType = xmlPullParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val name = xmlPullParser.name
                    when (eventType) {
                        XmlPullParser.START_TAG -> if ("MediaCodec" == name) {
                            // Takes the first attribute of each MediaCodec tag as the codec name.
                            // The first name starting with OMX. but not OMX.google. returns true,
                            // without checking which media types that codec handles.
                            val cname = xmlPullParser.getAttributeValue(0)
                            Log.i("xp", cname)
                            if (cname.startsWith("OMX.") && !cname.startsWith("OMX.google.")) {
                                //非 google 软件实现的 OMX 编解码器视为硬解
                                return true
                            }
                        }
                    }
                    eventType = xmlPullParser.next()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //软解
        return false
    }

    /**
     * 获取地区
     */
    fun getAreaCode(): String {
        // With the area switch off, no code is returned even if an area is stored. Otherwise the
        // part before the first comma is returned, or the whole string when there is no comma.
        val isAreaOpen = Keys.sp.getBoolean(Keys.KEY_ADVERT_AREA_SWITCH, false)
        if (!isAreaOpen) return ""
        var areaData = Keys.sp.getString(Keys.KEY_ADVERT_AREA, "")
        if (areaData.indexOf(",") != -1) {
            areaData = areaData.substring(0, areaData.indexOf(","))
        }
        return areaData
    }

    /**
     * 获取地区名称
     */
    fun getAreaName(): String {
        // Ignores the area switch and returns the text after the first comma, or the whole stored
        // string when there is none.
        var areaCode = Keys.sp.getString(Keys.KEY_ADVERT_AREA, "")
        if (areaCode.indexOf(",") != -1) {
            areaCode =
                areaCode.substring(areaCode.indexOf(",") + 1, areaCode.length)
        }
        return areaCode
    }
}
