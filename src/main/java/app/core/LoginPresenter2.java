/*
 * Base presenter that starts three login-related HTTP requests (ticket check, user info,
 * password-set check) and takes their results in handleMessage. Each start method sets a busy flag
 * before sending, and a repeat call while that flag is set returns true without sending again; the
 * matching result handler clears the flag in a finally block. Each request object is built with
 * this presenter and one MSG_ constant, which handleMessage switches on to pick the handler.
 * Subclasses supply getActivity and override onUserLogin or onPwdSetChanged to get outcomes, while
 * ticket failures go to ActionDispatcher.
 */
package app.core;

import android.app.Activity;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.account.CheckPwdSetRequest;
import app.account.CheckTicketStateRequest;
import app.account.UserLoginRequest;
import app.endpoints.ReportingHttpCallBack;
import app.presenter.BasePresenter;
import app.presenter.ViewContract;
import app.task.async.RequestBuilder;
import app.util2.DeviceInfo;

import com.rallerel.imgo.entity.CheckPwdSetEntity;
import com.rallerel.imgo.entity.CheckTicketStateEntity;
import com.rallerel.imgo.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

/**
 * base : ticket,userInfo,pwdSet
 */
public abstract class LoginPresenter2<V extends ViewContract> extends BasePresenter<V> {

    public static final int MSG_BASE = 100;
    /**
     * Values of msg.what matched in handleMessage; each is also given to the request object built
     * for that call.
     */
    public static final int MSG_CHECK_TICKET = 1;
    public static final int MSG_USER_INFO = 2;
    public static final int MSG_CHECK_PWD_SET = 3;

    /**
     * Busy flags, set true just before a request is sent and cleared only in the matching result
     * handler.
     */
    public boolean ticketChecking;
    public boolean userInfoLoading;
    public boolean pwdChecking;


    public LoginPresenter2(V reference) {
        super(reference);
    }

    /**
     * Null or successful results are ignored. Only a failed ErrorResult is forwarded to
     * ActionDispatcher with its message and code.
     */
    private void onTicketChecked(@Nullable ReportingHttpCallBack.CallBackResult<CheckTicketStateEntity> result) {
        // The finally block clears ticketChecking even if the listener throws, so checkTicket can
        // send again.
        try{
            if(result == null || result.isSuccess()){
                return;
            }
            // A failed result that is not an ErrorResult is dropped without notifying the
            // listener.
            if(result instanceof ReportingHttpCallBack.ErrorResult){
                ReportingHttpCallBack.ErrorResult<CheckTicketStateEntity> ticketResult =
                    (ReportingHttpCallBack.ErrorResult<CheckTicketStateEntity>)result;
                //to ActionListener
                ActionDispatcher.getListener().onAction(getActivity(), ticketResult.message, ticketResult.getCode());
            }
        }finally {
            ticketChecking = false;
        }
    }

    private void onUserInfoResult(@Nullable ReportingHttpCallBack.CallBackResult<UserLoginEntity> result){
        try{
            final UserLoginEntity loginEntity;
            // A null result and a failed one both reach onUserLogin as null, so the hook cannot
            // tell them apart.
            if(result == null || !result.isSuccess()){
                loginEntity = null;
            }else{
                loginEntity = result.getEntity();
            }
            onUserLogin(loginEntity);
        } finally {
            userInfoLoading = false;
        }
    }

    /**
     * The msg.what value picks the handler, and msg.obj is cast without a check. It must hold the
     * CallBackResult type for that message.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        // Base handling runs first; unknown what values fall to default and are ignored.
        super.handleMessage(msg);
        switch (msg.what){
            case MSG_CHECK_TICKET:
                onTicketChecked((ReportingHttpCallBack.CallBackResult<CheckTicketStateEntity>)msg . obj);
                break;
            case MSG_USER_INFO:
                onUserInfoResult((ReportingHttpCallBack.CallBackResult<UserLoginEntity>)msg.obj);
                break;
            case MSG_CHECK_PWD_SET:
                onPwdSetResult((ReportingHttpCallBack.CallBackResult<CheckPwdSetEntity>)msg.obj);
                break;
            default:
                break;
        }
    }

    public void onRelease(){

    }

    public final boolean isPwdChecking(){
        return pwdChecking;
    }

    public final boolean isTicketChecking() {
        return ticketChecking;
    }

    public final boolean isUserInfoLoading() {
        return userInfoLoading;
    }

    /**
     * Returns true while a request is in flight, whether it was already running or just started;
     * returns false, leaving the flag false, when there is no loader or no stored ticket.
     */
    public final boolean fetchUserInfo(){
        if(isUserInfoLoading()){
            return true;
        }
        final RequestBuilder builder = getLoader();
        if(builder == null){
            return false;
        }
        // Unlike checkTicket and checkPwdSet, this request also needs a non-empty stored ticket.
        if(TextUtils.isEmpty(DeviceInfo.getTicket())){
            return false;
        }
        userInfoLoading = true;
        final HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        builder.setWholeResponse(true)
            .requestWithCallback("https://nuc.api.example/GetUserInfo", params, new UserLoginRequest(this, MSG_USER_INFO));
        // Reads the flag back instead of returning true, so a result handled before
        // requestWithCallback returns yields false.
        return isUserInfoLoading();
    }

    /**
     * Same guard, flag and return pattern as fetchUserInfo, without the ticket check.
     */
    public final boolean checkTicket(){
        if(isTicketChecking()){
            return true;
        }
        RequestBuilder requestBuilder = getLoader();
        if(requestBuilder == null){
            return false;
        }
        ticketChecking = true;
        final HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("invoker", "examplephone");
        requestBuilder.setWholeResponse(true)
            .requestWithCallback("https://nuc.api.example/CheckTicket", httpParams, new CheckTicketStateRequest(this, MSG_CHECK_TICKET));
        return ticketChecking;
    }

    public final boolean checkPwdSet(){
        if(isPwdChecking()){
            return true;
        }
        final RequestBuilder builder = getLoader();
        if(builder == null){
            return false;
        }
        pwdChecking = true;
        final HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        builder.setWholeResponse(true)
            .requestWithCallback("https://nuc.api.example/CheckPwdSet", params, new CheckPwdSetRequest(this, MSG_CHECK_PWD_SET));
        return isPwdChecking();
    }

    /**
     * Hooks called from the result handlers with the outcome; both do nothing by default.
     */
    public void onPwdSetChanged(boolean pwdSet){}

    public void onUserLogin(@Nullable UserLoginEntity userLoginEntity) {}
    @Nullable
    public abstract Activity getActivity();

    private void onPwdSetResult(@Nullable ReportingHttpCallBack.CallBackResult<CheckPwdSetEntity> result) {
        try{
            // Short-circuit order guards getEntity: a null result, a failure or a null entity all
            // give false, e.g. success with a null entity gives false.
            boolean pwdSet = result != null && result.isSuccess() && result.getEntity() != null && result.getEntity().isExist();
            onPwdSetChanged(pwdSet);
        }finally {
            pwdChecking = false;
        }
    }
}
