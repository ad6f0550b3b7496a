/*
 * The constructor is private, so options come only from Builder.build, which copies the builder's
 * four animation resource ids into read-only properties.
 */
package nav.fragment

import androidx.annotation.AnimRes

/**
 * The animations of a fragment transaction.
 */
class FragNavTransactionOptions private constructor(builder: Builder) {
    val enterAnimation = builder.enterAnimation
    val exitAnimation = builder.exitAnimation
    val popEnterAnimation = builder.popEnterAnimation
    val popExitAnimation = builder.popExitAnimation

    class Builder {
        @AnimRes var enterAnimation = 0
        @AnimRes var exitAnimation = 0
        @AnimRes var popEnterAnimation = 0
        @AnimRes var popExitAnimation = 0

        /**
         * Values are copied at build time, so later changes to the builder leave built options as
         * they were; ids never set stay 0.
         */
        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
