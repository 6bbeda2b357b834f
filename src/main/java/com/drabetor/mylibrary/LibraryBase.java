/*
 * Declares an empty public base class with no fields, constructors or methods of its own.
 */
package com.drabetor.mylibrary;

public class LibraryBase {
}
