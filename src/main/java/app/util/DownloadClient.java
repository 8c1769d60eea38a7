/*
 * Downloads files from a fixed image host with Retrofit and RxJava and writes each response body
 * to a local file. The singleton instance and the Retrofit client are static, and downloadFile
 * reports only success or failure.
 */
package app.util;

import com.ixneren.reader.network.DownloadService;

import app.util2.FileUtils2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadClient {
    public static Retrofit retrofit;

    public static DownloadClient instance;

    public DownloadClient() {
        // The Retrofit client is built once and shared; it uses a 15 s connect timeout, does not
        // retry failed connections, and resolves relative URLs against the base URL.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(false).connectTimeout(15, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder().baseUrl("http://img.bookapp.example/images/").
                    client(builder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    public static DownloadClient getInstance() {
        if (instance == null) {
            instance = new DownloadClient();
        }
        return instance;
    }


    public void downloadFile(String relativeUrl, final File destination, Consumer<Boolean> onResult) {
        final DownloadService downloadService = retrofit.create(DownloadService.class);
        // Write errors map to false, and onErrorReturnItem turns request errors into false, so
        // onResult receives one Boolean instead of an error.
        downloadService.download(relativeUrl)
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) {
                        try {
                            //此处执行写入本地操作
                            FileUtils2.writeStream(responseBody.byteStream(), destination);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }

                    }
                }).onErrorReturnItem(false).subscribe(onResult);
    }
}
