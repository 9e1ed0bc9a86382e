package unnamed;

import android.content.DialogInterface;

/**
 * Adapts the dialog cancel callback so each cancellation passes the cancelled dialog to the
 * handler given at construction.
 */
public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
	public final hf2 handler;

	public CancelListenerAdapter(hf2 handler) {
		this.handler = handler;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.handler.invoke(dialogInterface);
	}
}
