/*
 * Handles a dialog's show event in a way chosen by the constructor used: for an AlertDialog it
 * gives the positive and negative buttons a bold text appearance and selector colours; for an
 * ArrowToast it does nothing. kind records which constructor ran, and target holds the object cast
 * back in onShow.
 */
package ui.arrowtoast;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import cc.elrotia.audiodownloader.R;

// kind 0: shown by an ArrowToast (nothing to do), kind 1: styles the buttons of an AlertDialog
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;

    public final Object target;

    public DialogShowListener(AlertDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public DialogShowListener(ArrowToast arrowToast) {
        this.kind = 0;
        this.target = arrowToast;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (this.kind != 0) {
            AlertDialog dialog = (AlertDialog) this.target;
            // positive button
            Button setAlertNegative = dialog.getButton(-1);
            setAlertNegative.setTextAppearance(setAlertNegative.getContext(), R.style.word_bold);
            ColorStateList colorStateList = setAlertNegative.getResources().getColorStateList(R.color.selector_dialog_btn_positive);
            setAlertNegative.setTextColor(colorStateList);

            // negative button
            setAlertNegative = dialog.getButton(-2);
            setAlertNegative.setTextAppearance(setAlertNegative.getContext(), R.style.word_bold);
            colorStateList = setAlertNegative.getResources().getColorStateList(R.color.selector_dialog_btn_negative);
            setAlertNegative.setTextColor(colorStateList);
        }
    }
}
