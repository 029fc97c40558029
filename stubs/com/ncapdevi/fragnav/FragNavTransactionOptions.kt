// Stand-in for FragNav 3.x (com.ncapdevi:frag-nav) FragNavTransactionOptions: options applied to each transaction.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor(builder: Builder) {
    /**
     * Unlike FragNav's options, these hold only allowStateLoss and no animations.
     */
    val allowStateLoss: Boolean = builder.allowStateLoss

    class Builder {
        internal var allowStateLoss = false

        fun allowStateLoss(allow: Boolean): Builder {
            allowStateLoss = allow
            return this
        }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
