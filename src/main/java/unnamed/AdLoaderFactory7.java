/*
 * Declares one factory method that builds a non-null AdLoader from a Context and a RefreshContent.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.AdLoader;

public abstract interface AdLoaderFactory7 {

   @NonNull
   public abstract AdLoader createLoader(@NonNull Context context,
           @NonNull RefreshContent refreshContent);
}
