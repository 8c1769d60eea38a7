/*
 * Holds one upload's outcome; code starts at -1 until a success path sets 0.
 */
package c.w.f.a.bigdata.result;

/**
 * 说明: 数据上传之后的 返回结果处理对象
 */

public class UploadResult {
    public int httpStatus;
    
    public String bodyText;
    
    public int code = -1;
    
    public String message;
    
    public String finalUrl;
    
    public String method;
}
