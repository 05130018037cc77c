/*
 * Declares the backend HTTP endpoints as a Retrofit interface: each method maps to one request,
 * and Retrofit builds the path, query string, headers and body from its annotations. Every method
 * returns an RxJava 2 Observable, so nothing is sent until a caller subscribes. The instance comes
 * from RetrofitHelper.getApiService, which builds it through RetrofitService with a base URL read
 * from settings, and the OkHttp client there adds logging, host rewriting, headers and caching to
 * every call. The configured Gson converter decodes responses into the model types, and most list
 * endpoints use the ListResp wrapper.
 */
package com.brilerex.android.tv.net

import com.brilerex.android.tv.activity.model.AdvertModel
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.model.BarrageModel
import com.brilerex.android.tv.activity.model.ClarityModel
import com.brilerex.android.tv.activity.model.FilterResponseModel
import com.brilerex.android.tv.activity.model.HotSearchModel
import com.brilerex.android.tv.activity.model.LoginAreaModel
import com.brilerex.android.tv.activity.model.StatusActionModel
import com.brilerex.android.tv.activity.model.UpdateModel
import com.brilerex.android.tv.activity.model.UserInfoModel
import com.brilerex.android.tv.activity.model.VideoDetailModel
import com.brilerex.android.tv.activity.model.VideoStatusModel
import com.brilerex.android.tv.activity.model.VipSetMealModel
import com.brilerex.android.tv.fragment.model.RowModel
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.net.response.HomeTabResp
import com.brilerex.android.tv.net.response.ListResp
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    /**-----------------------------------------获取版本更新信息--------------------------------*/
    @GET("api/User/CheckVersion")
    fun checkVersion(): Observable<UpdateModel>

    /**-----------------------------------------获取协议--------------------------------*/
    @GET("api/home/GetAgreement")
    fun getAgreement(): Observable<Any>

    /**-----------------------------------------获取视频类别列表--------------------------------*/
    @GET
    fun getCategory(
        @Url url: String,
        @Query("region") region: String
    ): Observable<ListResp<RowModel>>

    /**-----------------------------------------获取视频播放地址--------------------------------*/
    @GET("api/video/GetPlayAddress")
    fun getPlayUrl(
        @Query("mediaId") mediaId: String,
        @Query("videoId") uniqueId: Int,
        @Query("resolution") resolution: String,
        @Query("lastMediaId") lastMediaId: String
    ): Observable<Map<String, String>>

    /**-----------------------------------------获取播放信息--------------------------------*/
    @GET("api/Video/getPlayInfo")
    fun getPlayInfo(
        @Query("mediaId") mediaId: String,
        @Query("videoId") uniqueId: Int?,
        @Query("videoType") videoType: Int?,
        @Query("resolution") resolution: String,
        @Query("lastMediaId") lastMediaId: String
    ): Observable<ListResp<ClarityModel>>

    /**-----------------------------------------获取视频详细信息--------------------------------*/
    @GET("api/Video/VideoDetails")
    fun videoDetail(@Query("mediaId") mediaId: String): Observable<VideoDetailModel>

    /**-----------------------------------------获取分集信息--------------------------------*/
    @GET("api/Video/VideoChooseGather")
    fun getEpisodeInfo(
        @Query("mediaId") mediaId: String
    ): Observable<ListResp<VideoModel>>

    @GET("api/List/GetSmallVideo?videoType=3")
    fun getSmallVideo(
        @Query("SearchCriteria") SearchCriteria: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ListResp<SearchShortVideoModel>>

    /**
     * Same endpoint as getSmallVideo, but the items decode as VideoModel and the keyword goes out
     * under the lower-case name searchCriteria. With all defaults only videoType=3, page=1 and
     * size=30 are sent, because the null mediaId and keyword are dropped.
     */
    @GET("api/List/GetSmallVideo?videoType=3")
    fun getShortVideoList(
        @Query("mediaId") mediaId: String? = null,
        @Query("searchCriteria") keyWord: String? = null,
        @Query("page") page: Int = 1,
        @Query("size") pageSize: Int = 30
    ): Observable<ListResp<VideoModel>>

    /**-----------------------------------------获取弹幕列表--------------------------------*/
    @GET("api/Video/GetBarrages")
    fun getBarrageList(
        @Query("mediaId")
        mediaId: String,
        @Query("videoId") title: Int?,
        @Query("videoType") type: Int?
    ): Observable<ListResp<BarrageModel>>

    /**-----------------------------------------获取用户的播放记录列表--------------------------------*/
    @POST("api/Video/GetPlayRecordList")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getPlayRecordList(
        @Query("isNormalVideo") isNormalVideo: Int, @Query("size") size: Int,
        @Query("page") page: Int
    ): Observable<ListResp<VideoModel>>

    /**-----------------------------------------清除播放记录--------------------------------*/
    @POST("api/Video/RemovePlayRecord")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun clearAllRecord(@Query("isNormalVideo") isNormalVideo: Int): Observable<Any>

    /**-----------------------------------------删除播放记录--------------------------------*/
    @POST("api/Video/DelPlayRecord")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun delPlayRecord(@Query("VideoType") type: Int, @Query("ids") ids: Int): Observable<Any>

    /**-----------------------------------------上报用户播放记录--------------------------------*/
    @POST("api/Video/AddPlayRecord")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun addWatchRecord(@Body requestBody: RequestBody): Observable<Any>

    /**-----------------------------------------添加，取消收藏--------------------------------*/
    @GET("api/Video/AddToScjs")
    fun addCollect(@Query("mediaId") mediaId: String, @Query("videoType") videoType: Int):
            Observable<Map<String, Any>>

    /**-----------------------------------------获取收藏状态--------------------------------*/
    @GET("api/video/CheckIsCollection")
    fun getCollectStatus(
        @Query("mediaId")
        mediaId: String
    ): Observable<Map<String, Any>>

    /**-----------------------------------------标签探索--------------------------------*/
    @GET
    fun getFilterShortList(
        @Url url: String,
        @Query("page") page: Int, @Query("size") pageSize: Int,
        @Query("ids") ids: String? = null, @Query("name") name: String? = null,
        @Query("titleId") titleId: String? = null
    ): Observable<ListResp<VideoModel>>

    /**
     * Every argument is optional: getRecommendShort() sends only page=1, and label and key appear
     * in the query only when they are non-null.
     */
    @GET("api/list/GetReactSmallVideo")
    fun getRecommendShort(
        @Query("label") label: String? = null,
        @Query("key") key: String? = null, @Query("page") page: Int = 1
    ): Observable<ListResp<VideoModel>>

    @GET("api/list/GetRelatedVideo")
    fun getRecommendVideoList(@Query("mediaId") mediaId: String): Observable<ListResp<VideoModel>>

    /**
     * The keyword goes out as SearchCriteria, and results decode as SearchDramaSeriesModel rather
     * than VideoModel.
     */
    @GET("api/List/GetTitleGetData")
    fun getSearchList(@Query("SearchCriteria") keyword: String): Observable<ListResp<SearchDramaSeriesModel>>

    /**
     * The categoryId argument is sent as SecondaryID, and the answer is wrapped in ListResp,
     * unlike getSmallSearchCondition, which returns a bare List of the same model.
     */
    @GET("api/List/GetFilterTagsData")
    fun getFilterTagsDataNew(@Query("SecondaryID") categoryId: String): Observable<ListResp<FilterResponseModel>>

    /**-----------------------------------------登录相关--------------------------------*/
    @GET("api/login/GetAuthInfo")
    fun getAuthInfo(@Query("key") key: String): Observable<UserInfoModel>

    @GET("api/login/GetQrCode")
    fun getQrCode(): Observable<Any>

    @GET("api/login/InvalidKey")
    fun invalidKey(@Query("key") key: String): Observable<Any>

    /**-----------------------------------------热门搜索--------------------------------*/
    @POST("api/Home/GetHotSearch")
    fun loadHotData(): Observable<ListResp<HotSearchModel>>

    /**-----------------------------------------删除收藏--------------------------------*/
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/User/DeleteScjVideo")
    @JvmSuppressWildcards
    fun deleteScjVideo(@Query("DeleteType") type: Int, @Query("vids") ids: String): Observable<Any>

    /**
     * Unlike deleteScjVideo, no vids value is sent; DeleteType is the only parameter.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/user/DeleteAllScjVideo")
    @JvmSuppressWildcards
    fun deleteAllScjVideo(@Query("DeleteType") type: Int): Observable<Any>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/User/GetMyScjVideoList")
    @JvmSuppressWildcards
    fun getMyScjVideoList(
        @Query("OrderType") OrderType: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ListResp<VideoModel>>

    @GET("api/list/GetSmallSearchCondition")
    fun getSmallSearchCondition(@Query("categoryId") categoryId: String): Observable<List<FilterResponseModel>>

    @GET
    fun sendToServer(@Url url: String): Observable<Any>

    /**
     * Posts a caller-built RequestBody to any URL, resolved the same way as in sendToServer.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    @JvmSuppressWildcards
    fun postToServer(@Url url: String, @Body requestBody: RequestBody): Observable<Any>

    @GET("api/Video/GetAdsData")
    fun getAdvert(@Query("type") type: Int, @Query("region") region: String): Observable<ListResp<AdvertModel>>

    /**
     * ids is a single String, so several filter ids must already be joined by the caller before
     * the call.
     */
    @GET("api/List/GetConditionFilterData")
    fun videoFilter(
        @Query("ids") ids: String, @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ListResp<VideoModel>>

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root, so any path
     * segment in the base URL is not prefixed here, unlike the relative paths elsewhere.
     */
    @GET("/api/List/NavigationBar")
    fun getMainTab(): Observable<HomeTabResp>

    /**
     * This overload sends the URL exactly as given, so any paging must already be part of it.
     */
    @GET
    fun getMainShortList(@Url url: String): Observable<ListResp<VideoModel>>

    /**
     * page and size are appended to the query; if the url already carries either name, Retrofit
     * adds a second copy rather than replacing it.
     */
    @GET
    fun getMainShortList(@Url url: String, @Query("page") page: Int, @Query("size") pageSize: Int):
            Observable<ListResp<VideoModel>>

    @GET("api/home/GetMyregion")
    fun getHotArea(): Observable<ListResp<AreaModel>>

    /**
     * The body is sent as-is; RetrofitHelper.getRequestBody is the helper here that turns a map
     * into a JSON body for this call and for logouts.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/Login/Logins")
    fun login(@Body requestBody: RequestBody): Observable<UserInfoModel>

    /**
     * Sends no parameters of its own, and like getMainTab its path is root-relative.
     */
    @GET("/api/Login/Validates")
    fun refreshToken(): Observable<UserInfoModel>

    @GET("api/home/GetUserRegion")
    fun getLocation(): Observable<Map<String, Any>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/Login/Logouts")
    fun logouts(@Body requestBody: RequestBody): Observable<Any>

    @GET("api/Login/countrylist")
    fun getAreaList(): Observable<LoginAreaModel>

    /**
     * A null VipCategoryId is dropped from the query, while Region is always sent; both query
     * names keep their capital first letter.
     */
    @GET("api/User/GetVipPayType")
    fun getVipPayType(
        @Query("VipCategoryId") VipCategoryId: Int?,
        @Query("Region") Region: String
    ): Observable<VipSetMealModel>

    /**-----------------------------------------UP主信息、关注、拉黑、作品--------------------------------*/
    @GET("api/User/GetUpperInfo")
    fun getUpperInfo(@Query("userId") userId: Int): Observable<UserInfoModel>

    @GET("api/Video/FocusUPMaster")
    fun focusUpper(@Query("userId") userId: Int): Observable<StatusActionModel>

    /**
     * The Boolean status is written into the query in its string form, true or false, and the map
     * type allows null values.
     */
    @GET("api/User/PreventUser")
    fun removeBlackList(@Query("uid") uid: Int, @Query("status") status: Boolean): Observable<Map<String, Any?>>

    @GET("api/User/GetUpperVideoList")
    fun getUpperVideoList(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ListResp<VideoModel>>

    /**
     * Takes the same userId, page and size shape as getUpperVideoList but calls a different path.
     */
    @GET("api/User/GetUpperSmallVideoList")
    fun getUpperSmallVideoList(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ListResp<VideoModel>>

    /**-----------------------------------------短视频点赞、点踩、状态、播放数--------------------------------*/
    @GET("api/Video/VideoLikes")
    fun getVideoLikes(@Query("mediaId") mediaId: String, @Query("videoType") videoType: Int?): Observable<Map<String, Any>>

    /**
     * Unlike getVideoLikes, whose videoType is nullable and dropped when null, this call always
     * sends videoType.
     */
    @GET("api/Video/VideoDisLikes")
    fun getVideoDislikes(@Query("mediaId") mediaId: String, @Query("videoType") videoType: Int): Observable<Map<String, Any>>

    @GET("api/Video/GetWorkStatus")
    fun getWorkStatus(@Query("mediaId") mediaId: String): Observable<VideoStatusModel>

    @GET("api/Video/PlayCountUpdate")
    fun updatePlayCount(@Query("mediaId") mediaId: String): Observable<Map<String, Any>>
}
