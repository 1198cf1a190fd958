/*
 * Two-method contract: attach pairs any owner with a dialog binding; dispatch takes a controller,
 * an int code, a controller list and one more controller.
 */
package app.util2;

import app.playback.MusicPlayerController;

import databinding.DialogBinding;

import java.util.List;

public interface FragmentDelegate {

    <T> void attach (T owner, DialogBinding binding);

    void dispatch(MusicPlayerController connection, int function, List<MusicPlayerController> singles, MusicPlayerController furnished);
}
