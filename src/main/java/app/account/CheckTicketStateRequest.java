package app.account;

import app.presenter.BasePresenter;
import app.presenter.EntityCallback;

import com.rallerel.imgo.entity.CheckTicketStateEntity;

/** Hands the CheckTicketStateEntity answer to the presenter as message what. */
public class CheckTicketStateRequest extends EntityCallback<CheckTicketStateEntity> {
    public CheckTicketStateRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
