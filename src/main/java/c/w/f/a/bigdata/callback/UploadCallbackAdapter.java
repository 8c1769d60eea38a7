/*
 * Gives onResult an empty body, so subclasses override it only when they need the outcome.
 */
package c.w.f.a.bigdata.callback;

import c.w.f.a.bigdata.result.UploadResult;

/**
 * 说明: 上传完成之后 上传结果回调抽象类
 */

public abstract class UploadCallbackAdapter<T> implements UploadCallback<T> {
    
    @Override
    public void onResult(UploadResult result) {
        
    }
}
