/*
 * Receives an upload's outcome as an UploadResult once the request ends.
 */
package c.w.f.a.bigdata.callback;

import c.w.f.a.bigdata.result.UploadResult;

/**
 * 说明: 上传完成之后 上传结果回调接口
 */

public interface UploadCallback<T> {
    
    void onResult(UploadResult result);
    
}
