/*
 * A small replacement, written for this project, of the city picker library com.zaaach.citypicker,
 * which no registry here serves: what the picker tells its caller.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    /** A city was tapped; position is its row in the shown list (0 for the located city). */
    void onPick(int position, City data);

    /** The picker was shown and waits for CityPicker.locateComplete. */
    void onLocate();

    /** The picker was closed without a pick (back or the cancel button). */
    void onCancel();
}
