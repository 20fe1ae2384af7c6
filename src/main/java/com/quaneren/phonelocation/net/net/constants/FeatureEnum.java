/*
 * Paid features. Each constant's name is the string sent in orders and matched in feature lists.
 */
package com.quaneren.phonelocation.net.net.constants;

public enum FeatureEnum {
    LOCATION
}
