/*
 * Declares the backend calls as Retrofit methods. Each takes its parameters as a HashMap of
 * strings and returns an RxJava Flowable that emits the decoded answer. Most answers are typed as
 * HttpResultBean or HttpResultListBean, and ResponseConverterFactory turns a status other than 200
 * on those into a ResultException. toLogin and isRegister return flat beans, so their callers must
 * check status themselves.
 */
package com.solratec.smart;

import com.solratec.smart.base.HttpResultBean;
import com.solratec.smart.base.HttpResultListBean;
import com.solratec.smart.bean.AdBean;
import com.solratec.smart.bean.BaseBean;
import com.solratec.smart.bean.KeFuBean;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.MeData;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.bean.UpdateApkBean2;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's own backend. Reads are GET with a query map, writes are POST forms.
 */
public interface ApiHost {

    /**
     * Query map entries become URL query parameters, and the answer's data is a list of ad images.
     */
    @GET("api/Index/getAd")
    Flowable<HttpResultListBean<AdBean>> getAd(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/toLogin")
    Flowable<LoginActivityBean> toLogin(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/toRegister")
    Flowable<HttpResultBean<RegistBean>> toRegister(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/isRegister")
    Flowable<BaseBean> isRegister(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/editNickname")
    Flowable<HttpResultBean<String>> editNickname(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/editAvatar")
    Flowable<HttpResultBean<String>> editAvatar(@FieldMap HashMap<String, String> map);

    @GET("api/SystemConfig/app_down_up")
    Flowable<HttpResultBean<UpdateApkBean2>> getAppUpdate(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/send_sms")
    Flowable<HttpResultBean<String>> send_sms(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/User/verifyMember")
    Flowable<HttpResultBean<String>> verifyMember(@FieldMap HashMap<String, String> map);

    @GET("api/User/getMeData")
    Flowable<HttpResultBean<MeData>> getMeData(@QueryMap HashMap<String, String> map);

    @GET("api/Index/getKeFu")
    Flowable<HttpResultListBean<KeFuBean>> getKeFu(@QueryMap HashMap<String, String> map);
}
