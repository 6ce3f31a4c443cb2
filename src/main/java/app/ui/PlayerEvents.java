package app.ui;

import androidx.media3.common.Player;

/** media3's Player.Listener under the name the sources give it (the app's player listeners implement it). */
public interface PlayerEvents extends Player.Listener {
}
