/*
 * responseBodyConverter runs per return type; it picks a Gson adapter and decides once whether the
 * type is an envelope. The converter it returns parses each body into a JSON tree and reads status
 * and msg from it through BaseBean. It then decodes the same tree with the chosen adapter and
 * closes the body on every path.
 */
package com.solratec.smart.presenter.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.solratec.smart.base.HttpResultBean;
import com.solratec.smart.base.HttpResultListBean;
import com.solratec.smart.bean.BaseBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the {status, msg, data} envelope. A status other than 200 on a
 * HttpResultBean/HttpResultListBean throws ResultException(msg); flat beans (LoginActivityBean,
 * BaseBean) pass through, their callers read status themselves.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For example, HttpResultBean<String> has raw type HttpResultBean, so envelope is true,
        // while LoginActivityBean gives false and is never checked.
        TypeToken<?> token = TypeToken.get(type);
        TypeAdapter<?> adapter = gson.getAdapter(token);
        boolean envelope = token.getRawType() == HttpResultBean.class || token.getRawType() == HttpResultListBean.class;
        return body -> {
            try {
                // The body is read once into a tree, so the same JSON serves both the status check
                // and the final decode. A missing status reads as 0 in BaseBean, so an envelope
                // without one also throws.
                JsonElement json = JsonParser.parseString(body.string());
                BaseBean head = gson.fromJson(json, BaseBean.class);
                if (envelope && head.getStatus() != 200) {
                    throw new ResultException(head.getMsg());
                }
                return adapter.fromJsonTree(json);
            } finally {
                // Runs in finally, so the body is released on success and also when
                // ResultException or a parse error leaves the converter.
                body.close();
            }
        };
    }
}
