/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one GET or POST
 * path. Its parameters become query strings, a request body built by the caller, or the full
 * address. Each returns an RxJava Observable that sends the request only when subscribed. Paths
 * resolve against the base URL configured on the Retrofit instance, while @Url methods let the
 * caller supply the address. The nested DefaultImpls class fills in default arguments selected by
 * a bit mask and then forwards to the matching interface method.
 */
package com.daltatra.android.tv.net;

import com.daltatra.android.tv.GlobalConfigViewModel;
import com.brilerex.android.tv.activity.model.AdvertModel;
import com.brilerex.android.tv.activity.model.AreaModel;
import com.brilerex.android.tv.activity.model.BarrageModel;
import com.brilerex.android.tv.activity.model.ClarityModel;
import com.brilerex.android.tv.activity.model.FilterResponseModel;
import com.brilerex.android.tv.activity.model.HotSearchModel;
import com.brilerex.android.tv.activity.model.LoginAreaModel;
import com.daltatra.android.tv.activity.model.SecurityMdoel;
import com.brilerex.android.tv.activity.model.StatusActionModel;
import com.brilerex.android.tv.activity.model.UpdateModel;
import com.brilerex.android.tv.activity.model.UserInfoModel;
import com.brilerex.android.tv.activity.model.VideoDetailModel;
import com.daltatra.android.tv.activity.model.VideoRatingModel;
import com.brilerex.android.tv.activity.model.VideoStatusModel;
import com.brilerex.android.tv.activity.model.VipSetMealModel;
import com.brilerex.android.tv.fragment.model.RowModel;
import com.brilerex.android.tv.fragment.model.SearchDramaSeriesModel;
import com.brilerex.android.tv.fragment.model.SearchShortVideoModel;
import com.brilerex.android.tv.fragment.model.VideoModel;
import com.brilerex.android.tv.net.response.HomeTabResp;
import com.brilerex.android.tv.net.response.ListResp;
import com.daltatra.android.tv.net.response.SingleListResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoApi {
    /**
     * POST with no body and no parameters; the response list is read as HotSearchModel items.
     */
    @POST("api/Home/GetHotSearch")
    Observable<ListResp<HotSearchModel>> getHotSearch();
    /**
     * Same five parameters as getCommentList but a different path; a null replyId drops the
     * replyid parameter entirely.
     */
    @GET("api/Video/GetCommentByParentID")
    Observable<Map<String, Object>> getCommentByParentId(
            @Query("videoType") int type,
            @Query("page") int page,
            @Query("size") int size,
            @Query("mediaId") String mediaId,
            @Query("replyid") Integer replyId);
    @GET("api/User/GetUserAttentionList")
    Observable<ListResp<UserInfoModel>> getUserAttentionList(
            @Query("page") int page,
            @Query("size") int size
    );
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/DelPlayRecord")
    Observable<Object> deletePlayRecord(@Query("VideoType") int videoType, @Query("ids") int ids);
    @GET("api/video/CheckIsCollection")
    Observable<Map<String, Object>> checkIsCollection(@Query("mediaId") String mediaId);
    /**
     * DeleteType and vids are sent as query parameters; vids is passed through as one string
     * exactly as the caller formats it.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/User/DeleteScjVideo")
    Observable<Object> deleteScjVideo(@Query("DeleteType") int deleteType, @Query("vids") String vids  );
    @GET("api/Video/GetWorkStatus")
    Observable<VideoStatusModel> getWorkStatus(@Query("mediaId") String mediaId);
    @GET("api/List/GetConditionFilterData")
    Observable<ListResp<VideoModel>> getConditionFilterData(@Query("ids") String ids,
                                                            @Query("page") int page,
                                                            @Query("size") int size
    );
    /**
     * vipCategoryId is boxed, so passing null sends only Region (and Region is dropped too if
     * null).
     */
    @GET("api/User/GetVipPayType")
     Observable<VipSetMealModel> getVipPayType(@Query("VipCategoryId") Integer vipCategoryId, @Query("Region") String region );
    /**
     * The caller gives the whole address, which replaces the base URL; the body comes back untyped
     * as Object.
     */
    @GET
    Observable<Object> fetchUrl(@Url String url);

    /**
     * The fixed videoType=3 in the path is kept, and page and size are appended after it, for
     * example ...?videoType=3&page=2&size=20.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("api/User/GetMyScjSmallVideoList?videoType=3")
    Observable<ListResp<VideoModel>> getMyScjSmallVideoList(@Query("page") int page,
                                                   @Query("size") int size);
    /**
     * Java names differ from query names, and the arguments are positional: the third argument is
     * sent as size and the fourth as page, so calling (0, 1, 20, 3) requests page 3 with 20 items.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/GetPlayRecordList")
    Observable<ListResp<VideoModel>> getPlayRecordList(@Query("isNormalVideo") int normalVideo,
                                                       @Query("videoType") int videoType,
                                                       @Query("size") int pageSize,
                                                       @Query("page") int page);
    @GET("api/Video/VideoChooseGather")
    Observable<ListResp<VideoModel>> getVideoChooseGather(@Query("mediaId") String mediaId);
    @GET("api/home/GetMyregion")
     Observable<ListResp<AreaModel>> getMyRegion();
    @GET("api/login/InvalidKey")
    Observable<Object> invalidKey(@Query("key") String key);
    /**
     * Calls api/User/PreventUser with uid and the status flag; DefaultImpls supplies true when
     * status is left out.
     */
    @GET("api/User/PreventUser")
    Observable<Map<String, Object>>  removeBlackList( @Query("uid") int uid,
                                                  @Query("status") boolean status);
    @GET("api/Video/PlayCountUpdate")
    Observable<Map<String, Object>> updatePlayCount(@Query("mediaId") String mediaId);
    /**
     * The caller must build the RequestBody; Retrofit sends it unchanged under the declared JSON
     * content type.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/AddWatchTime")
    Observable<Object> addWatchTime(@Body RequestBody params);
    /**
     * Unlike getFilterTagsData, the result is a bare List rather than wrapped in ListResp.
     */
    @GET("api/list/GetSmallSearchCondition")
    Observable<List<FilterResponseModel>> getSmallSearchCondition(@Query("categoryId") String categoryId);
    @GET("api/Video/GetAdsData")
    Observable<ListResp<AdvertModel>> getAdsData(@Query("type") int type,
                                                 @Query("region") String region);
    /**
     * Every parameter is boxed or a String, so any subset can be omitted. Passing null for videoId
     * and liveLine, for example, sends only the other five keys.
     */
    @GET("api/Video/getplayData")
    Observable<ListResp<ClarityModel>> getPlayData(@Query("mediaId") String mediaId,
                                                   @Query("videoId") Integer videoId,
                                                   @Query("videoType") Integer videoType,
                                                   @Query("resolution") String resolution,
                                                   @Query("lastMediaId") String lastMediaId,
                                                   @Query("liveLine") String liveLine,
                                                   @Query("subtitlePrefer") String subtitlePrefer);
    @GET("api/Video/VideoDetails")
   Observable<VideoDetailModel> getVideoDetails(@Query("mediaId") String mediaId);
    /**
     * Login credentials go in the caller-built JSON body; the reply is decoded straight into
     * UserInfoModel.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Login/Logins")
    Observable<UserInfoModel> login(@Body RequestBody params);
    @GET("api/list/GetLiveChannel")
    Observable<ListResp<RowModel>>  getLiveChannel();

    /**
     * The query key is ReplyID with this exact capitalisation, unlike replyid in the comment-list
     * calls.
     */
    @GET("api/Video/ReplyLike")
    Observable<StatusActionModel> likeReply(@Query("videoType") int type, @Query("ReplyID") int replyId);

    /**
     * Defaults for mediaId and replyId come from getCommentList$default below.
     */
    @GET("api/Video/CommentListsV2")
    Observable<Map<String,Object>> getCommentList(@Query("videoType") int type,@Query("page") int page,@Query("size") int size,@Query("mediaId") String mediaId,@Query("replyid") Integer replyId);
    @GET("api/User/GetUpperSmallVideoList")
    Observable<ListResp<VideoModel>>  getUpperSmallVideoList(@Query("userId")  int userId,
                                                            @Query("page") int page,
                                                             @Query("size") int size);
    @GET("api/home/GetAgreement")
    Observable<Object> getAgreement();
    /**
     * videoType is a primitive here and always sent, whereas getVideoLikes takes a nullable
     * Integer that can be omitted.
     */
    @GET("api/Video/VideoDisLikes")
    Observable<Map<String, Object>> getVideoDislikes(@Query("mediaId") String mediaId, @Query("videoType") int videoType);
    /**
     * A leading slash resolves against the host root, so any path segment in the base URL is
     * dropped for this call, unlike the relative paths around it.
     */
    @GET("/api/List/NavigationBar")
    Observable<HomeTabResp> getNavigationBar();
    @GET("api/Video/VideoLikes")
    Observable<Map<String, Object>> getVideoLikes(@Query("mediaId") String mediaId,
                                                  @Query("videoType") Integer videoType);

    /**
     * Play-record details are carried in the caller-built body rather than as query parameters.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/AddPlayRecord")
    Observable<Object> addPlayRecord(@Body RequestBody params);
    @GET("api/list/GetOnLineList")
    Observable<ListResp<VideoModel>> getOnLineList();
    /**
     * A null videoId or videoType leaves that key out; mediaId is dropped as well when null.
     */
    @GET("api/Video/GetBarrages")
    Observable<ListResp<BarrageModel>> getBarrages(@Query("mediaId") String mediaId,
                                                   @Query("videoId") Integer videoId,
                                                   @Query("videoType") Integer videoType
                                                   );
    /**
     * The result is wrapped in ListResp, unlike the bare List from getSmallSearchCondition.
     */
    @GET("api/List/GetFilterTagsData")
    Observable<ListResp<FilterResponseModel>> getFilterTagsData(@Query("SecondaryID") String secondaryId);

    @GET("api/home/GetUserRegion")
    Observable<Map<String,Object>> getUserRegion();

    /**
     * Also rooted at the host by its leading slash; the payload is wrapped in SingleListResp
     * rather than ListResp.
     */
    @GET("/api/home/config")
    Observable<SingleListResp<GlobalConfigViewModel>> getConfig();



    /**
     * Shares the path and fixed videoType=3 with searchShortVideos but sends searchCriteria in
     * lower camel case plus mediaId. DefaultImpls supplies page 1 and size 30.
     */
    @GET("api/List/GetSmallVideo?videoType=3")
    Observable<ListResp<VideoModel>>  getShortVideoList(@Query("mediaId") String mediaId,
                                                        @Query("searchCriteria") String searchCriteria,
                                                        @Query("page") int page,
                                                        @Query("size") int size);


    @GET("api/Video/FocusUPMaster")
   Observable<StatusActionModel> focusUpper(@Query("userId") int userId);

    /**
     * DefaultImpls fills label and key with null (so they are omitted), page 1 and videoType 3.
     */
    @GET("api/list/GetReactSmallVideo")
    Observable<ListResp<VideoModel>> getRecommendShort(@Query("label") String label,
                                                       @Query("key") String key,
                                                       @Query("page") int page,
                                                       @Query("videoType") int videoType);
    /**
     * Logout data travels in the caller-built body; the response is left untyped.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Login/Logouts")
    Observable<Object> logout(@Body RequestBody params);
    @GET("api/User/GetUpperInfo")
    Observable<UserInfoModel> getUpperInfo(@Query("userId") int userId);

    /**
     * Sends only DeleteType in the query string, with no list of ids, unlike deleteScjVideo.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/user/DeleteAllScjVideo")
    Observable<Object> deleteAllScjVideo(@Query("DeleteType") int deleteType);

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("api/User/GetMyScjVideoList")
    Observable<ListResp<VideoModel>> getMyScjVideoList(@Query("page") int page,
                                               @Query("size") int size);
    /**
     * A POST whose filter values come in the body; the reply is decoded into VideoRatingModel.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/VideoRatingDetails")
    Observable<VideoRatingModel>  getVideoRatingDetails(@Body RequestBody params);

    /**
     * The caller's address replaces the base URL and region is appended. It is added with & if
     * that address already carries a query, and omitted when null.
     */
    @GET
    Observable<ListResp<RowModel>> fetchRows(@Url String url, @Query("region") String region);
    @GET("api/list/GetRelatedVideo")
    Observable<ListResp<VideoModel>> getRelatedVideos(@Query("mediaId") String mediaId);
    @GET("api/Login/countrylist")
    Observable<LoginAreaModel> getCountryList();
    /**
     * When mode is left out, DefaultImpls sends "number".
     */
    @GET("api/Login/SecurityCode")
    Observable<SecurityMdoel> getSecurityCode(@Query("size") int size, @Query("mode") String mode);
    @GET("api/login/GetAuthInfo")
    Observable<UserInfoModel> getAuthInfo(@Query("key") String key);
    @GET("api/List/GetTitleGetData")
    Observable<ListResp<SearchDramaSeriesModel>> getTitleData(@Query("SearchCriteria") String searchCriteria);
    @GET("api/User/GetUpperVideoList")
    Observable<ListResp<VideoModel>> getUpperVideoList(@Query("userId")  int userId,
                                                     @Query("page") int page,
                                                     @Query("size") int size);
    /**
     * userid is an int and always present. The String parameters page-adjacent to it are each
     * dropped when null, so a call with only ids set sends page, ids and userid.
     */
    @GET
    Observable<ListResp<VideoModel>> fetchVideoList(@Url String url,
                                                    @Query("page") int page,
                                                    @Query("ids") String ids,
                                                    @Query("name") String name,
                                                    @Query("titleId") String titleId,
                                                    @Query("userid") int userId
    );
    @GET("api/Video/AddToScjs")
    Observable<StatusActionModel> addToCollection(@Query("mediaId") String mediaId, @Query("videoType") int videoType);
    /**
     * Rooted at the host by its leading slash; it takes no parameters, so the reply depends only
     * on the request itself and its headers.
     */
    @GET("/api/Login/Validates")
    Observable<UserInfoModel> validateLogin();
    @GET
    Observable<ListResp<VideoModel>> fetchUserVideos(@Url String url,
                                                     @Query("page") int page,
                                                      @Query("userid") int userId
    );
    /**
     * videoId is a primitive and always sent, unlike getPlayData where it can be omitted; the
     * reply is a flat string-to-string map.
     */
    @GET("api/video/GetPlayAddress")
    Observable<Map<String, String>> getPlayAddress(@Query("mediaId") String mediaId,
                                                   @Query("videoId") int videoId,
                                                   @Query("resolution") String resolution,
                                                    @Query("lastMediaId") String lastMediaId);
    @GET
    Observable<ListResp<VideoModel>> fetchUserList(@Url String url, @Query("userid") int userId);
    @GET("api/login/GetQrCode")
    Observable<Object> getQrCode();
    @GET("api/User/CheckVersion")
    Observable<UpdateModel> checkVersion();
    /**
     * Only isNormalVideo is sent, as a query parameter.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/Video/RemovePlayRecord")
    Observable<Object> removePlayRecord(@Query("isNormalVideo") int normalVideo);
    /**
     * Same path as getShortVideoList but with the key SearchCriteria, capitalised; results are
     * typed as SearchShortVideoModel.
     */
    @GET("api/List/GetSmallVideo?videoType=3")
    Observable<ListResp<SearchShortVideoModel>> searchShortVideos(@Query("SearchCriteria") String searchCriteria,
                                                      @Query("page") int page,
                                                      @Query("size") int size);
    /**
     * Generic POST to any caller-given address with a JSON body; the response is left untyped.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST
    Observable<Object> postUrl(@Url String url,@Body RequestBody params);
    /**
     * DefaultImpls fills validateCode and legacy; key has no default and must always be given.
     */
    @GET("api/Login/VerificationCode")
    Observable<Object> verificationCode(@Query("key") String key,
                                                      @Query("ValidateCode") String validateCode,
                                                      @Query("legacy")  String legacy);

    // Default-argument helpers; set bits in mask mark arguments left at their defaults
    abstract class DefaultImpls {
        /**
         * Mask bits follow parameter order: type 0x1, page 0x2, size 0x4, mediaId 0x8, replyId
         * 0x10. Only the last two have defaults, so the lower bits change nothing. Mask 0x18 with
         * replyId 5 forwards (type, page, size, "", 0).
         */
        public static Observable getCommentList$default(final VideoApi videoApi, final int type, final int page, final int size, String mediaId, Integer replyId, final int mask, final Object handler) {
            // A non-null handler is rejected before any request is built; every helper below
            // applies the same rule.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commentList");
            }
            if ((mask & 0x8) != 0x0) {
                mediaId = "";
            }
            if ((mask & 0x10) != 0x0) {
                replyId = 0;
            }
            return videoApi.getCommentList(type, page, size, mediaId, replyId);
        }

        /**
         * Bits: label 0x1, key 0x2, page 0x4, videoType 0x8. With label "a", key "k", page 7,
         * videoType 9 and mask 0xC, it forwards ("a", "k", 1, 3).
         */
        public static Observable getRecommendShort$default(final VideoApi videoApi, String label, String key, int page, int videoType, final int mask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendShort");
            }
            if ((mask & 0x1) != 0x0) {
                // A null label is later left out of the query string rather than sent empty.
                label = null;
            }
            if ((mask & 0x2) != 0x0) {
                key = null;
            }
            if ((mask & 0x4) != 0x0) {
                page = 1;
            }
            if ((mask & 0x8) != 0x0) {
                videoType = 3;
            }
            return videoApi.getRecommendShort(label, key, page, videoType);
        }

        /**
         * Bit 0x1 (size) has no default and is ignored; only bit 0x2 replaces mode.
         */
        public static Observable getSecurityCode$default(final VideoApi videoApi, final int size, String mode, final int mask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSecurityCode");
            }
            if ((mask & 0x2) != 0x0) {
                mode = "number";
            }
            return videoApi.getSecurityCode(size, mode);
        }

        /**
         * Bits: mediaId 0x1, searchCriteria 0x2, page 0x4, size 0x8. Mask 0xF forwards (null,
         * null, 1, 30), so the URL carries only videoType=3, page=1 and size=30.
         */
        public static Observable getShortVideoList$default(final VideoApi videoApi, String mediaId, String searchCriteria, int page, int size, final int mask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShortVideoList");
            }
            if ((mask & 0x1) != 0x0) {
                mediaId = null;
            }
            if ((mask & 0x2) != 0x0) {
                searchCriteria = null;
            }
            if ((mask & 0x4) != 0x0) {
                page = 1;
            }
            if ((mask & 0x8) != 0x0) {
                size = 30;
            }
            return videoApi.getShortVideoList(mediaId, searchCriteria, page, size);
        }

        /**
         * uid is always passed through as given; bit 0x2 alone switches status to true.
         */
        public static Observable removeBlackList$default(final VideoApi videoApi, final int uid, boolean status, final int mask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeBlackList");
            }
            if ((mask & 0x2) != 0x0) {
                status = true;
            }
            return videoApi.removeBlackList(uid, status);
        }

        /**
         * Bit 0x1 (key) has no default. Mask 0x6 forwards (key, "", "1"), and mask 0x4 keeps the
         * caller's validateCode but still sends legacy "1".
         */
        public static Observable verificationCode$default(final VideoApi videoApi, final String key, String validateCode, String legacy, final int mask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verificationCode");
            }
            if ((mask & 0x2) != 0x0) {
                validateCode = "";
            }
            if ((mask & 0x4) != 0x0) {
                legacy = "1";
            }
            return videoApi.verificationCode(key, validateCode, legacy);
        }
    }
}
