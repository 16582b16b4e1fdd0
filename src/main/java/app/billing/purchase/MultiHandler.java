/*
 * One object built around a single context value serves four roles, each casting context to what
 * it needs. run executes it as a Runnable. create uses it as an Android Context for a framework
 * SQLite helper. handlePurchases treats it as a callback for a purchase list. invoke uses it as
 * colour-space transfer parameters. Calling a role that does not match the stored value throws
 * ClassCastException.
 */
package app.billing.purchase;

import android.content.Context;

import java.util.List;

public final class MultiHandler implements app.common2.Callback, androidx.sqlite.db.SupportSQLiteOpenHelper.Factory, androidx.compose.ui.graphics.colorspace.DoubleFunction {
    public final Object context;

    public MultiHandler(Object obj) {
        this.context = obj;
    }

    @Override
    public void run() {
        ((Runnable) this.context).run();
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = (Context) this.context;
        String name = configuration.name;
        androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        callback.getClass();
        // A null or empty database name is logged, and null is returned instead of a helper.
        if (name == null || name.length() == 0) {
            image.decode.ErrorLogger.log("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }

    public void handlePurchases(com.android.billingclient.api.BillingResult billingResult, List list) {
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.context;
        billingResult.getClass();
        // Response code 0 passes the list on, with null replaced by an empty list. Any other code
        // sends null, which the callback can tell apart from an empty result.
        if (billingResult.getResponseCode() == 0) {
            if (list == null) {
                list = kotlin.collections.EmptyList.INSTANCE;
            }
        } else {
            list = null;
        }
        // Delivery is posted to the main thread through DeliverListRunnable rather than made on
        // the calling thread.
        app.common2.MainThreadUtils.runOnMainThread(new DeliverListRunnable(list, callback));
    }

    @Override
    public double invoke(double d) {
        androidx.compose.ui.graphics.colorspace.TransferParameters parameters = (androidx.compose.ui.graphics.colorspace.TransferParameters) this.context;
        // The parametric curve: (a*x + b)^gamma + e from d on, c*x + f below d.
        return androidx.compose.ui.graphics.colorspace.ColorSpaceKt.response(d, parameters.getA(), parameters.getB(), parameters.getC(), parameters.getD(), parameters.getE(), parameters.getF(), parameters.getGamma());
    }
}
