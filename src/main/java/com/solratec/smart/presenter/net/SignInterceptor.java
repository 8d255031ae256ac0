/*
 * OkHttp interceptor that gathers the outgoing request's parameters into a key-sorted map, taking
 * GET query parameters or POST form fields. It then adds a "token" header from CacheUtil and
 * forwards the request. After the response arrives it reads the whole body into a string, and in
 * debug builds it logs the request and then the response, split into chunks. Reading uses up the
 * body, so it returns a copy of the response that carries a new body built from that string. A
 * private helper decrypts Base64 AES/CBC text.
 */
package com.solratec.smart.presenter.net;

import android.text.TextUtils;
import android.util.Base64;

import com.hzbf.msrlib.utils.CommonUtils;
import com.solratec.smart.application.MyApplication;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * des:请求拦截器
 * <p>
 */
public class SignInterceptor implements Interceptor {

    /**
     * Fallback charset for logging a request body whose content type names no charset.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Log tag for response output; its 17 characters also shrink the chunk size used below.
     */
    String tag = "http_response--->";

    @Override
    public Response intercept(Chain chain) throws IOException {

        // TreeMap keeps keys sorted, and a name seen twice keeps one entry because the later put
        // wins.
        Map<String, String> map = new TreeMap<>();

        String method = chain.request().method();//请求方式
        if ("GET".equalsIgnoreCase(method)) {//判断是否是GET请求
            HttpUrl httpUrl = chain.request().url();

            if (httpUrl.querySize() > 0) {
                for (String key : httpUrl.queryParameterNames()) {
                    String value = httpUrl.queryParameter(key);

                    // queryParameter returns the first value for a name. Null, empty or
                    // whitespace-only values are stored as "Empty", and other values are stored
                    // trimmed, so " a " becomes "a".
                    map.put(key, !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim()) ? value.trim() : "Empty");
                }
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            RequestBody requestBody = chain.request().body();//post请求
            // Only form-encoded bodies are read; a JSON or multipart POST adds nothing to the map.
            if (requestBody instanceof FormBody) {//判断是否是form表单请求
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    // Unlike the GET branch, form values are not trimmed: only null or empty
                    // becomes "Empty", so "  " is kept as it is.
                    if (TextUtils.isEmpty(formBody.value(i))) {
                        map.put(formBody.name(i), "Empty");
                    } else {
                        map.put(formBody.name(i), formBody.value(i));
                    }
                }
            }
        }

        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a request that already has a "token" header
        // goes out with two.
        builder.addHeader("token", CacheUtil.getToken());

        Request request = builder.build();
        Response response = chain.proceed(request);

        String encryptKey = response.header("n");

        if (encryptKey != null && !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(encryptKey.trim())) {
        }

        if (CommonUtils.isApkInDebug(MyApplication.getContext())) {
            String requestBody = null;

            RequestBody body = request.body();

            if (body != null) {
                Buffer requestBuffer = new Buffer();
                body.writeTo(requestBuffer);

                Charset charset = UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // charset(UTF8) returns the charset declared in the content type, or UTF-8
                    // when none is declared.
                    charset = contentType.charset(UTF8);
                }

                if (charset != null) {
                    requestBody = requestBuffer.readString(charset);
                }
            }

            MyLog.e(
                    "http_request--->",
                    String.format(
                            Locale.CHINA,
                            "发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s",
                            request.method(),
                            request.url(),
                            request.headers(),
                            requestBody
                    )
            );
        }

        ResponseBody responseBody = response.body();
        // string() reads the body to the end and closes it, so the body can be read only once.
        // requireNonNull throws if the response has no body.
        String responseString = Objects.requireNonNull(responseBody).string();

        // 以下代码都是为了完成日志输出功能

        if (CommonUtils.isApkInDebug(MyApplication.getContext())) {
            // 2001 - 17 = 1984 characters per log call, so a 5000-character response is logged as
            // pieces of 1984, 1984 and 1032.
            int maxLength = 2001 - tag.length();
            String remaining = responseString;
            // 剩下的文本还是大于规定长度则继续重复截取并输出
            while (remaining.length() > maxLength) {
                MyLog.e(tag, remaining.substring(0, maxLength));
                remaining = remaining.substring(maxLength);
            }
            MyLog.e(tag, remaining);
        }

        // The replacement body is always labelled text/plain UTF-8, whatever type the server sent,
        // and callers receive this copy instead of the consumed original.
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), responseString);
        Response rebuiltResponse = response.newBuilder().body(body).build();
        rebuiltResponse.close();
        return rebuiltResponse;
    }

    /**
     * des:AES解密
     * <p>
     * *
     */
    private static String decrypt(String key, String initVector, String encrypted) {
        // The UTF-8 bytes of key and IV are used directly. AES needs a 16, 24 or 32 byte key and a
        // 16 byte IV for CBC, otherwise init throws and the catch below handles it.
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // The input is Base64-decoded first, and doFinal strips the PKCS5 padding; wrong
            // padding or a wrong key throws.
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

            // The plaintext bytes are turned into text with the platform default charset.
            return new String(original);
        } catch (Exception ex) {
            MyLog.e("http_", ex.getMessage() + ex);
        }
        // Any failure is logged, and the fixed string "{code:-1}" is returned instead of
        // plaintext.
        return "{code:-1}";
    }
}
