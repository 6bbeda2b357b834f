/*
 * Keeps one presenter per class in a process-wide singleton map. It creates each presenter on
 * first request through its no-argument constructor and attaches the requesting view only when
 * none is attached.
 */
package mvp.presenterhub;

import java.util.HashMap;
import java.util.Map;

import com.lorvivan.ehui.ui.mvp.view.MvpView;

import mvp.presenter.BasePresenter2;

public class PresenterHub {
    private static final PresenterHub INSTANCE = new PresenterHub();
    private Map<Class, Object> presenters;

    private PresenterHub() {
        presenters = new HashMap<>();
    }

    public static PresenterHub getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPresenter(Class c, MvpView view) {
        if (!presenters.containsKey(c)) {
            createPresenter(c);
        }
        // Presenters must extend BasePresenter2; a second view asking while the first is attached
        // gets the presenter still bound to the first view.
        BasePresenter2 presenter = (BasePresenter2) presenters.get(c);
        if (presenter.getView() == null) {
            presenter.attachView(view);
        }
        return (T) presenter;
    }

    public void createPresenter(Class c) {
        Object presenter = null;
        try {
            // On failure the exception is only printed and nothing is stored.
            presenter = c.newInstance();
            presenters.put(c, presenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyPresenter(Class c, MvpView view) {
        if (presenters.containsKey(c)) {
            BasePresenter2 presenter = (BasePresenter2) presenters.get(c);
            if (presenter.getView() != null) {
                // A view that does not own the presenter cannot remove it; with no view attached,
                // any caller removes it.
                if (presenter.getView() != view) {
                    return;
                }
                presenter.detachView();
            }
            presenters.remove(c);
        }
    }
}
