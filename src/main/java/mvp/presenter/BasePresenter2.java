/*
 * Presenter base that holds one attached view, cleared by detachView(); isViewAttached() lets
 * subclasses check for null before using it.
 */
package mvp.presenter;

import com.lorvivan.ehui.ui.mvp.view.MvpView;

public class BasePresenter2<T extends MvpView> implements Presenter<T> {
    private T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public T getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
