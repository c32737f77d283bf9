/*
 * Common base for screen presenters kept in the AndroidX ViewModel store. It holds the shared
 * AppComponent and SchedulerProvider, a CompositeDisposable for the screen's Rx subscriptions, and
 * two ObservableBooleans that bindings and activities read. The view is attached after creation
 * through attachView.
 */
package base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import data.AppComponent;
import io.reactivex.disposables.CompositeDisposable;
import utils.SchedulerProvider;

/**
 * Presenter of one screen: its data, schedulers and subscriptions, which end with the presenter.
 */
public abstract class BasePresenter<V> extends ViewModel {

    private final AppComponent appComponent;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Bindings register listeners on this instance, so it is set in place and never replaced.
     */
    private final ObservableBoolean isLoading = new ObservableBoolean();
    private final ObservableBoolean isTv = new ObservableBoolean();
    /**
     * Null until attachView runs, and getView() callers rely on the activity having attached
     * itself.
     */
    private V view;

    public BasePresenter(AppComponent appComponent, SchedulerProvider schedulers) {
        this.appComponent = appComponent;
        this.schedulers = schedulers;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public SchedulerProvider getSchedulers() {
        return schedulers;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setLoading(boolean loading) {
        isLoading.set(loading);
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public ObservableBoolean getIsTv() {
        return isTv;
    }

    @Override
    protected void onCleared() {
        // clear() disposes every subscription added so far when the store drops the presenter.
        compositeDisposable.clear();
    }
}
