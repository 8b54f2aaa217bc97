/*
 * A small replacement, written for this project, of the city picker library com.zaaach.citypicker,
 * which no registry here serves: the city found by location, shown at the top of the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
