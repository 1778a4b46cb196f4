package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract interface AdLoaderFactory7 {

   @NonNull
   public abstract AdLoader createLoader(@NonNull Context context,
           @NonNull RefreshContent refreshContent);
}
