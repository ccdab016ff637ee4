/*
 * Declares an empty public class with no fields or methods.
 */
package com.weldeto;

public class SoundServerEvents {
}
