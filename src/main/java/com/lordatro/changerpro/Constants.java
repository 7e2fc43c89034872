/*
 * Declares a final class with no members, so no class can extend it.
 */
package com.lordatro.changerpro;

public final class Constants {
}
