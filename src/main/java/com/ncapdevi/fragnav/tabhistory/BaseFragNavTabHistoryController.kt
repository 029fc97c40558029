/*
 * Holds the pop controller a subclass uses to remove fragments.
 */
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavPopController

internal abstract class BaseFragNavTabHistoryController(val fragNavPopController: FragNavPopController) : FragNavTabHistoryController
