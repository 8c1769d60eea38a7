/*
 * Empty interface that bounds the view type BasePresenter accepts.
 */
package app.presenter;

public interface ViewContract {

}
