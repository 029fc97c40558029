/*
 * A NavigationStrategy subtype that adds no members of its own.
 */
package com.ncapdevi.fragnav.tabhistory

internal class CurrentTabStrategy : NavigationStrategy()
