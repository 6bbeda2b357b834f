package mvp.presenter;

/**
 * interface of presenter
 */
public interface Presenter<V> {

    /**
     * bind view
     */
    void attachView(V view);

    /**
     * unbind view
     */
    void detachView();
}
