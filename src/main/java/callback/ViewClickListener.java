package callback;

import android.view.View;

/**
 * Click relay of the bindings: tells its listener which of the binding's listeners was clicked.
 */
public final class ViewClickListener implements View.OnClickListener {

    public interface Listener {
        void handleClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ViewClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId, view);
    }
}
