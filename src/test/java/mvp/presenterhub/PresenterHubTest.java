package mvp.presenterhub;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorvivan.ehui.ui.mvp.view.MvpView;

import org.junit.Test;

import io.reactivex.disposables.Disposable;

import mvp.presenter.BasePresenter2;

public class PresenterHubTest {

    public static class SamplePresenter extends BasePresenter2<MvpView> {
    }

    public static class SharedPresenter extends BasePresenter2<MvpView> {
    }

    static class SampleView implements MvpView {
        public void showDialog() {
        }

        public void dismissDialog() {
        }

        public void onError(String msg) {
        }

        public void addDisposable(Disposable disposable) {
        }

        public void showToast(String msg) {
        }
    }

    @Test
    public void sharesOnePresenterPerClassUntilDestroyed() {
        MvpView first = new SampleView();
        MvpView second = new SampleView();
        PresenterHub hub = PresenterHub.getInstance();
        SamplePresenter presenter = hub.getPresenter(SamplePresenter.class, first);
        assertSame(first, presenter.getView());
        assertSame(presenter, hub.getPresenter(SamplePresenter.class, second));
        assertSame(first, presenter.getView());

        hub.destroyPresenter(SamplePresenter.class, first);
        assertNull(presenter.getView());
        SamplePresenter next = hub.getPresenter(SamplePresenter.class, second);
        assertNotSame(presenter, next);
        assertSame(second, next.getView());
    }

    @Test
    public void aSecondViewLeavingKeepsTheFirstViewsPresenter() {
        MvpView first = new SampleView();
        MvpView second = new SampleView();
        PresenterHub hub = PresenterHub.getInstance();
        SharedPresenter presenter = hub.getPresenter(SharedPresenter.class, first);
        hub.getPresenter(SharedPresenter.class, second);

        hub.destroyPresenter(SharedPresenter.class, second);
        assertSame(first, presenter.getView());
        assertSame(presenter, hub.getPresenter(SharedPresenter.class, first));
        hub.destroyPresenter(SharedPresenter.class, first);
    }
}
