package fragnav.pop

import com.ncapdevi.fragnav.FragNavPopController

/**
 * Gives every pop implementation the controller it pops through.
 */
internal abstract class PopBase(val popController: FragNavPopController) : PopListener
