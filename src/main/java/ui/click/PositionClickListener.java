package ui.click;

import android.view.View;

/**
 * The position is fixed when the listener is built. If items move, the old position is reported.
 */
public final class PositionClickListener implements android.view.View.OnClickListener {
  // Simple callback interface to notify whenever an item at a certain position is clicked.
  public interface Callback {
    void onPositionClicked(int position);
  }

  public final Callback callback;
  public final int position;

  public PositionClickListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // callback must be non-null.
    callback.onPositionClicked(position);
  }
}
