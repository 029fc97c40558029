/*
 * Declares an empty sealed root type with no members of its own.
 */
package com.ncapdevi.fragnav.tabhistory

sealed class NavigationStrategy
