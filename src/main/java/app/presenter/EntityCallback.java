/*
 * Callback that turns a finished request into a presenter message: handleResult puts the result in
 * a Message tagged with messageWhat and sends it, so the presenter receives it in handleMessage.
 * Nothing is sent once the presenter reference is gone.
 */
package app.presenter;

import android.os.Message;
import android.support.annotation.NonNull;

import app.endpoints.ReportingHttpCallBack;

/**
 * 把请求结果作为消息发给 Presenter 的回调
 *
 * @param <Entity> 实体
 */

public abstract class EntityCallback<Entity> extends ReportingHttpCallBack<Entity, BasePresenter> {
    public int messageWhat;

    public EntityCallback(BasePresenter presenter, int messageWhat) {
        super(presenter);
        this.messageWhat = messageWhat;
    }

    @Override
    public void handleResult(@NonNull CallBackResult<Entity> result) {
        BasePresenter presenter = getReference();
        if (presenter == null) {
            return;
        }
        Message msg = presenter.obtainMessage(messageWhat);
        msg.obj = result;
        presenter.sendMessage(msg);
    }

    public final int getMessageWhat() {
        return messageWhat;
    }
}
