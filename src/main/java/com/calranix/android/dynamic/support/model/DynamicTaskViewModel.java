/*
 * Holds at most one LoaderRequest, starts it, and cancels it when a new one arrives, on request or
 * when the ViewModel is cleared.
 */
package com.calranix.android.dynamic.support.model;

import androidx.lifecycle.ViewModel;

import app.loader.LoaderRequest;

/**
 * Runs one {@link LoaderRequest} at a time off the main thread; a new one cancels the previous.
 */
public class DynamicTaskViewModel extends ViewModel {

    private LoaderRequest request;

    public void execute(LoaderRequest request) {
        // Cancelling before the new request is stored ensures the old request can never stay
        // referenced or keep running next to the new one.
        cancel(true);
        this.request = request;
        // Passing null only cancels the current request and leaves nothing held.
        if (request != null) {
            request.run();
        }
    }

    public void cancel(boolean interrupt) {
        if (request != null) {
            request.cancel(interrupt);
            request = null;
        }
    }

    @Override
    protected void onCleared() {
        cancel(true);
    }
}
