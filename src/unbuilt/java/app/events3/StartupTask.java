/*
 * Runs one of three deferred jobs chosen by kind, which unlike AppEventsTask comes last in the
 * constructor: delivering results followed by a completion or send-result signal, recording a
 * one-time install report in shared preferences, or forwarding an error to a listener. The three
 * Object fields carry that branch's arguments, and any kind other than 0 or 1 takes the error
 * branch.
 */
package app.events3;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ErrorHandlerImpl;
import callbacks.ErrorListener;

import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Set;

import ondevice.Defaults;
import ondevice.Reporter;

public final class StartupTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public StartupTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenerAdapter adapter = (ListenerAdapter) this.first;
                List requested = (List) this.second;
                List applied = (List) this.third;

                ((EventsCallback) adapter.owner.callback).onResults(requested, applied);
                // Completion is decided by applied when it is present, otherwise by requested; an
                // empty applied gives onComplete, while a null applied with one item in requested
                // gives onSendResult(false).
                if (applied != null ? applied.isEmpty() : requested.isEmpty()) {
                    ((EventsCallback) adapter.owner.callback).onComplete();
                    return;
                }
                ((EventsCallback) adapter.owner.callback).onSendResult(false);
                return;
            }
            case 1: {
                Context context = (Context) this.first;
                String sharedPrefsName = (String) this.second;
                String applicationId = (String) this.third;

                Set<String> defaults = Defaults.VALUES;
                Intrinsics.checkNotNullParameter(context, "$context"); //rus: Eğer bağlam null ise, bir hata fırlatılır.
                SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
                // The preference key joins a fixed prefix with the application id, so each id is
                // tracked separately within the same preferences file.
                String concat = Intrinsics.stringPlus("pingForOnDevice", applicationId);
                // A missing key reads as 0, so the install report runs only until a timestamp is
                // stored; current times are nonzero, so later runs skip it.
                if (sharedPreferences.getLong(concat, 0) == 0) {
                    Reporter reporter = Reporter.INSTANCE;
                    Intrinsics.checkNotNullParameter(applicationId, "applicationId"); //rus: ApplicationID null ise, bir hata fırlatılır
                    reporter.report(Reporter.ReportType.MOBILE_APP_INSTALL, applicationId, EmptyList.INSTANCE); //rus: Reporter nesnesine noktalar ile erişip, MOBILE_APP_INSTALL tipinde bir raporu boş liste ile birlikte gönderir.
                    SharedPreferences.Editor edit = sharedPreferences.edit(); //rus: SharedPreferences nesnesindeki verileri düzenlemek için bir Editor nesnesi oluşturur.
                    edit.putLong(concat, System.currentTimeMillis()); //rus: Şimdiki zamanı (ms) Uzun bir tam sayı olarak 'concat' anahtarıyla kaydeder
                    edit.apply(); //rus: Düzenlenen değişiklikleri kalıcı hale getirir
                }
                return;
            }
            default: {
                ErrorHandlerImpl adapter = (ErrorHandlerImpl) this.first;
                ErrorListener listener = (ErrorListener) this.second;
                Throwable error = (Throwable) this.third;

                listener.onError(adapter.outer, error);
                return;
            }
        }
    }
}
