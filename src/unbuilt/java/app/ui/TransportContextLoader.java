/*
 * Acts both as a query function over an SQLite database and as an error consumer, and offers a
 * static helper that hands a FragmentCacheViewModelFactory to TaskRunner.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

import app.di3.FragmentCacheOwner;
import app.di3.FragmentCacheViewModelFactory;
import app.tasks.TaskRunner;

import d5.p_2;

import java.util.List;

import app.callbacks.a0_2;

public final class TransportContextLoader implements a0_2.a_2, io.reactivex.functions.Consumer {
    public static void submitTask(bn.e_2 lazyValue, javax.inject.Provider producer, FragmentCacheOwner owner) {
        TaskRunner.run(new FragmentCacheViewModelFactory(lazyValue, producer, owner));
    }

    @Override
    public final Object apply(Object obj) {
        // Selects each transport context referenced by at least one event row; distinct removes
        // repeats when a context has many events. The cursor goes to a0_2.B along with a new
        // p_2(2), and the result is cast to List.
        return (List) a0_2.B(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new p_2(2));
    }

    /**
     * Errors reaching this consumer are only printed to standard error; nothing is rethrown.
     */
    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
