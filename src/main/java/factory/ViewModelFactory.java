/*
 * Builds ViewModel instances by reflection and hands each one the AppComponent and
 * SchedulerProvider given to this factory. A class with no public constructor taking exactly those
 * two types fails with an IllegalArgumentException that carries the class name.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import data.AppComponent;
import utils.SchedulerProvider;

/**
 * Makes every presenter through its (AppComponent, SchedulerProvider) constructor.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final AppComponent appComponent;
    private final SchedulerProvider schedulers;

    public ViewModelFactory(AppComponent appComponent, SchedulerProvider schedulers) {
        this.appComponent = appComponent;
        this.schedulers = schedulers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor matches only a public constructor whose parameter list is exactly
            // (AppComponent, SchedulerProvider), in that order.
            return modelClass.getConstructor(AppComponent.class, SchedulerProvider.class).newInstance(appComponent, schedulers);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(modelClass.getName(), e);
        }
    }
}
