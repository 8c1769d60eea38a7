/*
 * Base callback for HTTP tasks that parses a response into the T named by the subclass's generic
 * argument and routes the outcome to onSuccess, onCached or notifyError. onResponse parses into
 * result and records any failure as an exception on the trace object. onFinish reads that trace
 * object and the stored result to pick success or error. onCacheResponse parses a cached response
 * into result once, or hands an existing result to onCached. result, traceObject and canceled are
 * fields shared across these calls, and onFinish succeeds only when result is filled or the
 * subclass allows an empty one.
 */
package com.cyvenor.task.http;

import android.support.annotation.Nullable;

import app.scan.json.JsonUtils;
import app.task.async.TaskCallback;
import app.httpdns.ResponseBuffer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.$Gson$Types;
import com.cyvenor.json.JsonInterface;
import com.cyvenor.json.JsonVoid;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class HttpCallBack<T> implements TaskCallback<HttpResponseObject> {
    /**
     * Holds the parsed value across callbacks; set by onResponse or onCacheResponse and read by
     * onFinish.
     */
    public T result;
    public HttpTraceObject traceObject;

    /**
     * Set only by cancel() and reported through isCanceled.
     */
    public boolean canceled;

    /**
     * 解析服务端返回数据，带返回码还是直接返回数据内容
     *
     * @param object 返回值
     * @return 服务器返回
     * @throws Exception
     */
    private T parseResponse(final HttpResponseObject object) throws Exception {
        // 直接数据流获取
        final ResponseBuffer channel = object.channel;
        // A raw buffer takes precedence over JSON data. parseChannel returns null by default, so a
        // channel response yields a null result unless a subclass overrides it.
        if (channel != null) {
            return parseChannel(channel);
        }
        // json获取
        return parseElement(object.data);
    }

    /**
     * 响应缓冲区
     *
     * @param channel 响应内容
     * @return 返回需要的对象
     */
    public T parseChannel(final ResponseBuffer channel) throws Exception {
        // Returning null here makes onFinish report an HttpFormatException unless
        // allowsEmptyResult returns true.
        return null;
    }

    public T parseElement(JsonElement response) throws Exception {
        if (response == null) {
            // Null JSON gives a null result, which onFinish treats as empty.
            return null;
        }
        // For a subclass declared as HttpCallBack<List<Foo>>, type is the List<Foo> parameterized
        // type.
        Type type = getResultType(getClass());
        // JsonVoid results are a fresh anonymous instance, never null, so they pass the
        // empty-result check in onFinish.
        if (type == JsonVoid.class) {
            //noinspection unchecked
            return (T) new JsonVoid() {
            };
        } else if (type == String.class) {
            //noinspection unchecked
            return (T) response.toString();
        } else if (type == JsonObject.class) {
            //noinspection unchecked
            return (T) response.getAsJsonObject();
        } else if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type rawType = pt.getRawType();
            Type[] genericType = pt.getActualTypeArguments();
            // The list shortcut needs a raw type that List can be assigned to, exactly one type
            // argument, and that argument a class implementing JsonInterface; otherwise parsing
            // falls through to parseObject. For an object body, a missing getListKey() key makes
            // the chained calls throw, which callers turn into a format error.
            if (rawType instanceof Class<?>
                    && ((Class<?>) rawType).isAssignableFrom(List.class)
                    && genericType.length == 1
                    && genericType[0] instanceof Class<?>
                    && JsonInterface.class.isAssignableFrom((Class<?>) genericType[0])) {
                // 如果返回的是 { code:0, data:{ "list":[...] } } 这种格式需要在转换之前提前剥离出数组部分在解析。
                if (response.isJsonArray()) {
                    //noinspection unchecked
                    return (T) JsonUtils.parseList(response.getAsJsonArray(), genericType[0]);
                } else {
                    //noinspection unchecked
                    return (T) JsonUtils.parseList(response.getAsJsonObject().get(getListKey()).getAsJsonArray(), genericType[0]);
                }

            }
        }
        // Every other type, such as List<String> or a plain JsonInterface class, goes through
        // JsonUtils.parseObject.
        return JsonUtils.parseObject(response, type);
    }

    /**
     * json中列表的key
     *
     * @return 默认为list
     */
    public String getListKey() {
        return "list";
    }

    /**
     * 获取泛型类型
     *
     * @param subclass 子类
     * @return 类型
     */
    public static Type getResultType(Class<?> subclass) {
        // Walks up the superclass chain until it finds a parameterized superclass, so deeper
        // subclasses still resolve; for example, B extends A extends HttpCallBack<User> gives
        // User. Reaching Object means no type argument was ever supplied.
        Type superclass = subclass.getGenericSuperclass();
        while (superclass instanceof Class) {
            if (superclass == Object.class) {
                throw new RuntimeException(subclass.getName() + " extends " + subclass.getSuperclass().getName()
                        + ": missing type parameter.");
            }
            superclass = ((Class) superclass).getGenericSuperclass();
        }
        ParameterizedType superclassType = (ParameterizedType) superclass;
        // Only the first type argument is used, canonicalized by Gson before parseElement compares
        // it.
        return $Gson$Types.canonicalize(superclassType.getActualTypeArguments()[0]);
    }

    @Override
    public void onProgress(Integer... progress) {
    }

    /**
     * 是否允许Json解析完成解析结果但是数据值为空
     *
     * @return 默认不允许，如果数据为空则转换为异常，外面捕获异常后走错误处理，如果允许则直接走成功流程
     */
    public boolean allowsEmptyResult() {
        return false;
    }

    @Override
    public void onCanceled(HttpResponseObject response, Object exception, Throwable e) {
        // The second argument is cast to the trace object and only stored; no error callback fires
        // on cancellation.
        traceObject = (HttpTraceObject) exception;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void onFinish(HttpResponseObject response, Object exception, Throwable e) {

        traceObject = (HttpTraceObject) exception;
        // The cast and getHttpStatus call expect a non-null trace object in the exception
        // argument.
        int status = traceObject.getHttpStatus();

        if (response == null) {
            // A missing response with status 0 and an interrupt-type throwable counts as
            // cancellation. For example, an InterruptedIOException before any status arrives goes
            // to onCanceled; any other missing response is an error.
            if (status == 0 && (e instanceof InterruptedIOException || e instanceof InterruptedException)) {
                onCanceled(response, exception, e);
            } else {
                notifyError(null, status, 0, null, e);
            }
            return;
        }

        final int code = response.getCode();
        final String msg = response.getMsg();

        // A recorded exception wins over result, so a BusinessCodeException set in onResponse
        // reaches notifyError along with any body parsed for logging.
        if (traceObject.getException() != null) {
            notifyError(result, status, code, msg, traceObject.getException());
        } else if (result == null && !allowsEmptyResult()) {
            HttpFormatException exp = new HttpFormatException();
            traceObject.setException(exp);
            notifyError(result, status, code, msg, exp);
        } else {
            onSuccess(result);
        }
    }

    public HttpTraceObject getTraceObject() {
        return traceObject;
    }

    @Override
    public void onCacheResponse(HttpResponseObject response) {
        // An existing result, from onResponse or an earlier cache call, goes straight to onCached
        // without reparsing.
        if (result != null) {
            onCached(result);
        } else if (traceObject == null || traceObject.getException() == null) {
            traceObject = new HttpTraceObject();
            try {
                if (response.data == null && response.channel == null) {
                    traceObject.setException(new HttpFormatException());
                    return;
                }
                result = parseResponse(response);
                if (result == null) {
                    traceObject.setException(new HttpFormatException());
                    return;
                }
                int code = response.getCode();
                // A cached body counts only with business code 200 or 0. A result parsed under any
                // other code stays in result but is flagged on the trace.
                if (code != 200 && code != 0) {
                    traceObject.setException(new HttpFormatException());
                    return;
                }
            } catch (Exception e) {
                traceObject.setException(new HttpFormatException());
            }
        }
    }

    @Override
    public boolean isFailed(HttpResponseObject response, Object exception, Throwable e) {
        // Any throwable, missing response or effective code other than 200 marks failure. Unlike
        // onResponse, a code of 0 is not accepted here.
        if (e != null) {
            return true;
        }
        if (response == null) {
            return true;
        }
        if (response.getCode() != 200) {
            return true;
        }
        return false;
    }

    @Override
    public void onResponse(HttpResponseObject response, Object exception, Throwable e) {
        // Only parses into result and records exceptions on the trace object; success and error
        // callbacks are left to onFinish.
        traceObject = (HttpTraceObject) exception;
        int status = traceObject.getHttpStatus();
        if (e == null && response != null) {
            final int code = response.getCode();
            // Normal parsing needs HTTP 200 and a business code of 200 or 0. For example, status
            // 200 with code 0 parses normally, while status 200 with code 500 takes the else
            // branch.
            if (status == 200 && (code == 200 || code == 0)) {
                try {
                    result = parseResponse(response);
                } catch (Exception e1) {
                    // A parse failure is wrapped so onFinish reports it as a format error even
                    // though result stays null.
                    final HttpFormatException exp = new HttpFormatException(e1);
                    traceObject.setException(exp);
                }
            } else {
                // 出现非200的时候需要解析response，记录下app层接口的response
                try {
                    // The body is still parsed, but the BusinessCodeException set afterwards makes
                    // onFinish report an error whatever was parsed.
                    result = parseResponse(response);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                BusinessCodeException exp = new BusinessCodeException();
                traceObject.setException(exp);
            }
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * 数据异常或者网络异常，不能正常响应回调处理
     *
     * @param result    缓存结果，如果有信息的时候会直接返回具体的信息
     * @param status    网络请求状态代码
     * @param code      业务状态代码
     * @param errorMsg  错误信息
     * @param throwable 异常原因
     */
    public void notifyError(@Nullable T result, int status, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // By default this forwards to handleError, and the result is not passed on.
        handleError(status, code, errorMsg, throwable);
    }

    /**
     * @param status    HTTP 状态码
     * @param errorMsg  错误内容
     * @param code      错误代码
     * @param throwable 异常内容
     */
    @Deprecated
    public void handleError(int status, final int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
    }

    /**
     * 接口成功返回，包括数据缓存结果（JsonVoid，如果没有结果需要判断为null）
     *
     * @param result 返回结果
     */
    public abstract void onSuccess(T result);

    /**
     * 已有解析结果时回调
     *
     * @param result 返回结果
     */
    public abstract void onCached(T result);
}
