/*
 * Callback with one method that receives a non-null string.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface StringCallback {
	void accept(@NonNull String string);
}
