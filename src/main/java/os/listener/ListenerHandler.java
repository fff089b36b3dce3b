/*
 * Handler subclass that adds only two constructors, binding to a given Looper with an optional
 * callback.
 */
package os.listener;

import android.os.Handler;
import android.os.Looper;

public class ListenerHandler extends Handler {

	public ListenerHandler(Looper handler) {
		super(handler);
	}

	public ListenerHandler(Looper handler, Handler.Callback callback) {
		super(handler,callback);
	}
	
}
