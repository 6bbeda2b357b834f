package com.taltalio.healthxicheng.mvp.model.config.api;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.config.ApiConstants;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Most methods here post to the same unifyApiPath, so only the body map and the declared response
 * type tell them apart.
 */
public interface ApiService {
    /**
     * The raw Map body goes to the Retrofit converter as is, so its keys are the wire field names.
     */
    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiA(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiB(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiC(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiD(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiE(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiF(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiG(@Body Map body);

    /**
     * Sends one part to its own upload path, outside unifyApiPath.
     */
    @Multipart
    @POST("/ehc-portal-app/file/uploadFile")
    z<XBaseResponse> uploadFile(@Part MultipartBody.Part file);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiI(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiJ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiK(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiL(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiM(@Body Map body);

    /**
     * This call and the other BaseResponseEntity ones are parsed into that class, not
     * XBaseResponse, so their callers read respCode and isSuccess instead.
     */
    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiN(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiO(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiP(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiQ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiR(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiS(@Body Map body);

    /**
     * This call, getResConsultList and followDoctors use /ihp-gateway paths and send the same
     * three fixed headers with the value ihp. A new call to that gateway should carry the same
     * header set.
     */
    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/consult/queryInquiryDoctor")
    z<XBaseResponse> queryInquiryDoctor(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiU(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiV(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiW(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiX(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiY(@Body Map body);

    /**
     * Takes a list of parts on a different upload path from uploadFile. An empty list sends no
     * file parts.
     */
    @Multipart
    @POST("/basis-app/file/uploads")
    z<XBaseResponse> uploadFiles(@Part List<MultipartBody.Part> file);


    /**
     * The Lower and Lower0 names only tell methods apart. Every one of them posts to unifyApiPath
     * like the rest.
     */
    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerA(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerA0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerB(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerB0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerC(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerC0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiLowerD(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerD0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerE(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerE0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerF(@Body Map body);

    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/consult/getResConsultList")
    z<XBaseResponse> getResConsultList(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerG(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerG0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerH(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerH0(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerI(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiLowerJ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerK(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerL(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerM(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerN(@Body Map body);

    @Headers({"baseUrl: ihp", "appId: ihp", "secret: ihp"})
    @POST("/ihp-gateway/api/user/follow/doctors")
    z<XBaseResponse> followDoctors(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerP(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerQ(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<BaseResponseEntity> requestUnifyApiLowerR(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerS(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerT(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerU(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerV(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerW(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerX(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerY(@Body Map body);

    @POST(ApiConstants.unifyApiPath)
    z<XBaseResponse> requestUnifyApiLowerZ(@Body Map body);
}
