/* Stand-in for com.androidnetworking.common.Priority: see AndroidNetworking. */
package com.androidnetworking.common;

public enum Priority {
    /**
     * The library also has HIGH and IMMEDIATE.
     */
    LOW, MEDIUM
}
