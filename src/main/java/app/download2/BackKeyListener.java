/*
 * Shared, stateless key listener for dialogs: it returns true for key code 4, so the dialog
 * swallows back presses and lets other keys through.
 */
package app.download2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
   public static final BackKeyListener INSTANCE = new BackKeyListener();

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
      // consume the back key
      return keyCode == 4;
   }
}
