/*
 * Both Confirm overloads show a platform AlertDialog at once with a title, a message and two
 * buttons. The int overload resolves string resource ids with getText and delegates, so each id
 * must name an existing string.
 */
package com.xy.zuoyebao.annex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public static void Confirm(Context context, int title, int message, int okText, DialogInterface.OnClickListener okListener,
                               int cancelText, DialogInterface.OnClickListener cancelListener) {
        Confirm(context, context.getText(title), context.getText(message), context.getText(okText), okListener,
                context.getText(cancelText), cancelListener);
    }

    public static void Confirm(Context context, CharSequence title, CharSequence message, CharSequence okText,
                               DialogInterface.OnClickListener okListener, CharSequence cancelText,
                               DialogInterface.OnClickListener cancelListener) {
        // Built and shown in one chain, so the dialog is not returned and cannot be dismissed from
        // code.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
    }
}
