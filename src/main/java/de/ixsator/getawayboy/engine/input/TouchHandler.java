/*
 * A view touch listener that also hands out the touches it has collected.
 */
package de.ixsator.getawayboy.engine.input;

import android.view.View;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {

  List<TouchEvent> getTouchEvents();
}
