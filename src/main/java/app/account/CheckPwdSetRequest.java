package app.account;

import app.presenter.BasePresenter;
import app.presenter.EntityCallback;

import com.rallerel.imgo.entity.CheckPwdSetEntity;

/** Hands the CheckPwdSetEntity answer to the presenter as message what. */
public class CheckPwdSetRequest extends EntityCallback<CheckPwdSetEntity> {
    public CheckPwdSetRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
