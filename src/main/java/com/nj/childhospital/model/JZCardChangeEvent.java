/*
 * An empty class with no fields or methods; only its type can mean anything.
 */
package com.nj.childhospital.model;

public class JZCardChangeEvent {
}
