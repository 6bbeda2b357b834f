/*
 * Retrofit service that declares the app's HTTP calls, each returning an RxJava Observable that
 * sends its request when subscribed. Most methods post a Map body to the single unify path. They
 * differ only in the body the caller passes, whose serviceId entry selects the backend service,
 * and in the response type they are parsed into. The rest are two multipart uploads and three
 * gateway calls with fixed headers and their own paths. Callers build the Map and subscribe; no
 * method here adds keys to the body or checks the response code.
 */
package com.taltalio.healthxicheng.mvp.model.config.api;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.config.ApiConstants;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    /**
     * Every letter-suffixed unify call shares this URL and body shape, and the Retrofit instance's
     * converter serializes the Map. A body without a serviceId entry is still sent as it is,
     * because nothing here validates it.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiA(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiB(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiC(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiD(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiE(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiF(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiG(@Body Map body);

    /**
     * Sends one file as multipart/form-data to its own upload path, not the unify path. No part
     * name is given in the annotation, so the Part must carry its own form-data headers.
     */
    @Multipart
    @POST("/ehc-portal-app/file/uploadFile")
    Observable<XBaseResponse> uploadFile(@Part MultipartBody.Part file);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiI(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiJ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiK(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiL(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiM(@Body Map body);

    /**
     * Parsed into raw BaseResponseEntity, not XBaseResponse, so success is judged by its
     * isSuccess, which compares respCode with 000000. The same holds for Q, R, X, LowerD, LowerJ,
     * LowerR and queryDoctorDetail.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiN(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiO(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiP(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiQ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiR(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiS(@Body Map body);

    /**
     * Posts to a gateway path with three fixed headers added to every request; the body Map is
     * passed through unchanged, as in the unify calls.
     */
    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/consult/queryInquiryDoctor")
    Observable<XBaseResponse> queryInquiryDoctor(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiU(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiV(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiW(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiX(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiY(@Body Map body);

    /**
     * Multipart upload under a different path prefix; each list element is added as its own part,
     * in list order.
     */
    @Multipart
    @POST("/basis-app/file/uploads")
    Observable<XBaseResponse> uploadFiles(@Part List<MultipartBody.Part> file);


    /**
     * The lower-letter and 0-suffixed variants follow the same pattern: one Map body to the unify
     * path, told apart only by the serviceId inside it.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerA(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerA0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerB(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerB0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerC(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerC0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiLowerD(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerD0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerE(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerE0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerF(@Body Map body);

    /**
     * Second gateway call, with the same three fixed headers as queryInquiryDoctor; changing a
     * header value means editing all three gateway methods.
     */
    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/consult/getResConsultList")
    Observable<XBaseResponse> getResConsultList(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerG(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerG0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerH(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerH0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerI(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiLowerJ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerK(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerL(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerM(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerN(@Body Map body);

    /**
     * Third gateway call; it shares the fixed headers and uses its own path rather than the unify
     * path.
     */
    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/user/follow/doctors")
    Observable<XBaseResponse> followDoctors(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerP(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerQ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> requestUnifyApiLowerR(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerS(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerT(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerU(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerV(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerW(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerX(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerY(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> requestUnifyApiLowerZ(@Body Map body);

    /**
     * Unify calls that the start screens' models make by these names; serviceId in the body picks
     * the service.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> submitForm(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> queryForm(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> queryDoctorList(@Body Map body);

    /**
     * Raw BaseResponseEntity return, like the other raw-typed calls, so its caller reads isSuccess
     * rather than XBaseResponse fields.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<BaseResponseEntity> queryDoctorDetail(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> cancelSign(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> queryDoctorServices(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> queryHospitals(@Body Map body);

    /**
     * Same URL as every unify method above; which hospital query runs depends only on the
     * serviceId the caller puts in the Map.
     */
    @POST(ApiConstants.unifyApiPath)
    Observable<XBaseResponse> queryHospitalDoctors(@Body Map body);
}
