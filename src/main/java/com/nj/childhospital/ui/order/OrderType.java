/*
 * Enum with a single constant, SearchDept.
 */
package com.nj.childhospital.ui.order;

public enum OrderType {
    SearchDept
}
