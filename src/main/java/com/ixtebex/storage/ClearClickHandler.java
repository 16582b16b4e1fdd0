/*
 * Builds and shows the confirmation dialog for clearing one storage item whenever it is invoked
 * with a StorageClearable. It is a function reference whose bound receiver is the
 * StorageSettingsActivity, which hosts the dialog and supplies the application context for the
 * clearable's title and message texts. The confirm button runs a ClearItemAction built from that
 * activity and clearable, and the cancel button runs a no-op callback.
 */
package com.ixtebex.storage;

import android.content.Context;

import callbacks.NoOpCallback;

import app.dialog.AlertDialogPresentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import storage.ClearItemAction;
import storage.StorageClearable;

public final class ClearClickHandler extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object object) {
        StorageClearable clearable = (StorageClearable) object;
        // getClass() throws NullPointerException on a null reference, so a null clearable fails
        // here, before any dialog is built.
        clearable.getClass();
        // Show alert dialog with title, message and confirm/cancel buttons
        StorageSettingsActivity activity = (StorageSettingsActivity) this.receiver;
        int ZERO_VALUE = StorageSettingsActivity.ZERO_VALUE;
        activity.getClass();
        AlertDialogPresentation dialog = AlertDialogPresentation.AlertDialogFactory.createForActivity(activity);
        Context applicationContext = activity.getApplicationContext();
        applicationContext.getClass();
        String clearConfirmationTitle = clearable.getClearConfirmationTitle(applicationContext);
        clearConfirmationTitle.getClass();
        dialog.dialog2.setTitle(clearConfirmationTitle);
        Context applicationContext1 = activity.getApplicationContext();
        applicationContext1.getClass();
        dialog.setMessage(clearable.getClearConfirmationMessage(applicationContext1));
        dialog.setButton("Confirm", -1, new ClearItemAction(activity, clearable));
        dialog.setButton("Cancel", -2, new NoOpCallback());
        dialog.show();
        return Unit.INSTANCE;
    }

    /**
     * Arguments go straight to FunctionReferenceImpl; StorageSettingsActivity passes arity 1 and
     * itself as the receiver.
     */
    public ClearClickHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
