/*
 * One click listener class serves both buttons of a DeleteHistoryDialogFragment, and the type code
 * given at construction chooses the action.
 */
package app.download2;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final DeleteHistoryDialogFragment owner;

   public DialogButtonClickListener(DeleteHistoryDialogFragment owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      DeleteHistoryDialogFragment owner;
      // Type 0 calls the owner's listener and does nothing if none is set, without dismissing
      // here. Any other type only dismisses the dialog.
      switch(this.type) {
         case 0:
            owner = this.owner;
            DeleteHistoryDialogFragment.DeleteHistoryListener listener = owner.listener;
            if (listener != null) {
               listener.onConfirm();
            }
            break;
         default:
            owner = this.owner;
            owner.dismiss();
      }

   }
}
