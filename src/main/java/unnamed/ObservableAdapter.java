/*
 * A base adapter that keeps its own DataSetObservable, so observers registered here are told of
 * changes or invalidation when a subclass calls the notify methods. Subclasses supply the view
 * type count, a ViewBuilder for each type and an ItemProvider.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableAdapter {

    private final DataSetObservable observable = new DataSetObservable();


    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }


    /**
     * Every position weighs 1 unless a subclass overrides this.
     */
    public float getItemWeight(Context context, int position) {
        return 1;
    };

    public abstract int getViewTypeCount();
    public abstract ViewBuilder createView(Context context, int type);
    public abstract ItemProvider createProvider(Context context);
}
