/*
 * Receives a non-null RefreshContent result through a single onResult callback.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback3 {

  /**
   * 结果回调
   *
   * @param pRefreshResult
   */
  void onResult(@NonNull RefreshContent pRefreshResult);
}
