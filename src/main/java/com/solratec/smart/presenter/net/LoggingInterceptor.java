/*
 * Logs every request and response passing through the chain: method, URL, headers and body before
 * the call, then the URL, up to 1 MB of body, elapsed time and headers after it, split into pieces
 * of at most 1984 characters.
 */
package com.solratec.smart.presenter.net;

import com.solratec.smart.utils.MyLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String requestLog;
        // The body is copied into a Buffer to read it as text; a request without a body logs null.
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            if (charset != null) {
                requestLog = buffer.readString(charset);
            } else {
                requestLog = null;
            }
        } else {
            requestLog = null;
        }

        // t1 is taken before the request log, so the measured time includes that log call and the
        // rest of the chain.
        long t1 = System.nanoTime();
        //请求开始打印
        MyLog.e("http_request--->", String.format(Locale.CHINA,
                "发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s", request.method(),
                request.url(), request.headers(), requestLog));

        //请求结束，返回Response
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        //获取返回的数据
        ResponseBody body = response.peekBody(1024 * 1024L);

        //请求结束打印
        String responseLog;
        // peekBody reads a copy of at most 1048576 bytes, leaving the response body readable for
        // the caller; nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns prints as
        // 12.3ms.
        responseLog = String.format(Locale.CHINA,
                "接收响应: [%s] %n" + "返回json:【%s】 %.1fms%n%s",
                response.request().url(),
                body.string(),
                (t2 - t1) / 1e6d, response.headers());

        int maxLength = 1984;
        // A 5000-character log prints as pieces of 1984 and 1984 here, then the last 1032 below.
        while (responseLog.length() > maxLength) {
            MyLog.e("http_response--->", responseLog.substring(0, maxLength));
            responseLog = responseLog.substring(maxLength);
        }
        MyLog.e("http_response--->", responseLog);
        return response;
    }
}
