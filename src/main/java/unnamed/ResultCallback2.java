/*
 * Callback handed a RefreshContent that is annotated as never null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
    void onResult(@NonNull RefreshContent refreshContent);
}
