/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.evtenor.weatherforecast.api.bean;

public class HoursInfo_$$ExternalSynthetic0 {
}
