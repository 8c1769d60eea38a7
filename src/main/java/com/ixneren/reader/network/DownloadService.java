/*
 * Retrofit interface for streaming file downloads from any absolute URL and for posting
 * form-encoded error logs.
 */
package com.ixneren.reader.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    /**
     * Streaming hands back the body unbuffered so large files are read incrementally.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

    @FormUrlEncoded
    @POST("pv/uplog.php")
    Call<ResponseBody> sendErrorLog(@FieldMap Map<String, String> map);
}
