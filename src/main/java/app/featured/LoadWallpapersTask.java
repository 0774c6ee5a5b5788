package app.featured;

public final class LoadWallpapersTask implements Runnable {
    public final RetryHandler handler;

    public LoadWallpapersTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        RetryHandler handler = this.handler;
        // Order matters: the list is reset before loadPage so the new page is not cleared.
        // Offline, it shows the no-internet state.
        if (handler.connectionChecker.isNetworkConnected()) {
            handler.loadMoreProgress.setVisibility(0);
            handler.resetList();
            handler.loadPage();
        } else {
            handler.showNoInternet();
        }
    }
}
